/*
 * Exercises InputCallbackAdapter in two kinds of role. It passes content committed by an input
 * method through ContentCommitConnection to a view's receive-content listener, and it serves as
 * ExoPlayer callbacks: DRM provider, FLAC seek mapping, listener dispatch and display refresh
 * rate.
 */
package app.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ClipDescription;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputContentInfo;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.extractor.FlacStreamMetadata;
import com.google.android.exoplayer2.util.ExoFlags;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import video.FrameReleaseHelper;

@RunWith(RobolectricTestRunner.class)
public class InputCallbackAdapterTest {
    /**
     * Extras key under which the original InputContentInfo travels in the payload.
     */
    private static final String INFO_KEY = "androidx.core.view.extra.INPUT_CONTENT_INFO";

    @Test
    public void imeContentReachesTheViewWithTheReadPermissionHonoured() {
        Application context = ApplicationProvider.getApplicationContext();
        View view = new View(context);
        List<ContentInfoCompat> received = new ArrayList<>();
        // Accepts image MIME types and records every payload; returning null tells the framework
        // that nothing is left unconsumed.
        ViewCompat.setOnReceiveContentListener(view, new String[] {"image/*"}, (v, payload) -> {
            received.add(payload);
            return null;
        });
        InputConnection connection = new ContentCommitConnection(
                new BaseInputConnection(view, true), new InputCallbackAdapter(0, view));
        Uri content = Uri.parse("content://media/image/1");
        Uri link = Uri.parse("https://example.org/image/1");
        InputContentInfo info = new InputContentInfo(
                content, new ClipDescription("image", new String[] {"image/png"}), link);
        Bundle opts = new Bundle();
        opts.putString("from", "ime");

        // With the read-permission flag set, the commit reaches the listener as input-method
        // content. It carries the content URI, the link URI, the original info and the caller's
        // extras.
        assertTrue(connection.commitContent(info, InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION, opts));
        ContentInfoCompat payload = received.get(0);
        assertEquals(ContentInfoCompat.SOURCE_INPUT_METHOD, payload.getSource());
        assertEquals(content, payload.getClip().getItemAt(0).getUri());
        assertEquals(link, payload.getLinkUri());
        assertSame(info, payload.getExtras().getParcelable(INFO_KEY));
        assertEquals("ime", payload.getExtras().getString("from"));
        // The caller's bundle stays without the info key, so the payload's extras are a separate
        // bundle.
        assertFalse(opts.containsKey(INFO_KEY));

        // Without the flag the commit still succeeds, but the info is not put into the extras.
        assertTrue(connection.commitContent(info, 0, opts));
        assertFalse(received.get(1).getExtras().containsKey(INFO_KEY));

        View refusing = new View(context);
        InputConnection unheard = new ContentCommitConnection(
                new BaseInputConnection(refusing, true), new InputCallbackAdapter(0, refusing));
        // A view with no receive-content listener makes commitContent return false, even with null
        // options.
        assertFalse(unheard.commitContent(info, 0, null));
    }

    @Test
    public void exoPlayerCallbacksDoTheirJobs() {
        DrmSessionManager manager = DrmSessionManager.DRM_UNSUPPORTED;
        // As a DRM session manager provider, it returns the wrapped manager for any media item.
        assertSame(manager, new InputCallbackAdapter(0, manager).get(MediaItem.fromUri("rtsp://camera")));

        FlacStreamMetadata flac = new FlacStreamMetadata(4096, 4096, 0, 0, 44100, 2, 16, 100_000, new ArrayList<>(), new ArrayList<>());
        InputCallbackAdapter seeker = new InputCallbackAdapter(0, flac);
        // 2,000,000 µs is 2 s, and 2 × 44100 Hz gives sample 88200.
        assertEquals(88_200, seeker.timeUsToTargetTime(2_000_000));
        // 10 s would be sample 441000, past the stream's 100000 samples, so the last index 99999
        // is returned.
        assertEquals(99_999, seeker.timeUsToTargetTime(10_000_000));

        MediaMetadata title = new MediaMetadata.Builder().setTitle("Room 12").build();
        // A Player proxy that answers getMediaMetadata with the Room 12 metadata and every other
        // call with null.
        Player player = (Player) Proxy.newProxyInstance(Player.class.getClassLoader(),
                new Class<?>[] {Player.class},
                (proxy, method, args) -> method.getName().equals("getMediaMetadata") ? title : null);
        List<Object> heard = new ArrayList<>();
        Player.EventListener listener = new Player.EventListener() {
            @Override public void onMediaMetadataChanged(MediaMetadata metadata) { heard.add(metadata); }
            @Override public void onEvents(Player source, Player.Events events) {
                heard.add(source);
                heard.add(events.contains(Player.EVENT_MEDIA_METADATA_CHANGED));
            }
        };
        MediaMetadata captured = new MediaMetadata.Builder().setTitle("Room 7").build();
        // Holding metadata, invoke passes that metadata to onMediaMetadataChanged.
        new InputCallbackAdapter(2, captured).invoke(listener);
        // Holding a player, invoke with one argument reports the player's current metadata.
        new InputCallbackAdapter(0, player).invoke(listener);
        // With flags added, invoke calls onEvents with the player and with events built from those
        // flags.
        new InputCallbackAdapter(0, player).invoke(listener,
                new ExoFlags.Builder().add(Player.EVENT_MEDIA_METADATA_CHANGED).build());
        // The listener therefore heard, in order, the captured metadata, the player's metadata,
        // the player and true.
        assertEquals(List.of(captured, title, player, true), heard);

        FrameReleaseHelper helper = new FrameReleaseHelper();
        InputCallbackAdapter display = new InputCallbackAdapter(0, helper);
        display.updateRefreshRate(((WindowManager) ApplicationProvider.getApplicationContext()
                .getSystemService(android.content.Context.WINDOW_SERVICE)).getDefaultDisplay());
        // Robolectric's default display runs at 60 Hz, so one vsync lasts 1,000,000,000 / 60 ≈
        // 16,666,666 ns.
        assertEquals(16_666_666L, helper.vsyncDurationNs);
        // The offset is 80 percent of that duration: 13,333,332.8, cut to 13,333,332.
        assertEquals(13_333_332L, helper.vsyncOffsetNs);
        display.updateRefreshRate(null);
        // With no display the offset becomes C.TIME_UNSET, the value asserted here.
        assertEquals(-9223372036854775807L, helper.vsyncOffsetNs);
    }
}
