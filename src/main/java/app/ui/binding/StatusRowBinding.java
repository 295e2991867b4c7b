/*
 * Binds a row of a label TextView, a value TextView and a divider that may span several root
 * views. Six setters store a text or id, set one dirty bit each and request a rebind;
 * executeBindings snapshots the bits and applies only the changes they mark. Ids are set on the
 * views through setViewId and handed to placeBelow in a chain: anchorId for the label, labelId for
 * the value and valueId for the divider.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import adapters.ViewBindingAdapter;

import com.ralvenex.myco.smartsense.BR;

public final class StatusRowBinding extends ValuesBinding {

    /**
     * Bits: 0x1 value, 0x2 anchorId, 0x4 labelId, 0x8 valueId, 0x10 label, 0x20 dividerId, 0x40
     * full invalidate.
     */
    public long dirtyFlags = -1;
    public final TextView labelView;
    public final TextView valueView;
    public final View dividerView;

    public StatusRowBinding(DataBindingComponent bindingComponent, View[] root) {
        // The layout can have several top-level views, so mapBindings walks each root for the
        // three tagged slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private StatusRowBinding(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // The first root view stands as this binding's root for the base class.
        super(bindingComponent, root[0]);
        this.labelView = (TextView) bindings[0];
        this.labelView.setTag(null);
        this.valueView = (TextView) bindings[1];
        this.valueView.setTag(null);
        this.dividerView = (View) bindings[2];
        this.dividerView.setTag(null);
        // setRootTag tags every root view with this binding, not just root[0].
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x40 is part of every mask in executeBindings, so the first pass applies all six
            // values.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setValue(String value) {
        this.value = value;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.value);
        super.requestRebind();
    }

    /**
     * A null anchorId becomes 0 in executeBindings and reaches placeBelow as 0.
     */
    @Override
    public final void setAnchorId(Integer anchorId) {
        this.anchorId = anchorId;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.anchorId);
        super.requestRebind();
    }

    @Override
    public final void setDividerId(Integer dividerId) {
        this.dividerId = dividerId;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.dividerId);
        super.requestRebind();
    }

    @Override
    public final void setLabelId(Integer labelId) {
        this.labelId = labelId;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.labelId);
        super.requestRebind();
    }

    @Override
    public final void setLabel(String label) {
        this.label = label;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.label);
        super.requestRebind();
    }

    @Override
    public final void setValueId(Integer valueId) {
        this.valueId = valueId;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.valueId);
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // Ids other than the six return false; a value of the wrong type throws ClassCastException
        // in its cast.
        if (variableId == BR.anchorId) {
            setAnchorId((Integer) variable);
        } else if (variableId == BR.dividerId) {
            setDividerId((Integer) variable);
        } else if (variableId == BR.labelId) {
            setLabelId((Integer) variable);
        } else if (variableId == BR.label) {
            setLabel((String) variable);
        } else if (variableId == BR.valueId) {
            setValueId((Integer) variable);
        } else if (variableId == BR.value) {
            setValue((String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // boolean flag that determines if a field binding dirtyFlags bit be set.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing under the lock means a setter that runs during this pass marks a bit for
            // the next pass instead of being lost.
            this.dirtyFlags = 0;
        }
        final String value = this.value;
        final Integer anchorId = this.anchorId;
        final Integer labelId = this.labelId;
        final Integer valueId = this.valueId;
        final String label = this.label;
        final Integer dividerId = this.dividerId;
        final int anchorIdInt;
        final int valueIdInt;
        // Each mask pairs one setter bit with 0x40. For example, 0x60 = 0x20 from setDividerId
        // | 0x40. safeUnbox turns a null Integer into 0. Values that are not dirty stay 0 and are
        // never applied.
        final int dividerIdInt = (dirtyFlags & 0x60L) != 0 ? ViewDataBinding.safeUnbox(dividerId) : 0;
        final int labelIdInt = (dirtyFlags & 0x44L) != 0 ? ViewDataBinding.safeUnbox(labelId) : 0;
        anchorIdInt = (dirtyFlags & 0x42L) != 0 ? ViewDataBinding.safeUnbox(anchorId) : 0;
        valueIdInt = (dirtyFlags & 0x48L) != 0 ? ViewDataBinding.safeUnbox(valueId) : 0;
        // Example: setLabel("Speed") alone sets 0x10, which only 0x50 matches, so just the label
        // text is written.
        if ((dirtyFlags & 0x50L) != 0) {
            TextViewBindingAdapter.setText(this.labelView, label);
        }
        // labelView is also written at the block above. When both bits are dirty in one pass, this
        // call runs after setText.
        if ((dirtyFlags & 0x44L) != 0) {
            ViewBindingAdapter.setViewId(this.labelView, labelIdInt);
            // Example: setLabelId(5) alone sets 0x4; labelView gets id 5 and valueView gets
            // placeBelow with 5, while no other block runs.
            ViewBindingAdapter.placeBelow(this.valueView, labelIdInt);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            // Only the label view takes the anchor, so a changed anchorId leaves the value and
            // divider calls alone.
            ViewBindingAdapter.placeBelow(this.labelView, anchorIdInt);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            TextViewBindingAdapter.setText(this.valueView, value);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            ViewBindingAdapter.setViewId(this.valueView, valueIdInt);
            // Same chaining as labelId: the value view's id goes to the divider's placeBelow.
            ViewBindingAdapter.placeBelow(this.dividerView, valueIdInt);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // The divider's own id has no further consumer in this row.
            ViewBindingAdapter.setViewId(this.dividerView, dividerIdInt);
        }
    }
}
