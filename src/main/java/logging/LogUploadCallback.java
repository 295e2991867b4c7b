/*
 * Sends FileLogTree's log file to a server as a multipart form and handles the result. upload
 * picks the destination URL, builds a Retrofit service and enqueues the request with a new
 * callback that runs on the main executor, which lets it show Toasts. On a successful response,
 * the callback deletes crash-log files in the external files directory. The log file is deleted on
 * every outcome, and the outcome is then logged through the tree, which starts a new log file with
 * that entry.
 */
package logging;

import android.util.Log;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.ralvenex.myco.smartsense.util.SmartSensePreferences;

import java.io.File;

import kotlin.text.StringsKt;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

import kotlin.jvm.internal.Intrinsics;

public final class LogUploadCallback implements Callback<ResponseBody> {
    /**
     * The file being uploaded; it is deleted whatever the outcome.
     */
    public final File file;
    /**
     * Supplies the context and receives the outcome entries, which are written through
     * FileLogTree.log.
     */
    public final FileLogTree tree;

    /**
     * Called for any HTTP response; isSuccessful is true only for 2xx codes.
     */
    @Override
    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        if (response.isSuccessful()) {
            File externalFilesDir = this.tree.context.getExternalFilesDir(null);
            Intrinsics.checkNotNull(externalFilesDir);
            if (externalFilesDir.isDirectory()) {
                File[] files = externalFilesDir.listFiles();
                Intrinsics.checkNotNull(files);
                int i = 0;

                for(int count = files.length; i < count; ++i) {
                    File child = files[i];
                    String name = child.getName();
                    Intrinsics.checkNotNullExpressionValue(name, "child.name");
                    // Case-sensitive match anywhere in the name; for example,
                    // "app-crash-log-2.txt" is deleted. Crash logs are removed only after a
                    // successful upload.
                    if (StringsKt.contains(name, "-crash-log-", false)) {
                        child.delete();
                    }
                }
            }

            // Deleting before logging means the new log file begins with the success entry.
            this.file.delete();
            this.tree.log(Log.INFO, "ReleaseTree", "Log file successfully uploaded", null);
            Toast.makeText(this.tree.context, "Log file successfully uploaded", Toast.LENGTH_SHORT).show();
        } else {
            // The file is dropped on an HTTP error too, so its entries are not sent again later.
            this.file.delete();
            okhttp3.Response rawResponse = response.raw();
            this.tree.log(Log.INFO, "ReleaseTree", "Log file upload failed due to response code " + rawResponse.code(), null);
            Toast.makeText(this.tree.context, "Log file upload failed due to response code " + rawResponse.code(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Called when no response arrived, such as on a network or I/O error; the file is still
     * deleted.
     */
    @Override
    public final void onFailure(Call<ResponseBody> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        this.file.delete();
        this.tree.log(Log.ERROR, "ReleaseTree", "Failed to upload log file", t);
        Toast.makeText(this.tree.context, "Failed to upload log file", Toast.LENGTH_SHORT).show();
    }

    public LogUploadCallback(File file, FileLogTree tree) {
        this.file = file;
        this.tree = tree;
    }

    /** The log upload: a form with the session id and the log file, posted to the log url. */
    interface UploadService {
        @Multipart
        @POST
        Call<ResponseBody> upload(@Url String url, @Part("sessionId") RequestBody sessionId, @Part MultipartBody.Part file);
    }

    /**
     * Sends the tree's log file to the tree's url or, while that is empty, to the configured server's
     * logs/upload; with neither, nothing is sent. The answer comes to a new callback on the main thread.
     */
    public static void upload(FileLogTree tree, String sessionId) {
        String url = tree.url;
        // The server URL is joined directly to "logs/upload", so it must end in "/"; a value
        // ending in "/api/" yields ".../api/logs/upload".
        if (url.isEmpty()) {
            String serverUrl = SmartSensePreferences.Session.getPreferences().getString("serverUrl", "");
            if (serverUrl.isEmpty()) {
                return;
            }
            url = serverUrl + "logs/upload";
        }
        // Same location and name that FileLogTree writes to.
        File file = new File(tree.context.getExternalFilesDir(null), FileLogTree.LOG_FILE_NAME);
        MediaType text = MediaType.get("text/plain");
        UploadService service = new Retrofit.Builder()
                // Only a base for relative urls: the log url is a full one.
                .baseUrl("http://localhost/")
                .callbackExecutor(ContextCompat.getMainExecutor(tree.context))
                .build()
                .create(UploadService.class);
        // The request runs asynchronously; the file body is read while the request is sent, and
        // the callback receives the result.
        service.upload(url, RequestBody.create(sessionId, text),
                MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(file, text)))
                .enqueue(new LogUploadCallback(file, tree));
    }
}
