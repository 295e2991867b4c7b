/*
 * Turns Android service-binding callbacks into shared state and Handler messages. When a binder
 * connects, it is wrapped as a Movement and stored in service under this object's monitor, and the
 * listener's handler is sent MSG_FAIL_PENDING. A dead binding posts MSG_RECONNECT instead, while a
 * plain disconnect only clears service. The listener must be a MovementDetectionHandler, because
 * the callbacks cast it to reach its handler, and that handler must be set for anything to be
 * posted.
 */
package app.movement;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import diagnostics.TaggedLogger;

/**
 * Base class implementing ServiceConnection
 */
public abstract class BaseServiceConnection<T extends IInterface> implements ServiceConnection
{
    /**
     * Always Movement.class, set in the constructor whatever T is.
     */
    @NonNull public final Class<T> interfaceClass;
    @NonNull public final ServiceConnectionListener listener;
    @NonNull public final Context context;
    /**
     * Null until onServiceConnected stores a binder, and null again after a disconnect or
     * MSG_RECONNECT; every write takes this object's lock.
     */
    @Nullable public T service;


    /**
     * Wraps the binder as a local Movement or a Proxy and stores it under the lock. Then it posts
     * MSG_FAIL_PENDING, which clears pending requests.
     */
    @Override
    public final void onServiceConnected(@NonNull ComponentName name, @Nullable IBinder service)
    {
        Movement movement;
        if (service == null) {
            movement = null;
        } else {
            IInterface local = service.queryLocalInterface("com.ralvenex.myco.movement.IMovement");
            // A binder living in this process returns its own Movement from queryLocalInterface
            // and is used directly; otherwise it is wrapped in a Proxy that forwards to the remote
            // binder.
            movement = (local instanceof Movement) ? (Movement) local : new Movement.Stub.Proxy(service);
        }
        synchronized (this) {
            this.service = (T) movement;
        }
        Handler handler = ((MovementDetectionHandler) this.listener).handler;
        if (null != handler) {
            handler.sendEmptyMessage(MovementDetectionHandler.MSG_FAIL_PENDING);
        } else {
            Log.e("MovementDetectionHandler", TaggedLogger.formatMessage("No handler. Won't queue anything."));
        }
    }


    @Override
    public final void onNullBinding(@NonNull ComponentName name)
    {
        Log.w("MovementDetectionHandler",
                TaggedLogger.formatMessage("MovementConnection - onNullBinding, binding is not supported."));
    }


    /**
     * Only clears service and queues no rebind, since Android may restore the connection itself
     * and call onServiceConnected again.
     */
    @Override
    public final void onServiceDisconnected(@NonNull ComponentName name)
    {
        synchronized( this )
        {
            this.service = null;
        }
        Log.w("MovementDetectionHandler",
                TaggedLogger.formatMessage("MovementConnection - onServiceDisconnected, waiting for it to be reconnected."));
    }


    /**
     * A dead binding is not restored by Android, so MSG_RECONNECT asks the handler to unbind and
     * bind again with a new connection.
     */
    @Override
    public final void onBindingDied(@NonNull ComponentName name)
    {
        MovementDetectionHandler detectionHandler = (MovementDetectionHandler) this.listener;
        Log.w("MovementDetectionHandler",
                TaggedLogger.formatMessage("MovementConnection - onBindingDied, trying to rebind."));
        Handler handler = detectionHandler.handler;
        if (null != handler) {
            handler.sendEmptyMessage(MovementDetectionHandler.MSG_RECONNECT);
        } else {
            Log.e("MovementDetectionHandler", TaggedLogger.formatMessage("No handler. Won't queue anything."));
        }
    }


    public BaseServiceConnection(@NonNull Context context, @NonNull ServiceConnectionListener listener)
    {
        this.context = context;
        this.listener = listener;
        // The raw cast is needed because Movement.class is a Class<Movement>, not a Class<T>.
        this.interfaceClass = (Class<T>) (Class) Movement.class;
    }
}
