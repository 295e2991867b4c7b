/*
 * Static helpers for a launcher screen, keeping no state. They load the user's profile picture and
 * the quick-launch icons with Glide from server addresses read through ServerQueries, start
 * another installed app's activity in a new, cleared task, build URIs for the shared content
 * provider, and pick a status icon. Image loads go through Glide, so load failures fall back to
 * drawables instead of throwing.
 */
package app.portal;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.RemoteException;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.ralvenex.myco.smartsense.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestOptions;

import logging.Logger;

import model.AppEntry;
import model.UserSession;

/**
 * AppLauncher
 */
public final class AppLauncher
{
    /**
     * Status codes handled by setStatusIcon; any other value leaves the view visible with the
     * drawable it already had.
     */
    private static final int AVAILABLE = 0;
    private static final int BUSY = 1;
    private static final int DND = 3;
    private static final int OFFLINE = 9;

    /**
     * Load the profile image
     *
     * @param activity Activity
     * @param profileImage Profile image
     */
    public static void loadProfileImage(@NonNull final Activity activity, @NonNull ImageView profileImage)
    {
        try{
            // Null when the provider is missing or has no rows, and then no image is requested;
            // any exception, RemoteException included, is printed and swallowed.
            UserSession entry = ServerQueries.queryUserSession(activity);
            if( null != entry)
            {
                // Example: with axess B, sessionId S and id 7, the request goes to
                // B/UserManagerService.svc/GetUserProfileImage?sessionId=S&id=7; the session id is
                // also sent as a header below.
                String url = entry.axess + String.format( "/UserManagerService.svc/GetUserProfileImage?sessionId=%s&id=%s", entry.sessionId, entry.id);
                LazyHeaders.Builder builder = new LazyHeaders.Builder();
                builder.addHeader("sessionId", entry.sessionId);
                LazyHeaders headers = builder.build();
                // Wrapping the URL with LazyHeaders adds the sessionId header to the request Glide
                // makes.
                GlideUrl imageUrl = new GlideUrl(url, headers);
                RequestManager requestManager = Glide.with( activity);

                // The avatar placeholder is set as the error drawable, so it appears when the load
                // fails.
                requestManager.asBitmap().load(imageUrl)
                        .centerCrop()
                        .apply( RequestOptions.circleCropTransform())
                        .error( ContextCompat.getDrawable( activity, R.drawable.avatar_placeholder))
                        .into( profileImage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Launch the app
     *
     * @param context Context
     * @param appEntry the application
     */
    public static void openApp(@NonNull Context context, @NonNull AppEntry appEntry)
    {
        // getPackageInfo throws NameNotFoundException for a package that is not installed;
        // appInstalled then stays false and nothing is launched or shown.
        boolean appInstalled = false;
        String packageName = appEntry.packageName;
        PackageManager pm = context.getPackageManager();
        try
        {
            pm.getPackageInfo(packageName, 0);
            appInstalled = true;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            // App is not installed
        }
        if (appInstalled)
        {
            try
            {
                // When overlays are allowed and the caller is an Activity, launching this same
                // package finishes the current activity with a slide animation, and launching
                // another package sends the current task to the back.
                if( Settings.canDrawOverlays(context) && context instanceof Activity) {
                    if( context.getPackageName().equals( appEntry.packageName )) {
                        ((Activity) context).finish();
                        ((Activity) context).overridePendingTransition(R.anim.from_left_in, R.anim.from_right_out);
                    } else {
                        ((Activity) context).moveTaskToBack( true );
                    }
                }
                Intent intent = new Intent();
                /* Special handling for the chats activity */
                if( appEntry.getClassName().equals("com.ralvenex.collaboration_chat.activities.ChatsActivity")) {
                    intent.setAction("com.ralvenex.collaboration_chat.activities.ChatsActivity");
                }
                // Example: com.ralvenex.collaboration.private becomes com.ralvenex.collaboration
                // and still counts as a collaboration source.
                String fromApp = context.getPackageName().replace(".private", "");
                boolean sourceAppIsCollaboration = fromApp.equals( "com.ralvenex.collaboration_chat" ) || fromApp.equals( "com.ralvenex.collaboration_chat.private" )
                        || fromApp.equals( "com.ralvenex.collaboration" ) || fromApp.equals( "com.ralvenex.collaboration.private" );
                if( sourceAppIsCollaboration && context instanceof Activity ) {
                    ((Activity)context).moveTaskToBack( true );
                }
                // NEW_TASK is required when starting from a non-Activity context, and CLEAR_TASK
                // together with it starts the target in a fresh task after clearing that task's
                // existing activities.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.setComponent( new ComponentName( appEntry.packageName, appEntry.getClassName() ));
                context.startActivity(intent);
                if( context instanceof Activity ) {
                    ((Activity)context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
            }
            catch (ActivityNotFoundException e)
            {
                // An unknown or inaccessible activity class shows a short toast; other exceptions
                // are only logged.
                Toast.makeText(context, context.getString(R.string.one_app_wrong_path_for_activity), Toast.LENGTH_SHORT).show();
            }
            catch (Exception e)
            {
                Logger.log.warn("Exception occurred in open method with stack trace ");
                e.printStackTrace();
            }
        }
    }


    /**
     * Load the quick launch icon
     *
     * @param context Context
     * @param imageView ImageView
     * @param appEntry the AppEntry
     * @param selected Is the icon selected
     */
    public static void loadQuickLaunchIcon(@Nullable final Context context, @NonNull ImageView imageView, @Nullable AppEntry appEntry, boolean selected)
    {
        // A non-null context is cast to Activity, so it must be one; a finishing activity gets no
        // load at all.
        if (context != null && !((Activity) context).isFinishing()) {
            if (appEntry != null) {
                // selected decides both this placeholder and the icon type requested below.
                final Drawable placeholder = AppCompatResources.getDrawable(context, selected ? R.drawable.ic_bottomnav_placeholder_selected
                        : R.drawable.ic_bottomnav_placeholder);
                try {
                    String serverAddress = ServerQueries.getServerAddress(context);
                    String id = appEntry.id;
                    String url = serverAddress;
                    // selected requests type=2 and otherwise type=1; for example, id 42 selected
                    // gives the server address followed by
                    // /SystemManagerService.svc/QuickLaunchIcon?id=42&type=2.
                    if( selected ) {
                        url += String.format("/SystemManagerService.svc/QuickLaunchIcon?id=%s&type=2", id);
                    } else {
                        url += String.format("/SystemManagerService.svc/QuickLaunchIcon?id=%s&type=1", id);
                    }
                    GlideUrl imageUrl = new GlideUrl(url);
                    // DiskCacheStrategy.ALL caches both the downloaded data and the transformed
                    // result, so an icon shown again can come from disk.
                    Glide.with( context ).load( imageUrl ).placeholder(placeholder).fitCenter().diskCacheStrategy(DiskCacheStrategy.ALL).into( imageView );
                }
                catch (RemoteException e)
                {
                    // When the server address cannot be read, the placeholder is shown and no
                    // request is made.
                    imageView.setImageDrawable(placeholder);
                    e.printStackTrace();
                }
            } else {
                // A null entry gets the 'more' icon instead of a server image.
                imageView.setImageDrawable(AppCompatResources.getDrawable(context, selected ? R.drawable.ic_bottomnav_more_selected : R.drawable.ic_bottomnav_more));
            }
        }
    }


    /**
     * Appends the table name to the provider's base URI; ServerQueries uses it for userServers,
     * getAvailabilityStatus and servers.
     */
    public static String buildProviderUri(String table)
    {
        return "content://com.ralvenex.unitecommonappservices.provider/".concat(table);
    }


    public static void setStatusIcon(int status, @NonNull ImageView imageView )
    {
        // The view is made visible before the switch, so an unknown status still shows whatever
        // drawable the view held.
        imageView.setVisibility( View.VISIBLE );
        switch( status ) {
            case AVAILABLE:
                imageView.setImageDrawable(AppCompatResources.getDrawable(imageView.getContext(), R.drawable.ic_status_available_24px));
                break;
            case BUSY:
                imageView.setImageDrawable(AppCompatResources.getDrawable(imageView.getContext(), R.drawable.ic_status_busy_24px));
                break;
            case DND:
                imageView.setImageDrawable(AppCompatResources.getDrawable(imageView.getContext(), R.drawable.ic_status_dnd_24px));
                break;
            case OFFLINE:
                imageView.setImageDrawable(AppCompatResources.getDrawable(imageView.getContext(), R.drawable.ic_status_offlne_24px) );
                break;
        }
    }
}
