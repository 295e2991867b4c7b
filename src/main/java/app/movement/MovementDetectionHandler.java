/*
 * Drives the client side of the movement service through one Handler. Events arriving over Binder
 * call queueMovement, which takes the wake lock and posts a message; dispatchMessage later calls
 * the matching MovementListener method and releases the lock. The same Handler also binds to the
 * service, retries a failed bind after 1000 ms, and on MSG_RECONNECT unbinds and drops the old
 * connection before binding again. handler must be set from outside before anything can be posted,
 * and handleMessage catches any Throwable so that one failing message does not escape the Handler.
 */
package app.movement;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import diagnostics.TaggedLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

/**
 * Processes MovementClient requests
 */
public final class MovementDetectionHandler implements Handler.Callback, ServiceConnectionListener
{
    /**
     * Message.what values understood by dispatchMessage; the two Binder stubs post values 4 to 7
     * through queueMovement.
     */
    static final int MSG_BIND = 0;
    static final int MSG_RECONNECT = 1;
    static final int MSG_FAIL_PENDING = 2;
    static final int MSG_QUEUE = 3;
    static final int MSG_MAN_DOWN = 4;
    static final int MSG_MAN_UP = 5;
    static final int MSG_NO_MOVEMENT = 6;
    static final int MSG_MOVEMENT = 7;

    public static final TaggedLogger LOG = new TaggedLogger("MovementDetectionHandler");
    @Nullable public final MovementListener listener;
    /**
     * While null, queueMovement, scheduleBind and the connection callbacks only log instead of
     * posting.
     */
    @Nullable public Handler handler = null;
    /**
     * Created lazily by bindToService and reset to null before a retry or on MSG_RECONNECT, so the
     * next bind starts with a new MovementConnection.
     */
    @Nullable public MovementConnection connection = null;
    @NonNull public final ArrayList<PendingMovement> pendingMessages = new ArrayList<>();
    @NonNull public final Context context;
    /**
     * When set, each acquire in queueMovement is paired with one release: right away if nothing
     * was posted, otherwise after the listener call in dispatchMessage; the 10000 ms timeout
     * bounds the hold if the message is never handled.
     */
    @Nullable public PowerManager.WakeLock wakeLock = null;
    /**
     * Set only when a bind fails with reschedule false, and never cleared in this class.
     */
    public boolean bindFailed = false;

    /** A request queued by MSG_QUEUE until the service is connected. */
    static final class PendingMovement {}


    public MovementDetectionHandler(@NonNull Context context, @Nullable MovementListener listener)
    {
        this.context = context;
        this.listener = listener;
    }


    /**
     * Returns true only when the message was posted; a missing listener or a missing handler drops
     * the event, and the listener is checked first. Example: listener and handler present and
     * sendEmptyMessage succeeds gives true, and the wake lock stays held until dispatchMessage
     * releases it.
     */
    public boolean queueMovement(int msg, @NonNull String type)
    {
        /* keep the device awake while the event is handled */
        if (null != this.wakeLock) {
            this.wakeLock.acquire(10000L);
        }
        boolean sent = false;
        if (null == this.listener)
        {
            LOG.warn(type + " - No MovementListener, client will not be notified.");
        } else if (null != this.handler) {
            sent = this.handler.sendEmptyMessage(msg);
        } else {
            LOG.warn(type + " - No handler. Won't queue anything.");
        }
        // With nothing posted, no dispatchMessage call would release the lock acquired above, so
        // it is released here.
        if (!sent & (null != this.wakeLock))
        {
            this.wakeLock.release();
        }
        return sent;
    }


    /**
     * The delayed path adds one more MSG_BIND after 1000 ms without touching queued ones; the
     * immediate path first removes queued MSG_BIND messages, delayed ones included, so only this
     * bind stays pending.
     */
    public void scheduleBind(boolean delayed)
    {
        if (null != this.handler)
        {
            if (delayed) {
                this.handler.sendEmptyMessageDelayed(MSG_BIND, 1000L);
            } else {
                this.handler.removeMessages(MSG_BIND);
                this.handler.sendEmptyMessage(MSG_BIND);
            }
        } else {
            LOG.warn("No handler. Won't queue anything.");
        }
    }


    /**
     * Does nothing while a service is connected. On a failed bind, reschedule true drops the
     * connection and retries in 1000 ms, and reschedule false sets bindFailed and calls
     * failPending.
     */
    public void bindToService(boolean reschedule)
    {
        if (null == this.connection) {
            this.connection = new MovementConnection(this.context, this);
        }
        MovementConnection connection = this.connection;
        if (null == connection.service)
        {
            // The action is the service's interface name, as checked in BaseServiceConnection.
            Intent intent = new Intent("com.ralvenex.myco.movement.IMovement");
            intent.setClassName("com.ralvenex.myco.extensions", "com.ralvenex.myco.extensions.service.MovementService");

            // Stays false when bindService throws SecurityException, so that case takes the same
            // retry or fail path as a refused bind.
            boolean willConnect = false;
            try
            {
                willConnect = connection.context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
                if (!willConnect)
                {
                    Log.e("MovementConnection",
                            TaggedLogger.formatMessage("Failed to bind " + intent.getAction() + " to " + intent.getComponent()));
                }
            }
            catch (SecurityException e)
            {
                Log.e("MovementConnection", TaggedLogger.formatMessage("Missing permission. Cannot connect to service."));
            }

            if (!willConnect) {
                if (reschedule) {
                    LOG.warn("Can't bind to Extensions. Will try again in %d ms.", 1000);
                    this.connection = null;
                    this.scheduleBind(true);
                } else {
                    this.bindFailed = true;

                    // Fail pending messages
                    this.failPending();
                }
            }
        }
    }


