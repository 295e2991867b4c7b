/*
 * Supplies the MovementDetectionHandler that the no-movement stub casts to and forwards events
 * through.
 */
package app.movement;

import androidx.annotation.NonNull;

/**
 * Default INoMovementClient implementation
 */
public final class NoMovementClientImpl extends NoMovementClient.Stub {
    @NonNull public final MovementDetectionHandler handler;

    public NoMovementClientImpl(@NonNull MovementDetectionHandler handler) {
        this.handler = handler;
    }
}
