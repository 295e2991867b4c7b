/*
 * Serves MediaDataSource reads from a seekable stream. The stream's offset is tracked in position
 * so that sequential reads skip the seek, and -1 in position marks the offset as unknown after a
 * failed read.
 */
package app.media;

import android.media.MediaDataSource;

import java.io.IOException;

/**
 * Exposes a seekable stream as a MediaDataSource of unknown size.
 */
public final class StreamDataSource extends MediaDataSource {

    public long
            position;

    public final MediaSources.Stream
            stream;


    public StreamDataSource(final MediaSources.Stream stream) {
        this.stream = stream;
    }

    @Override
    public long getSize() { return -1; }

    @Override
    public void close() {}

    @Override
    public int readAt(final long position, final byte[] buffer, final int offset, final int size) {
        if (size == 0) {
            return 0;
        }

        else if (position < 0) {
            return -1;
        }

        try {
            if (this.position != position) {
                // Treats available() as the bytes left from the tracked offset: at offset 100 with
                // 50 left, a read at 150 returns -1 without seeking. When position is -1 this
                // check is skipped and the read always seeks.
                if (this.position >= 0 && position >= this.position + stream.available()) {
                    return -1;
                }

                stream.seek(position);
                this.position = position;
            }

            final int length = size > this.stream.available() ? this.stream.available() : size;
            final int read = this.stream.read(buffer, offset, length);

            if (read >= 0) {
                this.position += read;
                return read;
            }
        }

        catch (final IOException ignored) {}

        this.position = -1;
        return -1;
    }
}
