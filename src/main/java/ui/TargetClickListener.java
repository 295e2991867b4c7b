/*
 * On any click, casts target to ClientSettingsFragment and dismisses it without looking at the
 * clicked view; a target of any other type makes the click throw ClassCastException.
 */
package ui;

import android.view.View;

import app.clientdetails.ClientSettingsFragment;

/**
 * The client settings dialog's Cancel button (caseIndex 2): closes the dialog without sending
 * anything.
 */
public final class TargetClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final Object target;

    public TargetClickListener(int caseIndex, Object target) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        ((ClientSettingsFragment) target).dismiss();
    }
}
