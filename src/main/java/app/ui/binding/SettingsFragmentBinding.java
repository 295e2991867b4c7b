package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvenex.myco.smartsense.R;

/**
 * Flag bits 1, 2, 4 and 8 mark the first, second and third option and the progress bar as changed.
 * Bit 16 requests the one-time text setup.
 */
public final class SettingsFragmentBinding extends SettingsBinding {

    /**
     * -1 marks everything dirty until w() replaces it with 16.
     */
    public long dirtyFlags;

    public static final ViewDataBinding.IncludedLayouts includedLayouts;

    public static final SparseIntArray VIEW_IDS;

    public SettingsFragmentBinding(final DataBindingComponent bindings, final View view) {
        // 9 slots: the root at 0, the includes at 1 to 4 and the plain ids at 5 to 8. The casts
        // below must match the static tables.
        final Object[] objects = ViewDataBinding.mapBindings(bindings, view, 9, includedLayouts, VIEW_IDS);
        final LayoutSettingOptionBinding firstOption = (LayoutSettingOptionBinding)(objects[1]);
        final LayoutSettingOptionBinding secondOption = (LayoutSettingOptionBinding)(objects[2]);
        final Button cancelButton = (Button)(objects[7]);
        final View divider = (View)(objects[6]);
        final LayoutSettingOptionBinding thirdOption = (LayoutSettingOptionBinding)(objects[3]);
        final Button okButton = (Button)(objects[8]);
        final ProgressLayoutBinding progressBar = (ProgressLayoutBinding)(objects[4]);
        final TextView title = (TextView)(objects[5]);

        super(bindings, view, firstOption, secondOption, cancelButton, thirdOption, okButton, progressBar); this.dirtyFlags = -1L;

        ((ConstraintLayout)(objects[0])).setTag(null);

        if (this.firstOption != null) { this.firstOption.q = this; }
        if (this.secondOption != null) { this.secondOption.q = this; }
        if (this.thirdOption != null) { this.thirdOption.q = this; }
        if (this.progressBar != null) { this.progressBar.q = this; }

        // The tag lets code holding the view find this binding. w() runs last because it touches
        // the includes assigned above.
        view.setTag(R.id.dataBinding, this); this.w();
    }

    /**
     * Index is the observable slot from the constructor. An unknown index reports not handled.
     */
    @Override
    public final boolean A(final int index, final int change, final Object object) {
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

    /**
     * Only change id 0 marks the include dirty. Other ids are ignored and report false.
     */
    private boolean onChangeProgressBar(final ProgressLayoutBinding object, final int change) {
        if (change == 0) {
            synchronized (this) {
                this.dirtyFlags = dirtyFlags | 8L;
            }

            return true;
        }

        return false;
    }

    private boolean onChangeSecondOption(final LayoutSettingOptionBinding object, final int change) {
        if (change == 0) {
            synchronized (this) { this.dirtyFlags = dirtyFlags | 2L; }
            return true;
        }

        return false;
    }

    private boolean onChangeThirdOption(final LayoutSettingOptionBinding object, final int change) {
        if (change == 0) {
            synchronized (this) { this.dirtyFlags = dirtyFlags | 4L; }
            return true;
        }

        return false;
    }

    private boolean onChangeFirstOption(final LayoutSettingOptionBinding object, final int change) {
        if (change == 0) {
            synchronized (this) {
                this.dirtyFlags = dirtyFlags | 1L;
            }

            return true;
        }

        return false;
    }

    @Override
    public final void r() {
        // The flags are read and cleared under the lock, so changes that arrive during this pass
        // are kept for the next one.
        long dirtyFlags; synchronized (this) { dirtyFlags = this.dirtyFlags; this.dirtyFlags = 0L; }

        // Only w() sets bit 16, so resource text is reapplied only after a full invalidation.
        if ((dirtyFlags & 16L) != 0L) {
            this.firstOption.setCount(R.id.divider);
            this.firstOption.setTitle(this.k.getResources().getString(R.string.day_or_night));
            this.firstOption.setLabel(this.k.getResources().getString(R.string.alarm_messages));
            this.secondOption.setTitle(this.k.getResources().getString(R.string.day_or_night));
            this.secondOption.setLabel(this.k.getResources().getString(R.string.assign_areas));
            this.thirdOption.clearSelection();
            this.thirdOption.setTitle(this.k.getResources().getString(R.string.nurse_presence_options));
            this.thirdOption.setLabel(this.k.getResources().getString(R.string.nurse_presence));
        }

        // The includes are executed on every pass, whatever the flags say.
        this.firstOption.s();
        this.secondOption.s();
        this.thirdOption.s();
        this.progressBar.s();
    }

    @Override
    public final boolean v() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        if (this.firstOption.v()) {
            return true;
        }

        if (this.secondOption.v()) {
            return true;
        }

        if (this.thirdOption.v()) {
            return true;
        }

        if (this.progressBar.v()) {
            return true;
        }

        return false;
    }

    @Override
    public final void w() {
        // Plain assignment, so earlier bits are replaced rather than combined.
        synchronized (this) { this.dirtyFlags = 16L; }

        this.firstOption.w();
        this.secondOption.w();
        this.thirdOption.w();
        this.progressBar.w();

        this.C();
    }

    static {
        (includedLayouts = new ViewDataBinding.IncludedLayouts(9)).a(new String[]{"settings_option", "settings_option", "settings_option", "progress_bar"}, new int[]{1, 2, 3, 4}, new int[]{R.layout.settings_option, R.layout.settings_option, R.layout.settings_option, R.layout.progress_bar});

        (VIEW_IDS = new SparseIntArray()).put(R.id.title, 5);
        // The ids map to slots 5 to 8. Keep them in step with the constructor casts.
        SettingsFragmentBinding.VIEW_IDS.put(R.id.divider, 6);
        SettingsFragmentBinding.VIEW_IDS.put(R.id.cancelButton, 7);
        SettingsFragmentBinding.VIEW_IDS.put(R.id.okButton, 8);
    }
}
