package app.input;

import android.content.ClipData;
import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider;

import com.google.android.exoplayer2.extractor.FlacStreamMetadata;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Player;

import com.google.android.exoplayer2.util.ExoFlags;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.util.Util;

import video.FrameReleaseHelper;

/**
 * One class serves many callback interfaces. Each method casts payload to the type it expects, so
 * payload must match the callback it is used for, or a ClassCastException follows.
 */
public final class InputCallbackAdapter implements InputConnectionCompat.OnCommitContentListener,
        ListenerSet.Event, ListenerSet.IterationFinishedEvent,
        FrameReleaseHelper.DisplayHelper.Listener,
        DrmSessionManagerProvider {
  public final Object payload;
  public final int kind;

  @Override public final DrmSessionManager get(MediaItem mediaItem) {
    return (DrmSessionManager) payload;
  }

  // BinarySearchSeeker.SeekTimestampConverter is open only to BinarySearchSeeker subclasses, so a
  // FLAC seeker passes this method as adapter::timeUsToTargetTime.
  public final long timeUsToTargetTime(long timeUs) {
    FlacStreamMetadata helper = (FlacStreamMetadata) payload;

    // Multiplies before dividing to keep sub-second precision. At 44100 Hz, 2,000,000 us gives
    // 88,200, clamped to 0..totalSamples-1.
    return Util.constrainValue(timeUs * helper.sampleRate / 1000000, 0, helper.totalSamples - 1);
  }

  @Override public final void invoke(Object listener) {
    // Kind 2 treats payload as MediaMetadata. Any other kind treats it as the Player and reports
    // its current metadata.
    switch (kind) {
      default:
        Player tracker = (Player) payload;

        Player.EventListener target = (Player.EventListener) listener;

        target.onMediaMetadataChanged(tracker.getMediaMetadata());

        break;
      case 2:
        MediaMetadata metadata = (MediaMetadata) payload;

        Player.EventListener verifier = (Player.EventListener) listener;

        verifier.onMediaMetadataChanged(metadata);

        break;
    }
  }

  @Override public final void invoke(Object listener, ExoFlags flags) {
    Player.EventListener recorder = (Player.EventListener) listener;

    recorder.onEvents((Player) payload, new Player.Events(flags));
  }

  @Override public final boolean onCommitContent(InputContentInfoCompat metadata, int flags, Bundle params) {
    View contentView = (View) payload;

    int lead = Build.VERSION.SDK_INT;

    if (lead >= 25) {
      // flag 1: the IME asks for read permission on the content URI
      if ((flags & 1) != 0) {
        try {
          metadata.requestPermission();
        } catch (Exception ec) {
          Log.w("InputConnectionCompat",
                "Can't insert content from IME; requestPermission() failed", ec);

          return false;
        }

        InputContentInfo contentInfo = (InputContentInfo) metadata.unwrap();

        if (params == null) {
          params = new Bundle();
        } else {
          // Copied so that adding the content info never changes the caller's bundle.
          params = new Bundle(params);
        }

        params.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO",
                contentInfo);
      }
    }

    ClipDescription description = metadata.getDescription();

    InputContentInfoCompat handle = metadata;

    Uri hyperlink = handle.getContentUri();

    ClipData clipData = new ClipData(description,
                                     new ClipData.Item(hyperlink));

    ContentInfoCompat.Builder monitor =
        new ContentInfoCompat.Builder(clipData,
                     2);

    monitor.setLinkUri(handle.getLinkUri());

    monitor.setExtras(params);

    // Returns true only when performReceiveContent returns null.
    return ViewCompat.performReceiveContent(contentView, monitor.build()) == null;
  }

  public final void updateRefreshRate(Display display) {
    FrameReleaseHelper helper = (FrameReleaseHelper) payload;

    long vsyncDuration = 0L;

    if (display != null) {
      float refreshRate = display.getRefreshRate();

      // At 60 Hz, 1e9 / 60 truncates to 16,666,666 ns, and the offset is 80% of that, 13,333,332
      // ns.
      vsyncDuration = (long) (1.0E9 / refreshRate);

      helper.vsyncDurationNs = vsyncDuration;

      helper.vsyncOffsetNs = vsyncDuration * 80 / 100;
    } else {
      Log.w("VideoFrameReleaseHelper",
            "Unable to query display refresh rate");

      // Both fields get the same sentinel, Long.MIN_VALUE + 1, when no display is available.
      helper.vsyncDurationNs = -9223372036854775807L;
      helper.vsyncOffsetNs = -9223372036854775807L;
    }
  }

  public InputCallbackAdapter(int kind_, Object payload_) {
    kind = kind_;
    payload = payload_;
  }
}
