/*
 * Base fragment that limits the options menu to a visible close button and makes that button
 * navigate up. onCreate registers the options menu, onPrepareOptionsMenu sets each item's
 * visibility, and onOptionsItemSelected handles only the close button.
 */
package app.menu;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.navigation.fragment.NavHostFragment;

import com.ralvenex.myco.smartsense.R;

import app.base.BaseFragment;

import kotlin.jvm.internal.Intrinsics;

public class MenuBaseFragment extends BaseFragment {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Mark the fragment as having an options menu and refresh it if it is already shown
        setHasOptionsMenu(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        boolean handled;
        if (item.getItemId() == R.id.close_button) {
            // navigateUp returns whether the navigation controller actually moved back, and that
            // result is reported as handled.
            handled = NavHostFragment.findNavController(this).navigateUp();
        } else {
            // Any other item returns false and is not consumed here.
            handled = false;
        }
        return handled;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        // findItem returns null for an id missing from the inflated menu, so the menu must contain
        // all five ids or this method throws.
        menu.findItem(R.id.close_button).setVisible(true);
        menu.findItem(R.id.logger).setVisible(false);
        menu.findItem(R.id.about).setVisible(false);
        menu.findItem(R.id.logout).setVisible(false);
        menu.findItem(R.id.profile).setVisible(false);
    }
}
