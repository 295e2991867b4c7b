package logging;

import android.widget.Toast;

import f8.n_2;

import i9.a0_2;
import i9.b_2;
import i9.d_2;

import java.io.File;

import k8.b0_2;
import k8.c0_2;

import app.movement.i_2;

import y7.j_2;

/**
 * Upload result handler. Whatever the outcome, the uploaded file is deleted, so a failed upload is
 * not retried from it.
 */
public final class LogUploadCallback implements d_2<c0_2> {
    public final File file;
    public final FileLogTree tree;

    @Override
    public final void a(b_2<c0_2> call, a0_2<c0_2> response) {
        j_2.f(call, "call");
        j_2.f(response, "response");
        // On success, also removes every file in the external files directory whose name passes
        // the "-crash-log-" check.
        if (response.a()) {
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
                    if (n_2.e1(name, "-crash-log-", false)) {
                        i_2.H0(child);
                        child.delete();
                    }
                }
            }

            i_2.H0(this.file);
            this.file.delete();
            this.tree.e(4, "ReleaseTree", (Throwable)null, "Log file successfully uploaded");
            Toast.makeText(this.tree.context2, (CharSequence)"Log file successfully uploaded", 0).show();
        } else {
            i_2.H0(this.file);
            this.file.delete();
            b0_2 rawResponse = response.a;
            this.tree.e(4, "ReleaseTree", (Throwable)null, "Log file upload failed due to response code " + rawResponse.j);
            Toast.makeText(this.tree.context2, (CharSequence)("Log file upload failed due to response code " + rawResponse.j), 0).show();
        }

    }

    @Override
    public final void b(b_2<c0_2> call, Throwable t) {
        j_2.f(call, "call");
        j_2.f(t, "t");
        i_2.H0(this.file);
        this.file.delete();
        this.tree.e(6, "ReleaseTree", t, "Failed to upload log file");
        Toast.makeText(this.tree.context2, (CharSequence)"Failed to upload log file", 0).show();
    }

    public LogUploadCallback(File file, FileLogTree tree) {
        this.file = file;
        this.tree = tree;
    }
}
