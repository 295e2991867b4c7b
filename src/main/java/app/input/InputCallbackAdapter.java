/*
 * One object, built from a kind code and an untyped payload, serves several unrelated callback
 * interfaces: committing IME content into a View, notifying player listeners of metadata or event
 * batches, handing out a DRM session manager, converting FLAC seek times, and updating a
 * frame-release helper's vsync timing. Each method casts payload to the type it expects, so the
 * adapter must be built with a payload matching the callback it is used for; a mismatch fails with
 * ClassCastException. Only invoke(Object) reads kind.
 */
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

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Player;

import com.google.android.exoplayer2.util.ExoFlags;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.util.Util;

import video.FrameReleaseHelper;

public final class InputCallbackAdapter implements InputConnectionCompat.OnCommitContentListener,
        ListenerSet.Event, ListenerSet.IterationFinishedEvent,
        FrameReleaseHelper.DisplayHelper.Listener,
        DrmSessionManagerProvider {
  public final Object payload;
  public final int kind;

  @Override public final DrmSessionManager get(MediaItem mediaItem) {
    // Ignores mediaItem and returns the same payload for every item.
    return (DrmSessionManager) payload;
  }

  // BinarySearchSeeker.SeekTimestampConverter is open only to BinarySearchSeeker subclasses, so a
  // FLAC seeker passes this method as adapter::timeUsToTargetTime.
  public final long timeUsToTargetTime(long timeUs) {
    FlacStreamMetadata flacMetadata = (FlacStreamMetadata) payload;

    // Converts microseconds to a sample index, multiplying before dividing to keep precision, then
    // clamps to [0, totalSamples - 1]; e.g. 1,500,000 us at 44,100 Hz gives 66,150, while a time
    // past the end clamps to the last sample.
    return Util.constrainValue(timeUs * flacMetadata.sampleRate / C.MICROS_PER_SECOND, 0, flacMetadata.totalSamples - 1);
  }

  @Override public final void invoke(Object listener) {
    // Kind 2 treats payload as MediaMetadata. Any other kind treats it as the Player and reports
    // its current MediaMetadata.
    switch (kind) {
      default:
        Player player = (Player) payload;

        Player.EventListener playerListener = (Player.EventListener) listener;

        playerListener.onMediaMetadataChanged(player.getMediaMetadata());

        break;
      case 2:
        MediaMetadata mediaMetadata = (MediaMetadata) payload;

        Player.EventListener metadataListener = (Player.EventListener) listener;

        metadataListener.onMediaMetadataChanged(mediaMetadata);

        break;
    }
  }

  @Override public final void invoke(Object listener, ExoFlags flags) {
    Player.EventListener eventListener = (Player.EventListener) listener;

    // Wraps the flag set in Player.Events and passes the payload as the player that raised them.
    eventListener.onEvents((Player) payload, new Player.Events(flags));
  }

  @Override public final boolean onCommitContent(InputContentInfoCompat inputContentInfo, int flags, Bundle params) {
    View contentView = (View) payload;

    // Permission handling and the extra below apply only on API 25+, where InputContentInfo
    // exists; older devices go straight to building the ClipData.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
      // The IME asks for read permission on the content URI.
      if ((flags & InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
        try {
          // A failure reports the commit as not handled, so ContentCommitConnection falls back to
          // the wrapped connection.
          inputContentInfo.requestPermission();
        } catch (Exception e) {
          Log.w("InputConnectionCompat",
                "Can't insert content from IME; requestPermission() failed", e);

          return false;
        }

        InputContentInfo contentInfo = (InputContentInfo) inputContentInfo.unwrap();

        // Copies params instead of changing the caller's Bundle, or creates one when none was
        // passed, before attaching the platform InputContentInfo under the androidx extra key.
        if (params == null) {
          params = new Bundle();
        } else {
          params = new Bundle(params);
        }

        params.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO",
                contentInfo);
      }
    }

    ClipDescription description = inputContentInfo.getDescription();

    Uri contentUri = inputContentInfo.getContentUri();

    ClipData clipData = new ClipData(description,
                                     new ClipData.Item(contentUri));

    ContentInfoCompat.Builder builder =
        new ContentInfoCompat.Builder(clipData,
                     ContentInfoCompat.SOURCE_INPUT_METHOD);

    builder.setLinkUri(inputContentInfo.getLinkUri());

    builder.setExtras(params);

    // performReceiveContent returns the part of the content that was not consumed, so null means
    // the View took all of it and the commit counts as handled.
    return ViewCompat.performReceiveContent(contentView, builder.build()) == null;
  }

  public final void updateRefreshRate(Display display) {
    FrameReleaseHelper frameReleaseHelper = (FrameReleaseHelper) payload;

    long vsyncDuration = 0L;

    if (display != null) {
      float refreshRate = display.getRefreshRate();

      // Turns frames per second into a vsync period in nanoseconds; e.g. 60 Hz gives 16,666,666 ns
      // and an offset of 13,333,332 ns, which is 80% of the period.
      vsyncDuration = (long) (1.0E9 / refreshRate);

      frameReleaseHelper.vsyncDurationNs = vsyncDuration;

      frameReleaseHelper.vsyncOffsetNs = vsyncDuration * 80 / 100;
    } else {
      Log.w("VideoFrameReleaseHelper",
            "Unable to query display refresh rate");

      // Without a display both fields become C.TIME_UNSET rather than keeping earlier values.
      frameReleaseHelper.vsyncDurationNs = C.TIME_UNSET;
      frameReleaseHelper.vsyncOffsetNs = C.TIME_UNSET;
    }
  }

  public InputCallbackAdapter(int kind_, Object payload_) {
    kind = kind_;
    payload = payload_;
  }
}
