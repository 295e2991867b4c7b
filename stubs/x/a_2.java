package x;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Stand-in under the shortened name that the recovered Java code calls on several lines: it only
 * hands on to androidx.core's served {@link ContextCompat} (a colour, a drawable; {@code a} is the
 * lock field the code reads).
 */
public final class a_2 {
    public static final Object a = new Object();

    private a_2() {}

    public static final class b_2 {
        private b_2() {}

        public static Drawable b(Context context, int id) { return ContextCompat.getDrawable(context, id); }
    }

    public static final class c {
        private c() {}

        public static int a(Context context, int id) { return ContextCompat.getColor(context, id); }
    }
}
