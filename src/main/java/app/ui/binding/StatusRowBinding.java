package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import adapters.ViewBindingAdapter;

import com.ralvenex.myco.smartsense.BR;

/**
 * Binds two texts and four numbers onto three views. Each setter sets one dirty bit, and
 * executeBindings applies only the views whose bits are set.
 */
public final class StatusRowBinding extends ValuesBinding {

    /**
     * Starts at -1 so every bit is set. The constructor's invalidateAll narrows it to 0x40, and
     * executeBindings clears it. Read and written only under the lock on this.
     */
    public long dirtyFlags = -1;
    public final TextView titleView;
    public final TextView valueView;
    public final View iconView;

    public StatusRowBinding(DataBindingComponent bindingComponent, View[] root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private StatusRowBinding(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        super(bindingComponent, root[0]);
        this.titleView = (TextView) bindings[0];
        this.titleView.setTag(null);
        this.valueView = (TextView) bindings[1];
        this.valueView.setTag(null);
        this.iconView = (View) bindings[2];
        this.iconView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x40 is part of every mask in executeBindings, so a full invalidation rebinds every
            // view at once.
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
    public final void setValue(String firstText) {
        this.firstText = firstText;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public final void setAnchorId(Integer firstNumber) {
        this.firstNumber = firstNumber;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void setDividerId(Integer fourthNumber) {
        this.fourthNumber = fourthNumber;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final void setLabelId(Integer secondNumber) {
        this.secondNumber = secondNumber;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public final void setLabel(String firstText) {
        this.secondText = firstText;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public final void setValueId(Integer thirdNumber) {
        this.thirdNumber = thirdNumber;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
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
            // Copy and clear under the lock. A setter that runs during binding then sets its bit
            // again and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final String firstText = this.firstText;
        final Integer firstNumber = this.firstNumber;
        final Integer secondNumber = this.secondNumber;
        final Integer thirdNumber = this.thirdNumber;
        final String secondText = this.secondText;
        final Integer fourthNumber = this.fourthNumber;
        final int textColorLeft;
        final int textColorRight;
        // Each mask pairs one setter bit with 0x40. For example, 0x60 = 0x20 from setSecondNumber
        // | 0x40. safeUnbox turns a null Integer into 0. Values that are not dirty stay 0 and are
        // never applied.
        final int fourthNumberInt = (dirtyFlags & 0x60L) != 0 ? ViewDataBinding.safeUnbox(fourthNumber) : 0;
        final int secondNumberInt = (dirtyFlags & 0x44L) != 0 ? ViewDataBinding.safeUnbox(secondNumber) : 0;
        textColorLeft = (dirtyFlags & 0x42L) != 0 ? ViewDataBinding.safeUnbox(firstNumber) : 0;
        textColorRight = (dirtyFlags & 0x48L) != 0 ? ViewDataBinding.safeUnbox(thirdNumber) : 0;
        if ((dirtyFlags & 0x50L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, secondText);
        }
        // titleView is also written at the block above. When both bits are dirty in one pass, this
        // call runs after setText.
        if ((dirtyFlags & 0x44L) != 0) {
            ViewBindingAdapter.setViewId(this.titleView, secondNumberInt);
            ViewBindingAdapter.placeBelow(this.valueView, secondNumberInt);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            ViewBindingAdapter.placeBelow(this.titleView, textColorLeft);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            TextViewBindingAdapter.setText(this.valueView, firstText);
        }
        // valueView was written by the two blocks above, so here too the last call in this pass is
        // applied last.
        if ((dirtyFlags & 0x48L) != 0) {
            ViewBindingAdapter.setViewId(this.valueView, textColorRight);
            ViewBindingAdapter.placeBelow(this.iconView, textColorRight);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            ViewBindingAdapter.setViewId(this.iconView, fourthNumberInt);
        }
    }
}
