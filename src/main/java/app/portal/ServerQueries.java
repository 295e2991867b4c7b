/*
 * Reads session, availability and server-address rows from another app's content provider. Each
 * method acquires a ContentProviderClient for one table URI, reads the first or last row, and then
 * closes the cursor and the client. A missing provider or an empty result gives null, a default
 * AvailabilityInfo or an empty string rather than an exception, while RemoteException from the
 * provider reaches the caller.
 */
package app.portal;

import android.annotation.SuppressLint;
import android.content.ContentProviderClient;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import model.AvailabilityInfo;
import model.UserSession;

/**
 * Server Queries
 */
public final class ServerQueries
{
    @SuppressLint("Range")
    @Nullable
    public static UserSession queryUserSession( @NonNull Context context ) throws RemoteException
    {
        Uri contentUri = Uri.parse(AppLauncher.buildProviderUri("userServers"));

        // Get an application process independent content provider handle.
        ContentProviderClient provider = context.getContentResolver().acquireContentProviderClient( contentUri );
        if (null != provider)
        {

            // Get data from Provider.
            Cursor cursor = provider.query(contentUri, null, null, null, "");
            // Only the first row is read; with no cursor or no rows, both handles are closed and
            // null is returned.
            if ( null != cursor && cursor.moveToFirst() )
            {
                UserSession entry = new UserSession();

                // Columns are looked up by name; the Range suppression silences lint's warning
                // that getColumnIndex can return -1.
                entry.axess = cursor.getString(cursor.getColumnIndex("axess"));
                entry.id = cursor.getInt(cursor.getColumnIndex("id"));
                entry.sessionId = cursor.getString(cursor.getColumnIndex("sessionId"));
                String firstName = cursor.getString(cursor.getColumnIndex("firstName"));
                String lastName = cursor.getString(cursor.getColumnIndex("lastName"));
                cursor.close();
                provider.close();
                return entry;
            } else {
                if (null != cursor) cursor.close();
                provider.close();
            }
        }

        return null;
    }


    /**
     * Returns the status of the last row; with no provider client or no rows, the entry keeps its
     * default. Any exception is printed and rethrown.
     */
    @SuppressLint("Range")
    @NonNull
    public static AvailabilityInfo queryAvailability(@NonNull Context context) throws RemoteException
    {
        Uri contentUri = Uri.parse(AppLauncher.buildProviderUri("getAvailabilityStatus"));

        // Get an application process independent content provider handle.
        ContentProviderClient provider = context.getContentResolver().acquireContentProviderClient( contentUri );
        // Without a provider client the caller gets a new AvailabilityInfo holding its default
        // status.
        if (null == provider) {
            return new AvailabilityInfo();
        }
        Cursor cursor = null;
        try {

            // Get data from Provider.
            cursor = provider.query(contentUri, null, null, null, "");
            AvailabilityInfo entry = new AvailabilityInfo();
            if (cursor.moveToFirst())
            {
                // Each row overwrites the status; rows holding 1 and then 3 give 3.
                do {
                    entry.availabilityStatus = cursor.getInt(cursor.getColumnIndex("availabilityStatus"));
                } while (cursor.moveToNext());

            }

            cursor.close();
            provider.close();
            return entry;
        } catch (Exception ex) {
            ex.printStackTrace();
            if (null != cursor) cursor.close();
            provider.close();
            // Rethrowing the caught Exception compiles under the declared RemoteException because
            // Java's precise rethrow knows the try can only throw RemoteException or unchecked
            // exceptions.
            throw ex;
        }
    }


    @SuppressLint("Range")
    @NonNull
    public static String getServerAddress(@NonNull Context context ) throws RemoteException
    {
        Uri contentUri = Uri.parse(AppLauncher.buildProviderUri("servers"));

        // Get an application process independent content provider handle.
        ContentProviderClient provider = context.getContentResolver().acquireContentProviderClient(contentUri);
        if (null != provider) {
            try {
                // Get data from Provider.
                Cursor cursor = provider.query(contentUri, null, null, null, "");
                // A null or empty cursor falls through to closing the client and returning the
                // empty string.
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        String axess = cursor.getString( cursor.getColumnIndex( "axess") );
                        cursor.close();
                        provider.close();
                        return axess;
                    }
                    cursor.close();
                }

                provider.close();
            } catch (Exception ex) {
                ex.printStackTrace();
                provider.close();
                throw ex;
            }
        }
        // loadQuickLaunchIcon prepends this value to its path, so an empty result leaves a URL
        // with no server part.
        return "";
    }
}
