/*
 * Base Timber tree used by FileLogTree. In debuggable builds it prints messages to logcat,
 * splitting those of 4000 or more characters into pieces. On device models whose name contains
 * either of two strings, it also formats the entry with LogFormatter and sends it to DeviceLog at
 * a mapped level. Each path runs independently of the other.
 */
package logging;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import kotlin.text.StringsKt;

import devicelog.DeviceLog;

import logformat.LogFormatter;

import timber.log.Timber;

import kotlin.jvm.internal.Intrinsics;

public class LogcatTree extends Timber.Tree {
   public final Context context;
   public final boolean debuggable;

   @Override
   public void log(int priority, String tag, String message, Throwable t) {
      Intrinsics.checkNotNullParameter(message, "message");

      int length;
      int start;

      if (this.debuggable) {
         // Short messages are printed whole; ASSERT goes through Log.wtf and every other priority
         // through Log.println.
         if (message.length() < 4000) {
            if (priority == Log.ASSERT) {
               Log.wtf(tag, message);
            } else {
               Log.println(priority, tag, message);
            }
         } else {
            // Split long messages at newlines into chunks of at most 4000 characters
            length = message.length();
            start = 0;

            // Each line is split into pieces of at most 4000 characters. For example, 9000
            // characters with no newline print as 0–4000, 4000–8000 and 8000–9000. A newline at
            // index 10 prints 0–10 and then continues from 11.
            while (start < length) {
               int newline = message.indexOf('\n', start);
               if (newline == -1) {
                  newline = length;
               }

               int end;
               do {
                  end = Math.min(newline, start + 4000);
                  String line = message.substring(start, end);
                  if (priority == Log.ASSERT) {
                     Log.wtf(tag, line);
                  } else {
                     Log.println(priority, tag, line);
                  }

                  start = end;
               } while (start < newline);

               // Skips the newline character itself, so it is not printed.
               start = end + 1;
            }
         }
      }

      String model = Build.MODEL;
      Intrinsics.checkNotNullExpressionValue(model, "MODEL");
      if (StringsKt.contains(model, "Myco 3", false) || StringsKt.contains(model, "Myco 4", false)) {

         String formatted = LogFormatter.format(priority, tag, t, message);
         Context context = this.context;

         // Maps DEBUG to 5 through ASSERT to 1; VERBOSE and any other priority are not sent to
         // DeviceLog.
         switch (priority) {
            case Log.DEBUG:
               DeviceLog.getInstance(context).log(5, formatted);
               break;
            case Log.INFO:
               DeviceLog.getInstance(context).log(4, formatted);
               break;
            case Log.WARN:
               DeviceLog.getInstance(context).log(3, formatted);
               break;
            case Log.ERROR:
               DeviceLog.getInstance(context).log(2, formatted);
               break;
            case Log.ASSERT:
               DeviceLog.getInstance(context).log(1, formatted);
         }

      }
   }

   public LogcatTree(Context context, boolean debuggable) {
      this.context = context;
      this.debuggable = debuggable;
   }
}
