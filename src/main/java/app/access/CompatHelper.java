package app.access;

import android.media.AudioAttributes;
import android.net.ssl.SSLSockets;

import javax.net.ssl.SSLSocket;

public final class CompatHelper {

    /**
     * Sets the allowed capture policy on the given builder.
     * @param builder instance to set
     * @param capturePolicy param value to set
     */
    public static void setCapturePolicy(AudioAttributes.Builder builder, int capturePolicy) {
        // setAllowedCapturePolicy exists only from API level 29, so callers must check the SDK
        // level before calling.
        builder.setAllowedCapturePolicy(capturePolicy);
    }

    /**
     * Enables session tickets on the given socket using android.net.ssl.SSLSockets.
     * @param sslSocket instance to set
     */
    public static void enableSessionTickets(SSLSocket sslSocket) {
        // SSLSockets is also an API level 29 class.
        SSLSockets.setUseSessionTickets(sslSocket, true);
    }
}
