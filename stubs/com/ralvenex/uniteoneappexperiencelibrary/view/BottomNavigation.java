/*
 * Stand-in for the bottom navigation bar of the maker's "one app experience" library, which is not
 * served. The app only places it in activity_main and looks it up by id; it calls nothing on it, so
 * the stand-in is an empty bar.
 */
package com.ralvenex.uniteoneappexperiencelibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BottomNavigation extends FrameLayout {

    public BottomNavigation(Context context) {
        super(context);
    }

    public BottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
