/*
 * Binds only for the MOVEMENT action. sendEvent writes an interface token, runs the given
 * transaction on a client binder and returns the int in the reply.
 */
package com.ralvenex.myco.extensions.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stand-in for the movement service of the other app com.ralvenex.myco.extensions (not served).
 * Bound with the action of its interface, com.ralvenex.myco.movement.IMovement, it answers with a
 * binder of that interface; with any other action it answers null. It sends the man-down and
 * no-movement events to a client binder as the real service does: the client's interface token,
 * then transaction 1 or 2, answered by an int (1 when the client has posted the event).
 */
public class MovementService extends Service
{
    public static final String MOVEMENT = "com.ralvenex.myco.movement.IMovement";
    public static final String MAN_DOWN_CLIENT = "com.ralvenex.myco.movement.IManDownClient";
    public static final String NO_MOVEMENT_CLIENT = "com.ralvenex.myco.movement.INoMovementClient";

    private final Binder binder = new Binder();

    @Override
    public void onCreate()
    {
        super.onCreate();
        this.binder.attachInterface(null, MOVEMENT);
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        return MOVEMENT.equals(intent.getAction()) ? this.binder : null;
    }

    /** Sends event {@code code} (1 or 2) to the client binder of interface {@code descriptor}. */
    public static int sendEvent(IBinder client, String descriptor, int code) throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(descriptor);
            client.transact(code, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
