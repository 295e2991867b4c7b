/*
 * Turns inflated views of the logger library's two dialog layouts into their binding classes, and
 * maps layout tags back to layout ids. getDataBinder checks the layout id first and then the root
 * view's tag, which data binding sets to "layout/<name>_0" when it inflates the layout.
 * getLayoutId does the reverse lookup from tag to id.
 */
package com.ralvenex.uniteascomlogger;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvenex.myco.smartsense.R;

import databinding.HiddenMenuBinding;
import databinding.LogSettingsBinding;

/**
 * Mapper of the logger library's layouts: the hidden-menu dialog and the log settings dialog. The
 * app's mapper chains it, so DataBindingUtil finds these layouts too.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        if (layoutId == R.layout.hidden_menu_dialog) {
            // The literal is the receiver of equals, so a null tag falls through to the exception
            // instead of throwing NullPointerException.
            if ("layout/hidden_menu_dialog_0".equals(tag)) {
                return new HiddenMenuBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for hidden_menu_dialog is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.settings_dialog) {
            if ("layout/settings_dialog_0".equals(tag)) {
                return new LogSettingsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for settings_dialog is invalid. Received: " + tag);
        }
        // Null means the layout is not one of this library's, which lets the chaining mapper ask
        // the other mappers.
        return null;
    }

    /** Neither layout has a merge root. */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if ("layout/hidden_menu_dialog_0".equals(tag)) {
            return R.layout.hidden_menu_dialog;
        }
        if ("layout/settings_dialog_0".equals(tag)) {
            return R.layout.settings_dialog;
        }
        // 0 stands for an unknown tag, because a layout resource never has id 0.
        return 0;
    }

    /** The library's layouts declare no variables. */
    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
