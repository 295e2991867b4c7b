/*
 * Lets data-binding expressions give repeated rows ids at run time and stack them: setViewId tags
 * an included row, and placeBelow hangs the next row under that tag. Both only write view
 * properties, so the layout pass resolves the chain.
 */
package adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The app's own binding adapters, for rows of views whose ids are given at run time (the profile
 * and settings rows are one layout each, included several times into a ConstraintLayout). A value
 * of 0 means the variable is not set yet and leaves the view as it is.
 */
public final class ViewBindingAdapter {

    private ViewBindingAdapter() {
    }

    /**
     * Gives the view the id held by a layout variable, so that other views can be placed by it.
     */
    public static void setViewId(View view, int id) {
        if (id != 0) {
            view.setId(id);
        }
    }

    /**
     * Places the view below the view with the given id (top to bottom of it).
     */
    public static void placeBelow(View view, int anchorId) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Views in another kind of parent have other LayoutParams and stay as they are.
        if (anchorId != 0 && params instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams constraints = (ConstraintLayout.LayoutParams) params;
            // The old top-to-top pin is cleared so it cannot compete with the new anchor.
            constraints.topToTop = ConstraintLayout.LayoutParams.UNSET;
            constraints.topToBottom = anchorId;
            // Setting the params back requests a new layout.
            view.setLayoutParams(constraints);
        }
    }
}
