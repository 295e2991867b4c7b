/*
 * Wraps an InputConnection so content committed by an input method goes first to an
 * InputCallbackAdapter listener, and reaches the wrapped connection only when that listener
 * declines it.
 */
package app.input;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

public final class ContentCommitConnection extends InputConnectionWrapper {
  public final InputConnectionCompat.OnCommitContentListener target;

  @Override public final boolean commitContent(InputContentInfo contentInfo, int flags, Bundle opts) {
    // The listener gets null when the info is null or the device is below API 25 (N_MR1);
    // otherwise the platform object is wrapped.
    InputContentInfoCompat wrappedInfo = (contentInfo == null ||
    Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) ?
        null : InputContentInfoCompat.wrap(contentInfo);

    if (target.onCommitContent(
            wrappedInfo, flags, opts)) {
      return true;
    }

    return super.commitContent(contentInfo, flags, opts);
  }

  public ContentCommitConnection(InputConnection peer, InputCallbackAdapter adapter) {
    // Passing false makes the wrapper immutable, so setTarget cannot later swap out the peer
    // connection.
    super(peer, false);

    target = adapter;
  }
}
