/*
 * One inject() call with no parameters and no result, as in the other injectors.
 */
package ui;

/** LoginFragment's injector: the fragment component is cast to it on the first attach. */
public interface LoginFragmentInjector {
    void inject();
}
