/*
 * Declares the movement service's Binder interface, with a Proxy that holds a remote IBinder and
 * returns it from asBinder; BaseServiceConnection uses the Proxy when the bound binder lives in
 * another process.
 */
package app.movement;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import androidx.annotation.NonNull;

/**
 * Binder interface of the movement service.
 */
public interface Movement extends IInterface {

    /**
     * Movement class Stub
     */
    abstract class Stub extends Binder implements Movement
    {
        /**
         * Movement interface Proxy class
         */
        public static final class Proxy implements Movement
        {
            public final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            @NonNull
            public final IBinder asBinder() {
                return remote;
            }
        }
    }
}
