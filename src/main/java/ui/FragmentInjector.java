/*
 * The single no-argument method the fragment component must implement for that cast.
 */
package ui;

/** ConfigurationFragment's injector: the fragment component is cast to it on the first attach. */
public interface FragmentInjector {
    void inject();
}
