/*
 * Collects stateless helpers in one class that also serves as an ExoPlayer DRM provider, an
 * extractor factory and a Guava Function. The DRM method tries the framework implementation for a
 * scheme UUID and falls back to a dummy one. The static methods build strings, map small integer
 * codes to names, combine a hash, fill a map and log. No method keeps state, so they can be called
 * in any order.
 */
package app.media;

import android.util.Log;

import java.util.HashMap;
import java.util.UUID;

import com.google.android.exoplayer2.drm.DummyExoMediaDrm;
import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.mp4.Track;
import com.google.common.base.Function;

import kotlin.jvm.internal.Intrinsics;

public final class MediaHelpers implements ExoMediaDrm.Provider, ExtractorsFactory, Function {

    // Falls back to a no-op DRM instance when the framework one cannot be created.
    @Override
    public ExoMediaDrm acquireExoMediaDrm(final UUID uuid) {
        // newInstance wraps any failure to build the DRM in UnsupportedDrmException, so it reaches
        // the single handler below and is logged instead of thrown.
        try {
            return FrameworkMediaDrm.newInstance(uuid);
        }

        catch (final UnsupportedDrmException ex) {
            // The failure is only logged at error level; control then falls through to the dummy
            // instance instead of throwing.
            Log.e(
                    "FrameworkMediaDrm",
                    new StringBuilder(83)
                            .append("Failed to instantiate a FrameworkMediaDrm for uuid: ")
                            .append(uuid)
                            .append(".")
                            .toString()
            );
        }

        return new DummyExoMediaDrm();
    }

    @Override
    public Extractor[] createExtractors() { return new Extractor[0]; }

    /**
     * Uses int arithmetic, so large results wrap. Example: text "a" (hash 97), addend 1 and factor
     * 31 give (97 + 1) * 31 = 3038.
     */
    public static int hashCombine(final String text, final int addend, final int factor) {
        return ((text.hashCode() + addend) * factor);
    }

    /**
     * Codes outside 1 to 3, such as 0, give the four-letter string "null", not a null reference;
     * the next two methods follow the same rule for their ranges.
     */
    public static String initStateName(final int state) {
        return (state == 1 ? "INITIALIZE" : (state == 2 ? "SWITCH_TO_SOURCE_SERVICE" : (state == 3 ? "DECODE_DATA" : "null")));
    }

    public static String cacheStateName(final int state) {
        return (state == 1 ? "INITIALIZE" : (state == 2 ? "RESOURCE_CACHE" : (state == 3 ? "DATA_CACHE" : (state == 4 ? "SOURCE" : (state == 5 ? "ENCODE" : (state == 6 ? "FINISHED" : "null"))))));
    }

    public static String jsonTokenName(final int token) {
        return (token == 1 ? "BEGIN_ARRAY" : (token == 2 ? "END_ARRAY" : (token == 3 ? "BEGIN_OBJECT" : (token == 4 ? "END_OBJECT" : (token == 5 ? "NAME" : (token == 6 ? "STRING" : (token == 7 ? "NUMBER" : (token == 8 ? "BOOLEAN" : (token == 9 ? "NULL" : (token == 10 ? "END_DOCUMENT" : "null"))))))))));
    }

    /**
     * Throws only when pos is 0 and returns silently for every other value. Kotlin's parameter
     * check builds and throws the exception.
     */
    public static void fail(final int pos, final String message) {
        if (pos == 0) {
            Intrinsics.checkNotNullParameter(null, message);
        }
    }

    /**
     * Arguments pair as (value1, key1) through (value4, key4) around the map. Values are boxed and
     * put in order, so with duplicate keys the later value wins.
     */
    public static void putIndexedEntries(
            final int value1,
            final HashMap map,
            final String key1,
            final int value2,
            final String key2,
            final int value3,
            final String key3,
            final int value4,
            final String key4
    ) {
        map.put(key1, value1);
        map.put(key2, value2);
        map.put(key3, value3);
        map.put(key4, value4);
    }

    public static void logWarning(final String msg, final int id, final String tag) {
        Log.w(tag, new StringBuilder(msg).append(id).toString());
    }

    /**
     * For example, "pos=" and -12 give "pos=-12"; a null prefix throws from the StringBuilder
     * constructor.
     */
    public static String appendLong(final String prefix, final long value) {
        final StringBuilder builder = new StringBuilder(prefix);
        return builder.append(value).toString();
    }

    public static String concat3(final String first, final String second, final String third) {
        final StringBuilder builder = new StringBuilder(first);
        builder.append(second); builder.append(third);
        return builder.toString();
    }

    /**
     * Only a cast: a value that is not a Track throws ClassCastException, and null is returned as
     * null.
     */
    @Override
    public Object apply(final Object value) { return (Track) value; }

}
