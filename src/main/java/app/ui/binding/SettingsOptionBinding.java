/*
 * Turns the nine row variables into view state. Each setter stores its value, ORs one bit into
 * dirtyFlags, notifies the property and requests a rebind. executeBindings then takes and clears
 * the bits under the lock and updates only the views whose inputs changed. The three
 * ObservableBoolean flags are registered again as local fields 0 to 2 on each relevant bind, so a
 * later set() on one of them marks its bit through onFieldChange. The switch's listener writes its
 * state into enabledFlag, so the flag and the switch agree after the next bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import adapters.ViewBindingAdapter;

import com.ralvenex.myco.smartsense.BR;

/**
 * Binding of settings_option, a merge layout of four views: the label (slot 0), the option text
 * (1), the switch (2) and a guideline (3). The ids the views take and the view the row sits below
 * come from variables, so one layout serves every row. The switch shows enabledFlag and writes
 * every change back to it.
 * Flag bits: 0x1, 0x2 and 0x4 are changes inside enabledFlag, readOnly and capable; 0x8 to 0x800
 * are the setters; 0x1000 is a full refresh.
 */
public final class SettingsOptionBinding extends LayoutSettingOptionBinding {

    /**
     * FULL sits above all the field and setter bits (0x1 to 0x800); invalidateAll sets it alone,
     * and every branch of executeBindings tests for it.
     */
    private static final long FULL = 0x1000L;

    private final TextView labelView;
    private final TextView optionView;
    private final CompoundButton switchView;
    /**
     * All ones at first, so the row counts as pending until its first bind.
     */
    private long dirtyFlags = -1;