    public void failPending()
    {
        Iterator<PendingMovement> iterator = this.pendingMessages.iterator();
        if (iterator.hasNext())
        {
            // No pending request is expected here
            throw new NullPointerException();
        }
        this.pendingMessages.clear();
    }


    /**
     * Any exception or error from dispatchMessage is logged, and the message is reported as
     * unhandled with false.
     */
    @Override
    public boolean handleMessage(@NonNull Message msg)
    {
        try {
            return this.dispatchMessage(msg);
        } catch (Throwable t) {
            LOG.error(t,"Uncaught exception in handler.");
        }
        return false;
    }

    /* Handle messages */
    public boolean dispatchMessage(@NonNull Message msg)
    {
        // Each case that completes returns true; unknown what values fall through to false.
        switch (msg.what)
        {
            /*
             * [Re]bind to the service
             */
            case MSG_BIND:
                // A failed bind is retried after 1000 ms, until the service can be bound.
                this.bindToService( true);
                return true;


            /*
             * Man Down, Man Up, No movement, Movement
             */
            case MSG_MAN_DOWN:
                // Each event case calls the listener inside its own try, so a throwing listener
                // still reaches the wake-lock release after it.
                if ( null != this.listener ) {
                    try {
                        this.context.getApplicationContext();
                        this.listener.onManDown();
                    } catch (Throwable t) {
                        LOG.error( t, "Uncaught exception in MovementListener.");
                    }
                }
                // Releases the lock that queueMovement acquired for this message.
                if (null != this.wakeLock) this.wakeLock.release();
                return true;
            case MSG_MAN_UP:
                if ( null != this.listener ) {
                    try {
                        this.context.getApplicationContext();
                        this.listener.onManUp();
                    } catch (Throwable t) {
                        LOG.error( t, "Uncaught exception in MovementListener.");
                    }
                }
                if (null != this.wakeLock) this.wakeLock.release();
                return true;
            case MSG_NO_MOVEMENT:
                if ( null != this.listener ) {
                    try {
                        this.context.getApplicationContext();
                        this.listener.onNoMovement();
                    } catch (Throwable t) {
                        LOG.error( t, "Uncaught exception in MovementListener.");
                    }
                }
                if (null != this.wakeLock) this.wakeLock.release();
                return true;
            case MSG_MOVEMENT:
                if (null != this.listener)
                {
                    try {
                        this.context.getApplicationContext();
                        this.listener.onMovement();
                    } catch (Throwable t) {
                        LOG.error( t, "Uncaught exception in MovementListener.");
                    }
                }
                if (null != this.wakeLock) this.wakeLock.release();
                return true;

            /*
             * Handle reconnection after unexpected disconnection
             */
            case MSG_RECONNECT:
            {
                MovementConnection connection = this.connection;
                if (null != connection)
                {
                    // Cleared under the connection's lock, the same lock BaseServiceConnection
                    // holds when it stores the binder.
                    synchronized (connection) {
                        connection.service = null;
                    }
                    // unbindService throws IllegalArgumentException for a connection that is not
                    // registered; it is ignored so the rebind still runs.
                    try {
                        connection.context.unbindService(connection);
                        Log.w("MovementDetectionHandler",
                                TaggedLogger.formatMessage("MovementConnection - onServiceDisconnected, waiting for it to be reconnected."));
                    } catch (IllegalArgumentException e) {
                        // Service was not bound
                    }
                    // Dropping the old connection makes bindToService create a new
                    // MovementConnection instead of reusing the one whose binding died.
                    this.connection = null;
                }
                this.bindToService( true);
                return true;
            }


            /*
             * Fail pending messages
             */
            case MSG_FAIL_PENDING:
                this.failPending();
                return true;


            /*
             * Queue an Movement request
             */
            case MSG_QUEUE:
                // msg.obj must carry a PendingMovement; requireNonNull throws for a message
                // without one.
                PendingMovement msgInfo = (PendingMovement) Objects.requireNonNull( msg.obj );

                if ((null != this.connection) && (null != this.connection.service))
                {
                    throw new NullPointerException();
                }
                if (this.bindFailed)
                {
                    throw new NullPointerException();
                }
                this.pendingMessages.add( msgInfo );
                return true;
            default:
        }
        return false;
    }
}
