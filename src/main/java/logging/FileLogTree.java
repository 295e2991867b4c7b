/*
 * Logs each message through LogcatTree first, then appends it to a text file in the app's external
 * files directory, but only while external storage is mounted. Once the file reaches maxSizeKb it
 * is trimmed in place. Trimming keeps the part after the first line break past one quarter of the
 * file, and a warning entry is written before the new entry. The url field is not used here;
 * LogUploadCallback.upload reads it. I/O failures from opening or trimming the file escape as
 * unchecked exceptions through sneakyThrow.
 */
package logging;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

import logformat.LogFormatter;

import kotlin.io.CloseableKt;
import kotlin.text.Charsets;

import kotlin.jvm.internal.Intrinsics;

public final class FileLogTree extends LogcatTree {
   /** The log file's name in the app's external files directory. */
   public static final String LOG_FILE_NAME = "SmartSense-log.txt";

   /**
    * Limit in kilobytes, compared with file.length() / 1024 using integer division; for example,
    * 1000 triggers trimming once the file reaches 1,024,000 bytes.
    */
   public final int maxSizeKb;
   /**
    * Upload destination read by LogUploadCallback.upload; an empty value makes it fall back to the
    * configured server.
    */
   public final String url;

   /**
    * The parent call comes first, so logcat and the device log still receive the entry when
    * storage is unmounted or the file work fails.
    */
   @Override
   public final void log(int priority, String tag, String message, Throwable t) {
      try {
         Intrinsics.checkNotNullParameter(message, "message");
         super.log(priority, tag, message, t);
         String state = Environment.getExternalStorageState();
         if (Intrinsics.areEqual(state, Environment.MEDIA_MOUNTED)) {
            File file = new File(this.context.getExternalFilesDir(null), LOG_FILE_NAME);

            long readOffset;
            if (!file.exists()) {
               file.createNewFile();
            }
            boolean fileFull = false;
            // Once the size limit is reached, drop the oldest quarter of the file
            if ((int)(file.length() / 1024L) >= this.maxSizeKb) {
               RandomAccessFile raf = new RandomAccessFile(file, "rw");
               // Starts at a quarter of the length; readLine then moves to just past the next line
               // break, so the kept text begins on a whole line. For example, with 4000 bytes:
               // seek to 1000, a newline at 1036 gives readOffset 1037, bytes 1037..3999 move to
               // 0..2962, and the length becomes 2963.
               long writeOffset = raf.length() / 4;
               raf.seek(writeOffset);
               raf.readLine();
               readOffset = raf.getFilePointer();
               writeOffset = 0L;

               // Copies forward in 1024-byte blocks; writeOffset stays behind readOffset by a
               // fixed gap, so every byte is read before its position is overwritten.
               while(true) {
                  byte[] buffer = new byte[1024];
                  raf.seek(readOffset);
                  int count = raf.read(buffer);
                  if (-1 == count) {
                     // At end of file, cuts off the stale tail left behind by the shift.
                     raf.setLength(writeOffset);
                     raf.close();
                     break;
                  }

                  raf.seek(writeOffset);
                  raf.write(buffer, 0, count);
                  readOffset += count;
                  writeOffset += count;
               }
               fileFull = true;
            }

            // Opened in append mode, so entries always go after the trimmed content.
            FileOutputStream stream = new FileOutputStream(file, true);
            Throwable failure = null;
            try {
               String log = LogFormatter.format(priority, tag, t, message);
               try {
                  // After trimming, a warning notice is written ahead of the current entry.
                  if (fileFull) {
                     String msgToWrite = LogFormatter.format(
                             Log.WARN, "", t, "The log file size set was reached. Removing the oldest quarter of the log file."
                     );

                     byte[] bytes = msgToWrite.getBytes(Charsets.UTF_8);
                     Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
                     stream.write(bytes);
                  }

                  byte[] bytes = log.getBytes(Charsets.UTF_8);
                  Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
                  stream.write(bytes);
                  stream.close();
               } catch (IOException exc) {
                  exc.printStackTrace();
                  log(Log.ERROR, "Caught exception when trying to write log in file: " + exc);
               }
            } catch (Throwable th) {
               failure = th;
               throw th;
            } finally {
               // Closes the stream; if a failure is being thrown, an error from closing does not
               // replace it.
               CloseableKt.closeFinally(stream, failure);
            }
         }
      } catch (IOException exc) {
         // Exceptions from createNewFile, RandomAccessFile or opening the stream escape unchecked,
         // even though log declares no checked exceptions.
         throw FileLogTree.<RuntimeException>sneakyThrow(exc);
      }

   }

   public FileLogTree(Context context, int maxSizeKb, boolean debuggable, String url) {
      super(context, debuggable);
      Intrinsics.checkNotNullParameter(url, "url");
      this.maxSizeKb = maxSizeKb;
      this.url = url;
   }

   // Rethrows a checked exception without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // T is inferred as RuntimeException at the call site, so the unchecked cast does nothing at
      // runtime and the original exception is thrown unchanged.
      throw (T) thrown;
   }
}
