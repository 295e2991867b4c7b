/*
 * Gives the man-down stub the MovementDetectionHandler that its onTransact casts to and posts
 * through.
 */
package app.movement;

import androidx.annotation.NonNull;

/**
 * Default IManDownClient implementation.
 */
public final class ManDownClientImpl extends ManDownClient.Stub
{
    @NonNull public final MovementDetectionHandler handler;

    public ManDownClientImpl(@NonNull MovementDetectionHandler handler) {
        this.handler = handler;
    }
}
