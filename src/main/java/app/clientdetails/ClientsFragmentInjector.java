/*
 * A one-method contract, where calling inject() performs the whole injection step.
 */
package app.clientdetails;

/** ClientsFragment's injector: the fragment component is cast to it on the first attach. */
public interface ClientsFragmentInjector {
    void inject();
}
