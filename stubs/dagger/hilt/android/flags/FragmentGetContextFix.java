// Stand-in for Hilt's dagger.hilt.android.flags.FragmentGetContextFix (hilt-android 2.40 and later;
// the served hilt-android 2.38.1 does not have it). The real class reads an optional
// @DisableFragmentGetContextFix flag from the application's component and answers true when none
// is bound; this app binds none, so the answer is that default.
package dagger.hilt.android.flags;

import android.content.Context;

public final class FragmentGetContextFix {
    private FragmentGetContextFix() {}

    /** Whether a Hilt fragment keeps returning its context wrapper after it is detached. */
    public static boolean isFragmentGetContextFixDisabled(Context context) {
        return true;
    }
}