    public SettingsOptionBinding(DataBindingComponent bindingComponent, View[] root) {
        // A merge layout has no single root, so the views arrive as an array; mapBindings reads
        // four slots with no includes or id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private SettingsOptionBinding(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        super(bindingComponent, root[0], (Guideline) bindings[3]);
        this.labelView = (TextView) bindings[0];
        // mapBindings found these views by their tags; each tag is cleared once the view is read.
        this.labelView.setTag(null);
        this.optionView = (TextView) bindings[1];
        this.optionView.setTag(null);
        this.switchView = (CompoundButton) bindings[2];
        this.switchView.setTag(null);
        this.guideline.setTag(null);
        // the inverse binding: the switch's state goes back into enabledFlag
        this.switchView.setOnCheckedChangeListener((button, checked) -> {
            // The flag is read when the switch changes, so the current object is the one written;
            // with no flag set, the state stays on the switch alone.
            ObservableBoolean flag = this.enabledFlag;
            if (flag != null) {
                flag.set(checked);
            }
        });
        // Tags every view of the merge, so the binding can be found from any of them.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with FULL, so every branch in executeBindings runs on the next
            // pass.
            dirtyFlags = FULL;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * ORs the bit, so several setters before one pass merge into one bind; for example, setLabel
     * then setTitle leaves 0x208.
     */
    private void set(long flag, int variableId) {
        synchronized (this) {
            dirtyFlags |= flag;
        }
        // Notifies this binding's own property listeners; the views themselves change only in
        // executeBindings.
        notifyPropertyChanged(variableId);
        requestRebind();
    }

    @Override
    public void setLabel(String label) {
        this.label = label;
        set(0x8L, BR.label);
    }

    @Override
    public void setEnabledFlag(ObservableBoolean enabledFlag) {
        this.enabledFlag = enabledFlag;
        set(0x10L, BR.enabledFlag);
    }

    @Override
    public void setReadOnly(ObservableBoolean readOnly) {
        this.readOnly = readOnly;
        set(0x20L, BR.readOnly);
    }

    @Override
    public void setCapable(ObservableBoolean capable) {
        this.capable = capable;
        set(0x40L, BR.capable);
    }

    @Override
    public void setLabelId(Integer labelId) {
        this.labelId = labelId;
        set(0x80L, BR.labelId);
    }

    @Override
    public void setOptionId(Integer optionId) {
        this.optionId = optionId;
        set(0x100L, BR.optionId);
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        set(0x200L, BR.title);
    }

    @Override
    public void setSwitchId(Integer switchId) {
        this.switchId = switchId;
        set(0x400L, BR.switchId);
    }

    @Override
    public void setPreviousId(Integer previousId) {
        this.previousId = previousId;
        set(0x800L, BR.previousId);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Casts by id, so a value of the wrong type throws ClassCastException; an unknown id
        // returns false and changes nothing.
        if (variableId == BR.label) {
            setLabel((String) variable);
        } else if (variableId == BR.enabledFlag) {
            setEnabledFlag((ObservableBoolean) variable);
        } else if (variableId == BR.readOnly) {
            setReadOnly((ObservableBoolean) variable);
        } else if (variableId == BR.capable) {
            setCapable((ObservableBoolean) variable);
        } else if (variableId == BR.labelId) {
            setLabelId((Integer) variable);
        } else if (variableId == BR.optionId) {
            setOptionId((Integer) variable);
        } else if (variableId == BR.title) {
            setTitle((String) variable);
        } else if (variableId == BR.switchId) {
            setSwitchId((Integer) variable);
        } else if (variableId == BR.previousId) {
            setPreviousId((Integer) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Local fields 0, 1 and 2 are enabledFlag, readOnly and capable, registered in executeBindings.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the three registered flags, and only whole-value changes; local field 3 or higher
        // is refused.
        if (fieldId != BR._all || localFieldId < 0 || localFieldId > 2) {
            return false;
        }
        synchronized (this) {
            // The shift keeps each flag's bit below the setter bits; capable's field 2, for
            // example, becomes 0x4.
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // 0x11 covers enabledFlag changing inside (0x1) or being replaced by its setter (0x10);
        // either one moves the registration and reads the value again.
        if ((dirtyFlags & (0x11L | FULL)) != 0) {
            ObservableBoolean enabledFlag = this.enabledFlag;
            updateRegistration(0, enabledFlag);
            // With no flag set, the switch shows unchecked.
            CompoundButtonBindingAdapter.setChecked(switchView, enabledFlag != null && enabledFlag.get());
        }
        // 0x66 is 0x2 | 0x4 (inner changes) plus 0x20 | 0x40 (setters); both flags feed one
        // enabled state, so a change to any of them recomputes it.
        if ((dirtyFlags & (0x66L | FULL)) != 0) {
            ObservableBoolean readOnly = this.readOnly;
            ObservableBoolean capable = this.capable;
            updateRegistration(1, readOnly);
            updateRegistration(2, capable);
            // locked while read-only; without a capability flag the switch is free
            switchView.setEnabled(!(readOnly != null && readOnly.get()) && (capable == null || capable.get()));
        }
        if ((dirtyFlags & (0x8L | FULL)) != 0) {
            TextViewBindingAdapter.setText(labelView, label);
        }
        if ((dirtyFlags & (0x200L | FULL)) != 0) {
            TextViewBindingAdapter.setText(optionView, title);
        }
        if ((dirtyFlags & (0x80L | FULL)) != 0) {
            // the option text and the switch sit below the label
            int labelId = safeUnbox(this.labelId);
            ViewBindingAdapter.setViewId(labelView, labelId);
            ViewBindingAdapter.placeBelow(optionView, labelId);
            ViewBindingAdapter.placeBelow(switchView, labelId);
        }
        if ((dirtyFlags & (0x100L | FULL)) != 0) {
            // A null optionId becomes 0, as with the label.
            ViewBindingAdapter.setViewId(optionView, safeUnbox(optionId));
        }
        if ((dirtyFlags & (0x400L | FULL)) != 0) {
            ViewBindingAdapter.setViewId(switchView, safeUnbox(switchId));
        }
        if ((dirtyFlags & (0x800L | FULL)) != 0) {
            // A null previousId places the label below id 0; only setPreviousId or a full refresh
            // moves it again.
            ViewBindingAdapter.placeBelow(labelView, safeUnbox(previousId));
        }
    }
}
