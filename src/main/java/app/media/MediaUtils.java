/*
 * Static adapters for media code. The nested classes forward to MediaMetadataRetriever and
 * android.system.Os and let ErrnoException reach the caller. Two converters turn a Serializable
 * into a long array and bytes into hex.
 */
package app.media;

import android.media.MediaDataSource;
import android.media.MediaMetadataRetriever;
import android.system.ErrnoException;
import android.system.Os;

import java.io.FileDescriptor;
import java.io.Serializable;

public final class MediaUtils {

    public static final class RetrieverCompat {

        public static void setSource(final MediaMetadataRetriever retriever, final MediaDataSource dataSource) {
            retriever.setDataSource(dataSource);
        }
    }

    /**
     * A long[] is returned as the same array, not a copy. An int[] is widened into a new array, so
     * {1, -2} becomes {1L, -2L}. Null or any other type gives null.
     */
    public static long[] toLongArray(final Serializable value) {
        if (value instanceof long[]) {
            return (long[])(value);
        }

        if (value instanceof int[]) {
            int i;
            final int[] values = (int[])(value);
            final long[] output = new long[values.length];

            for (i = 0; i < values.length; ++i) {
                output[i] = values[i];
            }

            return output;
        }

        return null;
    }

    public static String toHexString(final byte[] bytes) {
        final StringBuilder builder = new StringBuilder(2 * bytes.length); int n = 0;
        final String pattern = "%02x";

        for (; n < bytes.length; ++n) {
            // For a Byte, %x prints the unsigned value, so -1 becomes "ff" and 10 becomes "0a";
            // two characters per byte match the capacity set above.
            builder.append(String.format(pattern, bytes[n]));
        }

        return builder.toString();
    }

    public static final class OsCompat {

        public static void closeDescriptor(final FileDescriptor descriptor) throws ErrnoException {
            Os.close(descriptor);
        }

        public static FileDescriptor duplicate(final FileDescriptor descriptor) throws ErrnoException {
            return Os.dup(descriptor);
        }

        public static long seek(final FileDescriptor descriptor, final long offset, final int whence) throws ErrnoException {
            return Os.lseek(descriptor, offset, whence);
        }
    }

}
