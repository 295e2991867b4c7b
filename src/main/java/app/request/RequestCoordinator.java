package app.request;

/**
 * A request that coordinates child requests: it decides which child may show its result or report
 * its status, and hears when a child succeeds or fails.
 */
public interface RequestCoordinator {
    /** Returns the top coordinator of the tree this coordinator belongs to. */
    RequestCoordinator getRoot();

    /** Returns true if the given request may set its image on the target. */
    boolean canSetImage(Request request);

    /** Returns true if the given request may report a change of its status. */
    boolean canNotifyStatusChanged(Request request);

    /** Returns true if the given request may report that it was cleared. */
    boolean canNotifyCleared(Request request);

    /** Called when the given request has finished successfully. */
    void onRequestSuccess(Request request);

    /** Called when the given request has failed. */
    void onRequestFailed(Request request);
}
