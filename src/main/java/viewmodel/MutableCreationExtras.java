package viewmodel;

import intrinsics.EqualityUtils;

/** Implementation of {@link CreationExtras} that is populated with extras copied from another {@link CreationExtras}. */
@SuppressWarnings("unused")
public final class MutableCreationExtras extends CreationExtras {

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
        EqualityUtils.checkParameter(initialExtras, "initialExtras");
        // Entries are copied once, here, after the null check.
        extras.putAll(initialExtras.extras);
    }
}
