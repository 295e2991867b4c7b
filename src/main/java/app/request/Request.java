package app.request;

/**
 * A request that can be started, paused and cleared.
 */
public interface Request {
  /** Starts the request. */
  void begin();

  /** Clears the request. */
  void clear();

  /** Pauses the request. */
  void pause();

  /** Returns true if this request is running. */
  boolean isRunning();

  /**
   * ErrorRequestCoordinator answers this from its child requests, not from its own state fields.
   */
  boolean isComplete();

  /** Returns true if this request is cleared. */
  boolean isCleared();

  boolean isFailed();

  /** Returns true if this request is equivalent to the given request. */
  boolean isEquivalentTo(Request other);
}
