/*
 * Checks the media helpers: random reads from a byte-backed data source, array and hex
 * conversions, DRM lookup with a fallback, an empty extractor list, and a null-argument check.
 */
package app.media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;


import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.drm.DummyExoMediaDrm;
import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaHelpersTest {
    @Test
    public void streamDataSourceReadsAndSeeksAStream() {
        StreamDataSource source = new StreamDataSource(
                new MediaSources.Stream("0123456789".getBytes(StandardCharsets.US_ASCII)));
        byte[] buffer = new byte[4];

        assertEquals(4, source.readAt(0, buffer, 0, 4));
        assertEquals("0123", new String(buffer, StandardCharsets.US_ASCII));
        // From offset 7 only bytes 7, 8 and 9 remain, so 3 of the 4 requested bytes are read.
        assertEquals(3, source.readAt(7, buffer, 0, 4));
        assertEquals("789", new String(buffer, 0, 3, StandardCharsets.US_ASCII));
        // Writes 2 and 3 into buffer slots 1 and 2, leaving the 7 from the previous read in slot
        // 0.
        assertEquals(2, source.readAt(2, buffer, 1, 2));
        assertEquals("723", new String(buffer, 0, 3, StandardCharsets.US_ASCII));
        // Positions past the end or below zero give -1, and the size is also reported as -1.
        assertEquals(-1, source.readAt(20, buffer, 0, 4));
        assertEquals(-1, source.readAt(-1, buffer, 0, 4));
        assertEquals(-1, source.getSize());
    }

    @Test
    public void mediaUtilsConvert() {
        long[] longs = {5L, -6L};
        // A long array comes back as the same instance, an int array is widened element by
        // element, and anything else gives null.
        assertSame(longs, MediaUtils.toLongArray(longs));
        assertArrayEquals(new long[] {1L, -2L}, MediaUtils.toLongArray(new int[] {1, -2}));
        assertEquals(null, MediaUtils.toLongArray("12"));
        // Each byte becomes two lowercase hex digits: 0x0A as 0a, -1 as ff.
        assertEquals("0aff", MediaUtils.toHexString(new byte[] {0x0A, -1}));
    }

    @Test
    public void drmProviderFallsBackAndExtractorFactoryIsEmpty() {
        MediaHelpers helpers = new MediaHelpers();
        ExoMediaDrm clearKey = helpers.acquireExoMediaDrm(C.CLEARKEY_UUID);
        assertTrue(clearKey instanceof FrameworkMediaDrm);
        // The FrameworkMediaDrm holds a platform MediaDrm, so it is released after the check.
        clearKey.release();
        // The common PSSH scheme is not created as framework DRM here, so the dummy comes back.
        assertTrue(helpers.acquireExoMediaDrm(C.COMMON_PSSH_UUID) instanceof DummyExoMediaDrm);
        assertEquals(0, helpers.createExtractors().length);

        MediaHelpers.fail(1, "client");
        // With 1, fail returns normally; with 0 it throws, and the message ends with the name it
        // was given.
        NullPointerException missing = assertThrows(NullPointerException.class, () -> MediaHelpers.fail(0, "client"));
        assertTrue(missing.getMessage().endsWith("parameter client"));
    }
}
