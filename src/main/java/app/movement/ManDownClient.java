/*
 * Receives man-down and man-up calls over Binder and hands each one to a MovementDetectionHandler
 * as a Handler message, then replies whether it was posted. onTransact checks the interface token,
 * casts itself to ManDownClientImpl to reach the handler, and calls queueMovement. The constructor
 * registers the stub under its descriptor, so in-process callers get this object back directly.
 */
package app.movement;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binder interface through which man-down and man-up events are delivered.
 */
public interface ManDownClient extends IInterface
{
    /**
     * Binder stub dispatching incoming man-down and man-up transactions.
     */
    abstract class Stub extends Binder implements ManDownClient
    {
        /**
         * Interface token callers must write first; enforceInterface rejects a parcel carrying a
         * different token, and INTERFACE_TRANSACTION replies with it.
         */
        private static final String DESCRIPTOR = "com.ralvenex.myco.movement.IManDownClient";
        private static final int TRANSACTION_onManDown = 1;
        private static final int TRANSACTION_onManUp = 2;

        @Override
        public final boolean onTransact( int code, @NonNull Parcel data, @Nullable Parcel reply, int flags) throws RemoteException
        {
            switch (code)
            {
                case TRANSACTION_onManDown:
                {
                    data.enforceInterface( DESCRIPTOR);
                    // The reply is 1 when queueMovement posted MSG_MAN_DOWN and 0 otherwise, for
                    // example with no listener or no handler.
                    int result = ((ManDownClientImpl) this).handler.queueMovement(MovementDetectionHandler.MSG_MAN_DOWN, "Man-down") ? 1 : 0;
                    reply.writeNoException();
                    reply.writeInt( result);
                    return true;
                }
                case TRANSACTION_onManUp:
                {
                    data.enforceInterface(DESCRIPTOR);
                    int result = ((ManDownClientImpl) this).handler.queueMovement(MovementDetectionHandler.MSG_MAN_UP, "Man-up") ? 1 : 0;
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    // Unknown codes fall back to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        @Override
        @NonNull
        public final IBinder asBinder()
        {
            return this;
        }

        /**
         * Constructor
         */
        public Stub() { attachInterface(this, DESCRIPTOR); }
    }
}
