/*
 * Builds and shows an AlertDialog in one call and returns it, so callers can dismiss it later.
 */
package common

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/** Shows the app's plain dialogs: a title, a message and only the buttons whose text is given. */
object AlertDialogs {
    @JvmStatic
    fun show(
        context: Context,
        title: String?,
        message: String?,
        cancelable: Boolean = true,
        positiveText: String? = null,
        positiveListener: DialogInterface.OnClickListener? = null,
        negativeText: String? = null,
        negativeListener: DialogInterface.OnClickListener? = null,
    ): AlertDialog {
        // With cancelable false, the back key and touches outside the dialog no longer close it.
        val builder = AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(cancelable)
        // A null listener still gives a button; tapping it only dismisses the dialog.
        if (positiveText != null) builder.setPositiveButton(positiveText, positiveListener)
        if (negativeText != null) builder.setNegativeButton(negativeText, negativeListener)
        return builder.show()
    }

    /**
     * Forwards every argument to show unchanged, so both names behave alike.
     */
    @JvmStatic
    fun showDialog(
        context: Context,
        title: String?,
        message: String?,
        cancelable: Boolean = true,
        positiveText: String? = null,
        positiveListener: DialogInterface.OnClickListener? = null,
        negativeText: String? = null,
        negativeListener: DialogInterface.OnClickListener? = null,
    ) = show(context, title, message, cancelable, positiveText, positiveListener, negativeText, negativeListener)
}
