package app.access;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * Span that, when clicked, sends an accessibility action carrying its span id to the host's
 * accessibility node.
 */
public final class ClickableAccessSpan extends ClickableSpan {

    public final int spanId;
    public final AccessibilityNodeInfoCompat host;
    public final int actionId;

    public ClickableAccessSpan(int spanId, AccessibilityNodeInfoCompat host, int actionId) {
        this.spanId = spanId;
        this.host = host;
        this.actionId = actionId;
    }

    /**
     * The clicked widget is ignored. The action always goes to host.info, using the id given at
     * construction.
     */
    @Override
    public final void onClick(View widget) {
        // Forward the click to the host's accessibility node.
        Bundle arguments = new Bundle();
        // Each click builds a fresh bundle, so the action receives only this span's id under this
        // fixed key.
        arguments.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", spanId);
        host.performAction(actionId, arguments);
    }
}
