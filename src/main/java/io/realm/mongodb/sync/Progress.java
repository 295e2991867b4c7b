/*
 * Holds an immutable pair of byte counts, the bytes transferred so far and the bytes that can be
 * transferred, with value equality over both counts.
 */
package io.realm.mongodb.sync;

/**
 * Object that represents progress information.
 */
public final class Progress {

    public final long transferredBytes;
    public final long transferableBytes;


    public Progress(long transferredBytes, long transferableBytes) {
        this.transferredBytes = transferredBytes;
        this.transferableBytes = transferableBytes;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Progress progress = (Progress) o;

        if (transferredBytes != progress.transferredBytes) return false;
        return transferableBytes == progress.transferableBytes;
    }

    @Override
    public int hashCode() {
        // Folds each 64-bit count into 32 bits by XOR of its halves, as Long.hashCode does, and
        // combines the two with multiplier 31, so equal objects hash equally.
        int result = (int) (transferredBytes ^ (transferredBytes >>> 32));
        result = 31 * result + (int) (transferableBytes ^ (transferableBytes >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "Progress{" +
                "transferredBytes=" + transferredBytes +
                ", transferableBytes=" + transferableBytes +
                '}';
    }

}
