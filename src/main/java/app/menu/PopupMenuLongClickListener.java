/*
 * Shows a hidden settings popup when the user long-presses on the about screen. The hidden_menu
 * layout is inflated into a PopupWindow with a single checkbox. The checkbox is ticked from the
 * stored "nurse_presence_capability" flag, and an ActionClickListener with id 0 writes each new
 * state back under the same key. The popup is anchored below the about screen's date view and the
 * press is reported as consumed. Both SmartSensePreferences and the fragment's binding must
 * already be set, otherwise an exception is thrown.
 */
package app.menu;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.ralvenex.myco.smartsense.R;
import com.ralvenex.myco.smartsense.about.AboutFragment;
import com.ralvenex.myco.smartsense.util.SmartSensePreferences;

import app.ui.binding.AboutBinding;
import app.ui.binding.CheckboxBinding;

import kotlin.jvm.internal.Intrinsics;

public final class PopupMenuLongClickListener implements View.OnLongClickListener {
    public final LayoutInflater inflater;
    public final AboutFragment aboutFragment;

    @Override
    public final boolean onLongClick(View view) {
        LayoutInflater inflater = this.inflater;
        Intrinsics.checkNotNullParameter(inflater, "$inflater");
        AboutFragment aboutFragment = this.aboutFragment;
        Intrinsics.checkNotNullParameter(aboutFragment, "this$0");
        CheckboxBinding menuBinding = DataBindingUtil.inflate(inflater, R.layout.hidden_menu, null, false);
        Intrinsics.checkNotNullExpressionValue(menuBinding, "inflate(inflater)");
        View rootView = menuBinding.getRoot();
        // The popup wraps its content in both dimensions, and the final true makes it focusable.
        PopupWindow popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        FragmentActivity activity = aboutFragment.requireActivity();
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.custom_popup_background));
        popupWindow.setElevation(16.0f);
        SharedPreferences sharedPreferences = SmartSensePreferences.sharedPreferences;
        if (sharedPreferences != null) {
            // Defaults to false when the flag has never been saved.
            menuBinding.checkbox.setChecked(sharedPreferences.getBoolean("nurse_presence_capability", false));
            // Id 0 selects the checkbox branch of ActionClickListener, with this binding as its
            // target.
            menuBinding.checkbox.setOnClickListener(new ActionClickListener(0, menuBinding));
            AboutBinding aboutBinding = aboutFragment.binding;
            if (aboutBinding != null) {
                // Zero offsets place the popup directly below the date view; returning true keeps
                // the long press from also triggering a click.
                popupWindow.showAsDropDown(aboutBinding.date, 0, 0);
                return true;
            }
            // Reached only when the fragment's binding is still null.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
        throw null;
    }

    public PopupMenuLongClickListener(LayoutInflater layoutInflater, AboutFragment aboutFragment) {
        this.inflater = layoutInflater;
        this.aboutFragment = aboutFragment;
    }
}
