/*
 * Passes the service and the client's listener across a binding: a client that receives this
 * binder reads both final fields directly, and must check listener for null before calling it.
 */
package supervision;

import android.app.Service;
import android.os.Binder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The binder SupervisionMonitorService hands to whoever binds it. It carries the service and the
 * client's listener (null when the manifest names none).
 */
public class SupervisionMonitor extends Binder
{
    @NonNull public final Service service;
    @Nullable public final SupervisionListener listener;

    public SupervisionMonitor(@NonNull Service service, @Nullable SupervisionListener listener)
    {
        this.service = service;
        this.listener = listener;
    }
}
