/*
 * Runs a primary request and, when it fails, a fallback request, presenting the pair to its parent
 * coordinator as a single Request. Each child's state is an int read and written under the shared
 * lock: begin, pause, clear, onRequestFailed and onRequestSuccess move it between 1 (what
 * isRunning counts), 2 (set by pause), 3 (cleared), 4 (success) and 5 (failed). setRequests must
 * be called before any other method, since the others dereference both requests. Failure of the
 * fallback, and any success, is passed up to the parent with this coordinator as the request.
 */
package app.request;

public final class ErrorRequestCoordinator implements RequestCoordinator, Request {
    public final Object lock;
    public final RequestCoordinator parent;
    public volatile Request primaryRequest;
    public volatile Request fallbackRequest;

    // Only accessed with the lock held.
    public int primaryState = 3;
    public int fallbackState = 3;

    public ErrorRequestCoordinator(Object lock, RequestCoordinator parent) {
        this.lock = lock;
        this.parent = parent;
    }

    public void setRequests(Request primary, Request fallback) {
        primaryRequest = primary;
        fallbackRequest = fallback;
    }

    @Override
    public final boolean isComplete() {
        synchronized (lock) {
            // Complete if either child is; the states are not consulted here.
            return primaryRequest.isComplete() || fallbackRequest.isComplete();
        }
    }

    @Override
    public final void clear() {
        synchronized (lock) {
            // The primary is always cleared, but the fallback only if it has left state 3, so a
            // fallback that never began is not touched.
            primaryState = 3;
            primaryRequest.clear();

            if (fallbackState != 3) {
                fallbackState = 3;
                fallbackRequest.clear();
            }
        }
    }

    @Override
    public final void pause() {
        synchronized (lock) {
            if (primaryState == 1) {
                primaryState = 2;
                primaryRequest.pause();
            }

            if (fallbackState == 1) {
                fallbackState = 2;
                fallbackRequest.pause();
            }
        }
    }

    @Override
    public final boolean isCleared() {
        synchronized (lock) {
            return primaryState == 3 && fallbackState == 3;
        }
    }

    @Override
    public final void begin() {
        synchronized (lock) {
            // Only the primary starts here; the fallback starts from onRequestFailed. Calling
            // begin while already in state 1 does nothing.
            if (primaryState != 1) {
                primaryState = 1;
                primaryRequest.begin();
            }
        }
    }

    @Override
    public final boolean isEquivalentTo(Request o) {
        if (o instanceof ErrorRequestCoordinator) {
            ErrorRequestCoordinator other = (ErrorRequestCoordinator) o;
            // Both the primary and the fallback requests must be equivalent.
            return primaryRequest.isEquivalentTo(other.primaryRequest)
                    && fallbackRequest.isEquivalentTo(other.fallbackRequest);
        }
        return false;
    }

    @Override
    public final boolean isRunning() {
        synchronized (lock) {
            return primaryState == 1 || fallbackState == 1;
        }
    }

    @Override
    public final boolean isFailed() {
        synchronized (lock) {
            return primaryState == 5 && fallbackState == 5;
        }
    }

    @Override
    public final RequestCoordinator getRoot() {
        synchronized (lock) {
            // Walks up parents until one has none; with no parent this coordinator is the root.
            return parent != null ? parent.getRoot() : this;
        }
    }

    @Override
    public final void onRequestFailed(Request request) {
        synchronized (lock) {
            // Any request other than the fallback counts as the primary failing.
            if (!request.equals(fallbackRequest)) {
                primaryState = 5;
                // The primary request failed: start the fallback request unless it is running.
                if (fallbackState != 1) {
                    fallbackState = 1;
                    fallbackRequest.begin();
                }
                return;
            }
            // The fallback request failed as well.
            fallbackState = 5;
            if (parent != null) {
                parent.onRequestFailed(this);
            }
        }
    }

    @Override
    public final boolean canSetImage(Request request) {
        synchronized (lock) {
            // Either child may set the image whenever the parent allows it; the request argument
            // is not examined.
            return parent == null || parent.canSetImage(this);
        }
    }

    @Override
    public final boolean canNotifyStatusChanged(Request request) {
        synchronized (lock) {
            boolean result = false;
            // The primary reports status until it has failed. After that, only the fallback may
            // report it, and only once it is in state 4 or 5.
            if (parent == null || parent.canNotifyStatusChanged(this)) {
                if (primaryState != 5) {
                    result = request.equals(primaryRequest);
                } else {
                    result = request.equals(fallbackRequest)
                            && (fallbackState == 4 || fallbackState == 5);
                }
            }
            return result;
        }
    }

    @Override
    public final boolean canNotifyCleared(Request request) {
        synchronized (lock) {
            // Only the primary may report being cleared; the fallback never does.
            return (parent == null || parent.canNotifyCleared(this))
                    && request.equals(primaryRequest);
        }
    }

    @Override
    public final void onRequestSuccess(Request request) {
        synchronized (lock) {
            // A request matching neither child changes no state but is still reported to the
            // parent.
            if (request.equals(primaryRequest)) {
                primaryState = 4;
            } else if (request.equals(fallbackRequest)) {
                fallbackState = 4;
            }
            if (parent != null) {
                parent.onRequestSuccess(this);
            }
        }
    }
}
