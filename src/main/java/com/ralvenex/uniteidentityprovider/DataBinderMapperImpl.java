/*
 * Binds the identity provider library's only layout. getDataBinder builds an AlertDialogBinding
 * only when both the layout id and the root's "layout/alert_dialog_0" tag match. getLayoutId maps
 * that tag back to the layout id.
 */
package com.ralvenex.uniteidentityprovider;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvenex.myco.smartsense.R;

import databinding.AlertDialogBinding;

/**
 * Mapper of the identity provider library's layout: the alert dialog that reports a failed session
 * hand-over (UiUtils.showAlertDialog). The app's mapper chains it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Any other layout id returns null, so the chaining mapper can try another library's
        // mapper.
        if (layoutId == R.layout.alert_dialog) {
            Object tag = view.getTag();
            if ("layout/alert_dialog_0".equals(tag)) {
                return new AlertDialogBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for alert_dialog is invalid. Received: " + tag);
        }
        return null;
    }

    /** The layout has no merge root. */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Any other tag, null included, gives 0, since equals is called on the literal.
        return "layout/alert_dialog_0".equals(tag) ? R.layout.alert_dialog : 0;
    }

    /** The layout declares no variables. */
    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
