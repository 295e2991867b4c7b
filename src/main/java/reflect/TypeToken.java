package reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

import typeutil.TypeSupport;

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
        type = TypeSupport.canonicalize(((ParameterizedType) superclass).getActualTypeArguments()[0]);
        rawType = (Class<? super T>) TypeSupport.getRawType(type);
        // The hash is computed once from the canonical type, the same value that equals compares
        // through TypeSupport.equal.
        hash = type.hashCode();
    }

    @SuppressWarnings("unchecked")
    public TypeToken(Type type) {
        // A null type fails here, before canonicalize sees it.
        Objects.requireNonNull(type);
        this.type = TypeSupport.canonicalize(type);
        rawType = (Class<? super T>) TypeSupport.getRawType(this.type);
        hash = this.type.hashCode();
    }

    @SuppressWarnings("unused")
    public final boolean equals(Object o) {
        return o instanceof TypeToken && TypeSupport.equal(type, ((TypeToken<?>) o).type);
    }

    @SuppressWarnings("unused")
    public final int hashCode() {
        return hash;
    }

    @SuppressWarnings("unused")
    public final String toString() {
        return TypeSupport.typeToString(type);
    }
}
