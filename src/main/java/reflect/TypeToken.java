package reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

import com.google.gson.internal.$Gson$Types;

/** Represents a generic type {@code T} together with its raw type and hash code. */
public class TypeToken<T> {
    public final Type type;
    public final Class<? super T> rawType;
    public final int hash;

    /** Reads the type argument from the generic superclass. */
    @SuppressWarnings("unchecked")
    public TypeToken() {
        // Throws when the generic superclass carries no type argument; otherwise the first actual
        // argument becomes the token's type.
        Type superclass = getClass().getGenericSuperclass();
        if(superclass instanceof Class<?>)
            throw new RuntimeException("Missing type parameter.");
        type = $Gson$Types.canonicalize(((ParameterizedType) superclass).getActualTypeArguments()[0]);
        rawType = (Class<? super T>) $Gson$Types.getRawType(type);
        // The hash is computed once from the canonical type, the same value that equals compares
        // through $Gson$Types.equals.
        hash = type.hashCode();
    }

    @SuppressWarnings("unchecked")
    public TypeToken(Type type) {
        // A null type fails here, before canonicalize sees it.
        Objects.requireNonNull(type);
        this.type = $Gson$Types.canonicalize(type);
        rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        hash = this.type.hashCode();
    }

    @SuppressWarnings("unused")
    public final boolean equals(Object o) {
        return o instanceof TypeToken && $Gson$Types.equals(type, ((TypeToken<?>) o).type);
    }

    @SuppressWarnings("unused")
    public final int hashCode() {
        return hash;
    }

    @SuppressWarnings("unused")
    public final String toString() {
        return $Gson$Types.typeToString(type);
    }
}
