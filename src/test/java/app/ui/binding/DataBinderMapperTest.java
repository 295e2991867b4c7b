/*
 * Tests that layouts inflated through DataBindingUtil get their generated binding classes,
 * including a layout from another library reached through a chained mapper. It also checks that
 * binding variables reach the views once executePendingBindings runs. inflater wraps the
 * application context in the app theme. topAnchor reads the ConstraintLayout topToBottom of a
 * view, which shows how the included rows stack. The cases are the profile screen's two included
 * rows, a camera row, and a settings row whose switch is two-way bound to an ObservableBoolean.
 */
package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.test.core.app.ApplicationProvider;

import com.ralvenex.myco.smartsense.R;
import com.ralvenex.myco.smartsense.networking.model.Camera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import databinding.LogSettingsBinding;
import databinding.ProfileBinding;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperTest {

    /**
     * Layouts are inflated under the app theme so theme attributes in them resolve.
     */
    private final LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(
            ApplicationProvider.getApplicationContext(), R.style.Theme_SmartSense));

    private static int topAnchor(View view) {
        // Casts to ConstraintLayout params, so the view must sit in a ConstraintLayout. Returns
        // the id whose bottom the view's top is constrained to.
        return ((ConstraintLayout.LayoutParams) view.getLayoutParams()).topToBottom;
    }

    /** The profile screen: its binding, its two merge-included rows, and their variables on rebind. */
    @Test
    public void layoutInflatedThroughDataBindingUtilIsBoundAndTakesItsVariables() {
        ProfileBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile, null, false);
        // The declared type is ProfileBinding, but the concrete class must be
        // FragmentProfileBinding. getBinding on the root must return this same instance.
        assertSame(FragmentProfileBinding.class, binding.getClass());
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
        assertTrue(binding.role instanceof StatusRowBinding);
        assertTrue(binding.department instanceof StatusRowBinding);
        assertEquals(R.id.username, binding.username.getId());

        // The view ids of each included row come from variables, so both rows get distinct ids;
        // they apply only when executePendingBindings runs.
        binding.role.setLabelId(R.id.roleLabel);
        binding.role.setValueId(R.id.roleValue);
        binding.role.setDividerId(R.id.roleDivider);
        binding.role.setValue("Night nurse");
        // The department row's anchor is the role divider, which chains the second row below the
        // first.
        binding.department.setAnchorId(R.id.roleDivider);
        binding.department.setLabelId(R.id.departmentLabel);
        binding.department.setValueId(R.id.departmentValue);
        binding.department.setValue("Ward 3");
        binding.executePendingBindings();

        View root = binding.getRoot();
        TextView roleLabel = root.findViewById(R.id.roleLabel);
        TextView departmentValue = root.findViewById(R.id.departmentValue);
        assertEquals("Role", roleLabel.getText().toString());
        assertEquals("Night nurse", ((TextView) root.findViewById(R.id.roleValue)).getText().toString());
        assertEquals("Department", ((TextView) root.findViewById(R.id.departmentLabel)).getText().toString());
        assertEquals("Ward 3", departmentValue.getText().toString());
        // each row stacks below its anchor: user name, role label, role value, role divider, ...
        assertEquals(R.id.username, topAnchor(roleLabel));
        assertEquals(R.id.roleLabel, topAnchor(root.findViewById(R.id.roleValue)));
        assertEquals(R.id.roleValue, topAnchor(root.findViewById(R.id.roleDivider)));
        assertEquals(R.id.roleDivider, topAnchor(root.findViewById(R.id.departmentLabel)));
        assertEquals(R.id.departmentLabel, topAnchor(departmentValue));

        // a layout of another library comes from the mapper the app's mapper chains
        assertSame(LogSettingsBinding.class,
                DataBindingUtil.inflate(inflater, R.layout.settings_dialog, null, false).getClass());
    }

    /** A selected camera bound before its colours are given still shows its name. */
    @Test
    public void cameraRowBindsASelectedCameraBeforeItsColours() {
        CameraBinding binding = DataBindingUtil.inflate(inflater, R.layout.camera_item, null, false);
        // Id 11, a name, a stream url and a selected flag already true; the row is bound before
        // any colours are given.
        binding.setCamera(new Camera(11, "Hall camera", "rtsp://camera", new ObservableBoolean(true)));
        binding.executePendingBindings();
        assertEquals("Hall camera", binding.nameView.getText().toString());
    }

    /** Settings rows: the switch follows its observable flag and writes the user's change back. */
    @Test
    public void settingsRowSwitchFollowsAndWritesItsFlag() {
        SettingsBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings, null, false);
        ObservableBoolean presence = new ObservableBoolean(false);
        // The third option's ids, flag and capability are set together. With capable true the
        // switch starts enabled.
        binding.thirdOption.setOptionId(R.id.presenceOption);
        binding.thirdOption.setSwitchId(R.id.presenceSwitch);
        binding.thirdOption.setEnabledFlag(presence);
        binding.thirdOption.setCapable(new ObservableBoolean(true));
        binding.executePendingBindings();
        CompoundButton presenceSwitch = binding.getRoot().findViewById(R.id.presenceSwitch);
        assertFalse(presenceSwitch.isChecked());
        assertTrue(presenceSwitch.isEnabled());
        assertEquals("Present / absent",
                ((TextView) binding.getRoot().findViewById(R.id.presenceOption)).getText().toString());

        // Changing the observable alone does not move the switch; the next executePendingBindings
        // does.
        presence.set(true);
        binding.executePendingBindings();
        assertTrue(presenceSwitch.isChecked());

        // The click turns the switch off, and the two-way binding writes false into presence, the
        // same object as enabledFlag.
        presenceSwitch.performClick();
        assertFalse(presence.get());
        assertFalse(binding.thirdOption.enabledFlag.get());

        // readOnly true disables the switch even though capable stays true.
        binding.thirdOption.setReadOnly(new ObservableBoolean(true));
        binding.executePendingBindings();
        assertFalse(presenceSwitch.isEnabled());
    }
}
