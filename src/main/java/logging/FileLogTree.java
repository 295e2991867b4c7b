package logging;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

import a1.d_2;

import logformat.LogFormatter;

import app.movement.i_2;

import o7.h_2;

import y7.j_2;

/**
 * Besides logcat output, appends formatted entries to a file in the app's external files
 * directory, but only while external storage is mounted.
 */
public final class FileLogTree extends LogcatTree {
   public final int maxSizeKb;
   public final String url;
   public final Context context2;

   @Override
   public final void e(int priority, String tag, Throwable t, String message) {
      try {
         j_2.f(message, "message");
         // Logcat output happens before any file work, so storage state and file errors do not
         // affect it.
         super.e(priority, tag, t, message);
         String state = Environment.getExternalStorageState();
         if (j_2.a(state, "mounted")) {
            File file = new File(this.context2.getExternalFilesDir((String) null), d_2.B0);

            long off1;
            if (!file.exists()) {
               file.createNewFile();
            } else {
               boolean fileFull = false;
               // Once the size limit is reached, drop the oldest quarter of the file
               if ((int)(file.length() / 1024L) >= this.maxSizeKb) {
                  RandomAccessFile raf = new RandomAccessFile(file, "rw");
                  // Cut point is a quarter of the length, moved on to the next line start. For
                  // 1,000,000 bytes the search starts at 250,000.
                  long off2 = raf.length() / (long)4;
                  raf.seek(off2);
                  raf.readLine();
                  off1 = raf.getFilePointer();
                  off2 = raf.getFilePointer();

                  while(true) {
                     byte[] b = new byte[1024];
                     int n = raf.read(b);
                     h_2 unit = h_2.a;
                     if (-1 == n) {
                        raf.setLength(off2 - off1);
                        raf.close();
                        break;
                     }

                     raf.seek(off2);
                     raf.write(b, 0, n);
                     off2 += (long)n;
                  }
                  fileFull = true;
               }

               FileOutputStream stream = new FileOutputStream(file, true);
               Throwable failure = null;
               try {
                  String log = LogFormatter.format(priority, tag, t, message);
                  try {
                     // After trimming, a priority-5 notice is written ahead of the current entry.
                     if (fileFull) {
                        String msgToWrite = LogFormatter.format(
                                5, "", t, "The log file size set was reached. Removing the oldest quarter of the log file."
                        );

                        byte[] bytes = msgToWrite.getBytes(f8.a_2.b);
                        j_2.e(bytes, "this as java.lang.String).getBytes(charset)");
                        stream.write(bytes);
                     }

                     byte[] bytes = log.getBytes(f8.a_2.b);
                     j_2.e(bytes, "this as java.lang.String).getBytes(charset)");
                     stream.write(bytes);
                     stream.close();
                  } catch (IOException exc) {
                     exc.printStackTrace();
                     f(6, "Caught exception when trying to write log in file: " + exc);
                  }
                  h_2 unit = h_2.a;
               } catch (Throwable th) {
                  failure = th;
                  throw th;
               } finally {
                  i_2.x(stream, failure);
               }
            }
         }
      } catch (IOException exc) {
         throw FileLogTree.<RuntimeException>sneakyThrow(exc);
      }

   }

   public FileLogTree(Context context, int maxSizeKb, boolean debuggable, String url) {
      super(context, debuggable);
      j_2.f(url, "url");
      this.context2 = context;
      this.maxSizeKb = maxSizeKb;
      this.url = url;
   }

   // Rethrows a checked exception without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
