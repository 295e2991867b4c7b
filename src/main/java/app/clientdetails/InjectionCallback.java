package app.clientdetails;

/**
 * generatedComponent() results are cast to this type; callers guard inject() with an injected flag so it runs once.
 */
public interface InjectionCallback {
  void inject();
}
