package viewmodel;

import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

/** Implementation of {@link CreationExtras} that is populated with extras copied from another {@link CreationExtras}. */
@SuppressWarnings("unused")
public final class MutableCreationExtras extends CreationExtras {
    /** The map CreationExtras keeps its entries in. */
    public final Map<Key<?>, Object> extras = getMap$lifecycle_viewmodel_release();

    /** Create a {@link MutableCreationExtras} from {@link CreationExtras.Empty#INSTANCE}. */
    public MutableCreationExtras(int i) {
        // The int argument is not read; extras start as a copy of CreationExtras.Empty.INSTANCE.
        this(CreationExtras.Empty.INSTANCE);
    }

    /** Create a new {@code MutableCreationExtras} which copies extras from another {@link CreationExtras}
     * @param initialExtras another {@link CreationExtras} to initialize this map
     */
    public MutableCreationExtras(CreationExtras initialExtras) {
        super();
        Intrinsics.checkNotNullParameter(initialExtras, "initialExtras");
        // Entries are copied once, here, after the null check.
        extras.putAll(initialExtras.getMap$lifecycle_viewmodel_release());
    }

    /** Sets the value for the given key. */
    public <T> void set(Key<T> key, T value) {
        extras.put(key, value);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T get(Key<T> key) {
        return (T) extras.get(key);
    }
}
