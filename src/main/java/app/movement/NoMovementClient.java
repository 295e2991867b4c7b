/*
 * Receives no-movement and movement calls over Binder and turns each into a
 * MovementDetectionHandler message through queueMovement, then writes back whether it was posted.
 * onTransact checks the interface token before acting, then casts itself to NoMovementClientImpl
 * to reach the handler. The constructor attaches the stub under the same descriptor, so
 * queryLocalInterface in this process returns it.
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
 * Binder interface through which no-movement and movement events are delivered.
 */
public interface NoMovementClient extends IInterface
{
    abstract class Stub extends Binder implements NoMovementClient
    {
        /**
         * Token callers write before any arguments; on a mismatch enforceInterface throws before
         * anything is posted, and INTERFACE_TRANSACTION replies with it.
         */
        private static final String DESCRIPTOR = "com.ralvenex.myco.movement.INoMovementClient";
        /**
         * Codes start at 1, the first code Binder leaves for user transactions; other codes go to
         * the default Binder handling.
         */
        private static final int TRANSACTION_onNoMovement = 1;
        private static final int TRANSACTION_onMovement = 2;

        @Override
        public final boolean onTransact( int code, @NonNull Parcel data,
                                         @Nullable Parcel reply, int flags) throws RemoteException
        {
            switch (code)
            {
                case TRANSACTION_onNoMovement:
                {
                    data.enforceInterface(DESCRIPTOR);
                    // No-movement is posted as MSG_NO_MOVEMENT, which dispatchMessage routes to
                    // onNoMovement. The reply is 1 if posted, else 0.
                    int result = ((NoMovementClientImpl) this).handler.queueMovement(MovementDetectionHandler.MSG_NO_MOVEMENT, "No-movement") ? 1 : 0;
                    reply.writeNoException();
                    reply.writeInt( result);
                    return true;
                }
                case TRANSACTION_onMovement:
                {
                    data.enforceInterface(DESCRIPTOR);
                    // Movement is posted as MSG_MOVEMENT, which dispatchMessage routes to
                    // onMovement.
                    int result = ((NoMovementClientImpl) this).handler.queueMovement(MovementDetectionHandler.MSG_MOVEMENT, "Movement") ? 1 : 0;
                    reply.writeNoException();
                    // Written after writeNoException so the caller reads the status first and then
                    // the 1 or 0.
                    reply.writeInt(result);
                    return true;
                }
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Constructor of NoMovementClient Stub
         */
        public Stub() { attachInterface(this, DESCRIPTOR); }

        @Override
        @NonNull
        public final IBinder asBinder() {
            return this;
        }
    }
}
