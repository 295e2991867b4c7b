/*
 * Implementing this is what lets the activity component pass that cast.
 */
package ui;

/** LoginActivity's injector: the activity component is cast to it once the context is available. */
public interface LoginActivityInjector {
    void inject();
}
