/*
 * Registers the app's mapper as the single delegate, so every layout-id or tag lookup
 * DataBindingUtil makes is answered through it.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil builds in its static initialiser. The data-binding compiler normally
 * generates it in the app; here it is written by hand. It hands every lookup on to the app's mapper,
 * which brings the mappers it depends on with it.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.ralvenex.myco.smartsense.DataBinderMapperImpl());
    }
}
