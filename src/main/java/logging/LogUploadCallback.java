package logging;

import android.widget.Toast;

import java.io.File;

import kotlin.text.StringsKt;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import y7.j_2;

/**
 * Upload result handler. Whatever the outcome, the uploaded file is deleted, so a failed upload is
 * not retried from it.
 */
public final class LogUploadCallback implements Callback<ResponseBody> {
    public final File file;
    public final FileLogTree tree;

    @Override
    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        j_2.f(call, "call");
        j_2.f(response, "response");
        // On success, also removes every file in the external files directory whose name passes
        // the "-crash-log-" check.
        if (response.isSuccessful()) {
            File externalFilesDir = this.tree.context2.getExternalFilesDir((String)null);
            j_2.c(externalFilesDir);
            if (externalFilesDir.isDirectory()) {
                File[] files = externalFilesDir.listFiles();
                j_2.c(files);
                File[] children = files;
                int i = 0;

                for(int count = files.length; i < count; ++i) {
                    File child = children[i];
                    String name = child.getName();
                    j_2.e(name, "child.name");
                    if (StringsKt.contains(name, "-crash-log-", false)) {
                        child.delete();
                    }
                }
            }

            this.file.delete();
            this.tree.log(4, "ReleaseTree", "Log file successfully uploaded", (Throwable)null);
            Toast.makeText(this.tree.context2, (CharSequence)"Log file successfully uploaded", 0).show();
        } else {
            this.file.delete();
            okhttp3.Response rawResponse = response.raw();
            this.tree.log(4, "ReleaseTree", "Log file upload failed due to response code " + rawResponse.code(), (Throwable)null);
            Toast.makeText(this.tree.context2, (CharSequence)("Log file upload failed due to response code " + rawResponse.code()), 0).show();
        }

    }

    @Override
    public final void onFailure(Call<ResponseBody> call, Throwable t) {
        j_2.f(call, "call");
        j_2.f(t, "t");
        this.file.delete();
        this.tree.log(6, "ReleaseTree", "Failed to upload log file", t);
        Toast.makeText(this.tree.context2, (CharSequence)"Failed to upload log file", 0).show();
    }

    public LogUploadCallback(File file, FileLogTree tree) {
        this.file = file;
        this.tree = tree;
    }
}
