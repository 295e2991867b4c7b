/*
 * Holds in-memory sources for the media helpers. Stream adds random access to ByteArrayInputStream
 * by moving its protected read position.
 */
package app.media;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/** Sources the media helpers read from. */
public final class MediaSources {
    private MediaSources() {}

    /**
     * A seekable stream over bytes in memory: seek moves the read position, available() counts the
     * bytes left after it and read() returns -1 at the end.
     */
    public static class Stream extends ByteArrayInputStream {
        public Stream(byte[] bytes) {
            super(bytes);
        }

        /** Moves the read position to the given offset; an offset outside the data throws. */
        public synchronized void seek(long position) throws IOException {
            // Seeking to count is allowed. With 10 bytes, seek(10) leaves available() at 0 and
            // read() at -1, while seek(11) throws.
            if (position < 0 || position > count) {
                throw new IOException("Cannot seek to " + position + " of " + count);
            }
            pos = (int) position;
        }
    }
}
