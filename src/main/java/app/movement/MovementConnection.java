/*
 * Binds to the movement service through BaseServiceConnection and also acts as a Movement,
 * exposing whichever binder is connected at the moment.
 */
package app.movement;

import android.content.Context;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Connection to the movement service
 */
public final class MovementConnection extends BaseServiceConnection<Movement> implements Movement
{

    @Override
    @Nullable
    public final IBinder asBinder() {
        // Read once into a local, so the null check and the call see the same value even if a
        // callback clears the field meanwhile.
        Movement service = this.service;
        return service != null ? service.asBinder() : null;
    }

    public MovementConnection(@NonNull Context context, @NonNull ServiceConnectionListener listener)
    {
        super(context, listener);
    }
}
