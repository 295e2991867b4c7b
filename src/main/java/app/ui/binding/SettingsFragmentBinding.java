/*
 * Binds the settings screen: three includes of the option row layout, a progress include, two
 * buttons, a title and a divider. Resource text is pushed into the three rows only after a full
 * invalidation, while every executeBindings() also runs the four includes. Observer slots 0 to 3
 * track the first, second and third rows and the progress include. Each sets its own dirty bit (1,
 * 2, 4, 8) when that include changes as a whole.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvenex.myco.smartsense.BR;
import com.ralvenex.myco.smartsense.R;

public final class SettingsFragmentBinding extends SettingsBinding {

    /**
     * -1 marks everything dirty until invalidateAll() replaces it with 16.
     */
    public long dirtyFlags;

    public static final ViewDataBinding.IncludedLayouts includedLayouts;

    public static final SparseIntArray VIEW_IDS;

    public SettingsFragmentBinding(final DataBindingComponent bindingComponent, final View view) {
        // Nine slots: the includes sit under the root at 1 to 4 in the order first row, second
        // row, third row, progress. VIEW_IDS maps the title, the divider and the cancel and ok
        // buttons to 5 to 8.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, includedLayouts, VIEW_IDS));
    }

    /**
     * The base constructor takes its arguments in a different order from the slots: first, second,
     * cancel (7), third, ok (8), progress. The casts must keep matching that order.
     */
    private SettingsFragmentBinding(final DataBindingComponent bindingComponent, final View view, final Object[] objects) {
        // The title (5) and the divider (6) are looked up but not kept.
        super(bindingComponent, view, (LayoutSettingOptionBinding)(objects[1]), (LayoutSettingOptionBinding)(objects[2]), (Button)(objects[7]), (LayoutSettingOptionBinding)(objects[3]), (Button)(objects[8]), (ProgressLayoutBinding)(objects[4])); this.dirtyFlags = -1L;

        ((ConstraintLayout)(objects[0])).setTag(null);

        // Each include is registered as a child binding so it follows this binding's lifecycle
        // owner.
        this.setContainedBinding(this.firstOption);
        this.setContainedBinding(this.secondOption);
        this.setContainedBinding(this.thirdOption);
        this.setContainedBinding(this.progressBar);

        // The tag lets code holding the view find this binding. invalidateAll() runs last because it touches
        // the includes assigned above.
        view.setTag(R.id.dataBinding, this); this.invalidateAll();
    }

    /**
     * The layout declares no variables.
     */
    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        return false;
    }

    @Override
    public final boolean onFieldChange(final int index, final Object object, final int change) {
        // Indexes 0 to 3 stand for the first row, second row, third row and progress include; an
        // unknown index returns false.
        switch (index) {
            case 0:
                return this.onChangeFirstOption((LayoutSettingOptionBinding)(object), change);
            case 1:
                return this.onChangeSecondOption((LayoutSettingOptionBinding)(object), change);
            case 2:
                return this.onChangeThirdOption((LayoutSettingOptionBinding)(object), change);
            case 3:
                return this.onChangeProgressBar((ProgressLayoutBinding)(object), change);
        }

        return false;
    }

    private boolean onChangeProgressBar(final ProgressLayoutBinding object, final int change) {
        // A whole-object change sets bit 8. Bits 1 to 8 do not trigger the resource text, which
        // needs bit 16.
        if (change == BR._all) {
            synchronized (this) {
                this.dirtyFlags = dirtyFlags | 8L;
            }

            return true;
        }

        return false;
    }

    private boolean onChangeSecondOption(final LayoutSettingOptionBinding object, final int change) {
        if (change == BR._all) {
            synchronized (this) { this.dirtyFlags = dirtyFlags | 2L; }
            return true;
        }

        return false;
    }

    private boolean onChangeThirdOption(final LayoutSettingOptionBinding object, final int change) {
        if (change == BR._all) {
            synchronized (this) { this.dirtyFlags = dirtyFlags | 4L; }
            return true;
        }

        return false;
    }

    private boolean onChangeFirstOption(final LayoutSettingOptionBinding object, final int change) {
        if (change == BR._all) {
            synchronized (this) {
                this.dirtyFlags = dirtyFlags | 1L;
            }

            return true;
        }

        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags; synchronized (this) { dirtyFlags = this.dirtyFlags; this.dirtyFlags = 0L; }

        // Only invalidateAll() sets bit 16, so resource text is reapplied only after a full invalidation.
        if ((dirtyFlags & 16L) != 0L) {
            // Anchors the first row by passing it the divider's id; the other rows get no previous
            // id here.
            this.firstOption.setPreviousId(R.id.divider);
            this.firstOption.setTitle(this.getRoot().getResources().getString(R.string.day_or_night));
            this.firstOption.setLabel(this.getRoot().getResources().getString(R.string.alarm_messages));
            // The first two rows share the day_or_night title string and differ only in their
            // labels.
            this.secondOption.setTitle(this.getRoot().getResources().getString(R.string.day_or_night));
            this.secondOption.setLabel(this.getRoot().getResources().getString(R.string.assign_areas));
            this.thirdOption.setTitle(this.getRoot().getResources().getString(R.string.nurse_presence_options));
            this.thirdOption.setLabel(this.getRoot().getResources().getString(R.string.nurse_presence));
        }

        // These calls run on every pass, so each include applies its own pending changes even when
        // only one of bits 1 to 8 was set.
        ViewDataBinding.executeBindingsOn(this.firstOption);
        ViewDataBinding.executeBindingsOn(this.secondOption);
        ViewDataBinding.executeBindingsOn(this.thirdOption);
        ViewDataBinding.executeBindingsOn(this.progressBar);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // Checks its own flags first, then each include in order, and returns at the first one
        // that is pending.
        if (this.firstOption.hasPendingBindings()) {
            return true;
        }

        if (this.secondOption.hasPendingBindings()) {
            return true;
        }

        if (this.thirdOption.hasPendingBindings()) {
            return true;
        }

        if (this.progressBar.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public final void invalidateAll() {
        // Replaces all bits with 16 and then invalidates each include, so the next pass reapplies
        // the row text and rebinds all four children.
        synchronized (this) { this.dirtyFlags = 16L; }

        this.firstOption.invalidateAll();
        this.secondOption.invalidateAll();
        this.thirdOption.invalidateAll();
        this.progressBar.invalidateAll();

        this.requestRebind();
    }

    static {
        (includedLayouts = new ViewDataBinding.IncludedLayouts(9)).setIncludes(0, new String[]{"settings_option", "settings_option", "settings_option", "progress_bar"}, new int[]{1, 2, 3, 4}, new int[]{R.layout.settings_option, R.layout.settings_option, R.layout.settings_option, R.layout.progress_bar});

        (VIEW_IDS = new SparseIntArray()).put(R.id.title, 5);
        SettingsFragmentBinding.VIEW_IDS.put(R.id.divider, 6);
        SettingsFragmentBinding.VIEW_IDS.put(R.id.cancelButton, 7);
        SettingsFragmentBinding.VIEW_IDS.put(R.id.okButton, 8);
    }
}
