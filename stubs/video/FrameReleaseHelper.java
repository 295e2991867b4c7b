package video;

import android.view.Display;

/**
 * Stand-in for the vsync state of ExoPlayer's VideoFrameReleaseHelper. The served class keeps its
 * display listener (inside a package-private interface) and its vsync fields private, so the
 * project's refresh-rate callback, app.input.InputCallbackAdapter.updateRefreshRate, writes here.
 */
public class FrameReleaseHelper {
    /**
     * ExoPlayer's helper starts both vsync fields at C.TIME_UNSET; here they start at 0.
     */
    public long vsyncDurationNs;
    public long vsyncOffsetNs;

    public interface DisplayHelper {
        /** Told when the default display changes. */
        interface Listener {
            void updateRefreshRate(Display display);
        }
    }
}
