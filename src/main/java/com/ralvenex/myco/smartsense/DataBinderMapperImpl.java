/*
 * Maps this module's layouts to their generated data-binding classes. It uses three static tables:
 * layout resource id to a small internal index, root-view tag string to layout resource id, and BR
 * field id to field name. `getLayoutId` turns a root tag into a resource id. `getDataBinder` turns
 * that id into an index, checks that the view's tag names the same layout, and builds the matching
 * binding. The single-view overload handles all nineteen layouts, while the `View[]` overload
 * handles only four. `collectDependencies` lists the mappers of three other binding modules.
 */
package com.ralvenex.myco.smartsense;

import common.AlertType;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ui.binding.CameraItemBinding;
import app.ui.binding.CheckboxItemBinding;
import app.ui.binding.ClientDetailBinding;
import app.ui.binding.ImageTextBindingImpl;
import app.ui.binding.LoadingBinding;
import app.ui.binding.LoginBinding;
import app.ui.binding.MainActivityBinding;
import app.ui.binding.HeaderBinding;
import app.ui.binding.SettingsFragmentBinding;
import app.ui.binding.SettingsOptionBinding;
import app.ui.binding.StatusRowBinding;
import app.ui.binding.VersionBinding;
import app.ui.binding.AboutScreenBinding;
import app.ui.binding.CameraScreenBinding;
import app.ui.binding.ClientsScreenBinding;
import app.ui.binding.FragmentConfigurationBinding;
import app.ui.binding.FragmentLicensesBinding;
import app.ui.binding.FragmentLoginBinding;
import app.ui.binding.FragmentProfileBinding;

public class DataBinderMapperImpl extends DataBinderMapper
{
    /**
     * Indices start at 1 because `SparseIntArray.get` returns 0 for a missing key, so 0 means "not
     * a layout of this module". They double as the switch labels in both `getDataBinder` overloads
     * and must stay distinct.
     */
    private static final int LAYOUT_ACTIVITYLOGIN = 1;
    private static final int LAYOUT_ACTIVITYMAIN = 2;
    private static final int LAYOUT_ACTIVITYSPLASH = 3;
    private static final int LAYOUT_CAMERAITEM = 4;
    private static final int LAYOUT_CLIENTLISTITEM = 5;
    private static final int LAYOUT_FOOTER = 6;
    private static final int LAYOUT_FRAGMENTABOUT = 7;
    private static final int LAYOUT_FRAGMENTCLIENTDETAILS = 8;
    private static final int LAYOUT_FRAGMENTCLIENTS = 9;
    private static final int LAYOUT_FRAGMENTCONFIGURATION = 10;
    private static final int LAYOUT_FRAGMENTLICENSES = 11;
    private static final int LAYOUT_FRAGMENTLOGIN = 12;
    private static final int LAYOUT_FRAGMENTPROFILE = 13;
    private static final int LAYOUT_FRAGMENTSETTINGS = 14;
    private static final int LAYOUT_HIDDENMENU = 15;
    private static final int LAYOUT_LOGOWITHTITLE = 16;
    private static final int LAYOUT_PROFILETEXTSECTION = 17;
    private static final int LAYOUT_PROGRESSBAR = 18;
    private static final int LAYOUT_SETTINGSOPTION = 19;

    // Maps layout resource ids to the internal layout indices above
    public static final SparseIntArray layoutIds = new SparseIntArray(19);

    /**
     * Runs once at class load. A new layout needs an entry here, a tag entry in
     * `InnerLayoutIdLookup`, and a case in `getDataBinder`; otherwise it silently yields null.
     */
    static
    {
        layoutIds.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
        layoutIds.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        layoutIds.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
        layoutIds.put(R.layout.camera_item, LAYOUT_CAMERAITEM);
        layoutIds.put(R.layout.client_list_item, LAYOUT_CLIENTLISTITEM);
        layoutIds.put(R.layout.footer, LAYOUT_FOOTER);
        layoutIds.put(R.layout.fragment_about, LAYOUT_FRAGMENTABOUT);
        layoutIds.put(R.layout.fragment_client_details, LAYOUT_FRAGMENTCLIENTDETAILS);
        layoutIds.put(R.layout.fragment_clients, LAYOUT_FRAGMENTCLIENTS);
        layoutIds.put(R.layout.fragment_configuration, LAYOUT_FRAGMENTCONFIGURATION);
        layoutIds.put(R.layout.fragment_licenses, LAYOUT_FRAGMENTLICENSES);
        layoutIds.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
        layoutIds.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
        layoutIds.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
        layoutIds.put(R.layout.hidden_menu, LAYOUT_HIDDENMENU);
        layoutIds.put(R.layout.logo_with_title, LAYOUT_LOGOWITHTITLE);
        layoutIds.put(R.layout.profile_text_section, LAYOUT_PROFILETEXTSECTION);
        layoutIds.put(R.layout.progress_bar, LAYOUT_PROGRESSBAR);
        layoutIds.put(R.layout.settings_option, LAYOUT_SETTINGSOPTION);
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId)
    {
        // For example, `R.layout.footer` gives 6 (`LAYOUT_FOOTER`), and any id not put above gives
        // 0.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0)
        {
            // The tag on the root view is what tells this layout's binding apart from a stray
            // view. A missing tag throws instead of returning null, so a caller cannot mistake it
            // for an unknown layout.
            Object tag = view.getTag();
            if (tag == null)
            {
                throw new RuntimeException("view must have a tag");
            }
            // Every index from 1 to 19 has a case below, so once the check above passes, the
            // switch always either returns a binding or throws.
            switch (localizedLayoutId)
            {

                case LAYOUT_ACTIVITYLOGIN:
                {
                    // The resource id alone is not enough: the tag must also be exactly this
                    // layout's tag string. A view inflated from another layout is rejected even
                    // when the id matched.
                    if ("layout/activity_login_0".equals(tag))
                    {
                        return new LoginBinding(component, view);
                    }
                    // Reached when the view has a tag but it names some other layout; this fails
                    // with IllegalArgumentException rather than building a binding on the wrong
                    // view tree.
                    throw new IllegalArgumentException(AlertType.concat("The tag for activity_login is invalid. Received: ", tag));
                }

                case LAYOUT_ACTIVITYMAIN:
                {
                    if ("layout/activity_main_0".equals(tag))
                    {
                        return new MainActivityBinding(component, view);
                    }
                    throw new IllegalArgumentException(AlertType.concat("The tag for activity_main is invalid. Received: ", tag));
                }

                case LAYOUT_ACTIVITYSPLASH:
                {
                    if ("layout/activity_splash_0".equals(tag))
                    {
                        // The binding class for each layout is fixed by this switch, not by any
                        // naming pattern: activity_splash gets `HeaderBinding`.
                        return new HeaderBinding(component, view);
                    }
                    throw new IllegalArgumentException(AlertType.concat("The tag for activity_splash is invalid. Received: ", tag));
                }

                case LAYOUT_CAMERAITEM:
                {
                    if ("layout/camera_item_0".equals(tag))
                    {
                        return new CameraItemBinding(component, view);
                    }
                    throw new IllegalArgumentException(AlertType.concat("The tag for camera_item is invalid. Received: ", tag));
                }

                case LAYOUT_CLIENTLISTITEM:
                {
                    if ("layout/client_list_item_0".equals(tag))
                    {
                        // client_list_item is bound with `ClientDetailBinding`.
                        return new ClientDetailBinding(component, view);
                    }
                    throw new IllegalArgumentException(AlertType.concat("The tag for client_list_item is invalid. Received: ", tag));
                }

                case LAYOUT_FOOTER:
                {
                    if ("layout/footer_0".equals(tag))
                    {
                        // footer, logo_with_title, profile_text_section and settings_option
                        // bindings take a View array. Here the single view is wrapped in a
                        // one-element array. The same four layouts are the only ones the View[]
                        // overload handles.
                        return new VersionBinding(component, new View[]{view});
                    }
                    throw new IllegalArgumentException(AlertType.concat("The tag for footer is invalid. Received: ", tag));
                }

                case LAYOUT_FRAGMENTABOUT:
                {
                    if ("layout/fragment_about_0".equals(tag))
                    {
                        return new AboutScreenBinding(component, view);
                    }
                    throw new IllegalArgumentException(AlertType.concat("The tag for fragment_about is invalid. Received: ", tag));
                }

                case LAYOUT_FRAGMENTCLIENTDETAILS:
                {
                    if ("layout/fragment_client_details_0".equals(tag))
                    {
                        // fragment_client_details is bound with `CameraScreenBinding`.
                        return new CameraScreenBinding(component, view);
                    }
                    throw new IllegalArgumentException(AlertType.concat("The tag for fragment_client_details is invalid. Received: ", tag));
                }

                case LAYOUT_FRAGMENTCLIENTS:
                {
                    if ("layout/fragment_clients_0".equals(tag))
                    {
                        return new ClientsScreenBinding(component, view);
                    }
                    throw new IllegalArgumentException(AlertType.concat("The tag for fragment_clients is invalid. Received: ", tag));
                }

                case LAYOUT_FRAGMENTCONFIGURATION:
                {
                    if ("layout/fragment_configuration_0".equals(tag))
                    {
                        return new FragmentConfigurationBinding(component, view);
                    }
                    throw new IllegalArgumentException(AlertType.concat("The tag for fragment_configuration is invalid. Received: ", tag));
                }

                case LAYOUT_FRAGMENTLICENSES:
                {
                    if ("layout/fragment_licenses_0".equals(tag))
                    {
                        return new FragmentLicensesBinding(component, view);
                    }
                    throw new IllegalArgumentException(AlertType.concat("The tag for fragment_licenses is invalid. Received: ", tag));
                }

                case LAYOUT_FRAGMENTLOGIN:
                {
                    if ("layout/fragment_login_0".equals(tag))
                    {
                        return new FragmentLoginBinding(component, view);
                    }
                    throw new IllegalArgumentException(AlertType.concat("The tag for fragment_login is invalid. Received: ", tag));
                }

                case LAYOUT_FRAGMENTPROFILE:
                {
                    if ("layout/fragment_profile_0".equals(tag))
                    {
                        return new FragmentProfileBinding(component, view);
                    }
                    throw new IllegalArgumentException(AlertType.concat("The tag for fragment_profile is invalid. Received: ", tag));
                }

                case LAYOUT_FRAGMENTSETTINGS:
                {
                    if ("layout/fragment_settings_0".equals(tag))
                    {
                        return new SettingsFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException(AlertType.concat("The tag for fragment_settings is invalid. Received: ", tag));
                }

                case LAYOUT_HIDDENMENU:
                {
                    if ("layout/hidden_menu_0".equals(tag))
                    {
                        // hidden_menu is bound with `CheckboxItemBinding`.
                        return new CheckboxItemBinding(component, view);
                    }
                    throw new IllegalArgumentException(AlertType.concat("The tag for hidden_menu is invalid. Received: ", tag));
                }

                case LAYOUT_LOGOWITHTITLE:
                {
                    if ("layout/logo_with_title_0".equals(tag))
                    {
                        // Same one-element wrapping as for footer, so logo_with_title gets the
                        // same binding whichever overload is called.
                        return new ImageTextBindingImpl(component, new View[]{view});
                    }
                    throw new IllegalArgumentException(AlertType.concat("The tag for logo_with_title is invalid. Received: ", tag));
                }

                case LAYOUT_PROFILETEXTSECTION:
                {
                    if ("layout/profile_text_section_0".equals(tag))
                    {
                        return new StatusRowBinding(component, new View[]{view});
                    }
                    throw new IllegalArgumentException(AlertType.concat("The tag for profile_text_section is invalid. Received: ", tag));
                }

                case LAYOUT_PROGRESSBAR:
                {
                    if ("layout/progress_bar_0".equals(tag))
                    {
                        return new LoadingBinding(component, view);
                    }
                    throw new IllegalArgumentException(AlertType.concat("The tag for progress_bar is invalid. Received: ", tag));
                }

                case LAYOUT_SETTINGSOPTION:
                {
                    if ("layout/settings_option_0".equals(tag))
                    {
                        // Last of the four array-wrapped layouts; settings_option accepts one view
                        // or many.
                        return new SettingsOptionBinding(component, new View[]{view});
                    }
                    throw new IllegalArgumentException(AlertType.concat("The tag for settings_option is invalid. Received: ", tag));
                }
            } // end of switch
        }
        // Reached only when `layoutId` is not in `layoutIds`. Null means this mapper has no
        // binding for that layout.
        return null;
    } // end of getDataBinder

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId)
    {
        // An empty array returns null before `views[0]` is read, so it can't throw an index error.
        if (views.length != 0)
        {
            // Same index check as the single-view overload; an unknown id falls through to return
            // null.
            if (layoutIds.get(layoutId) > 0)
            {
                // Only the first view's tag is checked; the remaining views are passed on to the
                // binding unchecked.
                Object tag = views[0].getTag();
                if (tag == null)
                {
                    throw new RuntimeException("view must have a tag");
                }

                // Only four indices have cases here. The other fifteen known layouts fall out of
                // the switch and return null, not an exception.
                switch (layoutIds.get(layoutId))
                {
                    case LAYOUT_FOOTER:
                    {
                        if ("layout/footer_0".equals(tag))
                        {
                            return new VersionBinding(component, views);
                        }
                        throw new IllegalArgumentException(AlertType.concat("The tag for footer is invalid. Received: ", tag));
                    }

                    case LAYOUT_LOGOWITHTITLE:
                    {
                        if ("layout/logo_with_title_0".equals(tag))
                        {
                            return new ImageTextBindingImpl(component, views);
                        }
                        throw new IllegalArgumentException(AlertType.concat("The tag for logo_with_title is invalid. Received: ", tag));
                    }

                    case LAYOUT_PROFILETEXTSECTION:
                    {
                        if ("layout/profile_text_section_0".equals(tag))
                        {
                            return new StatusRowBinding(component, views);
                        }
                        throw new IllegalArgumentException(AlertType.concat("The tag for profile_text_section is invalid. Received: ", tag));
                    }

                    case LAYOUT_SETTINGSOPTION:
                    {
                        if ("layout/settings_option_0".equals(tag))
                        {
                            return new SettingsOptionBinding(component, views);
                        }
                        throw new IllegalArgumentException(AlertType.concat("The tag for settings_option is invalid. Received: ", tag));
                    }
                } // end of switch
            }
        }
        // Null covers an empty array, an unknown layout id, and a known layout with no array
        // binding.
        return null;
    } // end of getDataBinder

    /**
     * DataBindingUtil.bind(View) reads the layout from the root's tag "layout/<layout name>_0".
     * Returns 0 for a tag of no layout this table knows.
     */
    @Override
    public final int getLayoutId(String tag)
    {
        // A null tag gives 0 without touching the map, the same result as an unknown tag.
        if (tag == null)
        {
            return 0;
        }
        // `HashMap.get` gives null for an unknown tag. The null check avoids an unboxing
        // NullPointerException. Example: "layout/footer_0" gives `R.layout.footer`, which
        // `getDataBinder` then maps to index 6.
        Integer layoutId = InnerLayoutIdLookup.TAGS.get(tag);
        return layoutId == null ? 0 : layoutId;
    }

    @Override
    public final String convertBrIdToString(int localId)
    {
        // `SparseArray.get` returns null for an id not put in `NAMES`.
        return InnerBrLookup.NAMES.get(localId);
    }

    /**
     * Nested holder class: Java initializes it, and so builds the map, only on the first access to
     * `TAGS`, that is on the first non-null `getLayoutId` call.
     */
    private static final class InnerLayoutIdLookup
    {
        /**
         * Keys are the same tag strings `getDataBinder` compares against. Values are layout
         * resource ids, which `layoutIds` then turns into switch indices.
         */
        static final HashMap<String, Integer> TAGS = new HashMap<String, Integer>(19);

        static
        {
            TAGS.put("layout/activity_login_0", R.layout.activity_login);
            TAGS.put("layout/activity_main_0", R.layout.activity_main);
            TAGS.put("layout/activity_splash_0", R.layout.activity_splash);
            TAGS.put("layout/camera_item_0", R.layout.camera_item);
            TAGS.put("layout/client_list_item_0", R.layout.client_list_item);
            TAGS.put("layout/footer_0", R.layout.footer);
            TAGS.put("layout/fragment_about_0", R.layout.fragment_about);
            TAGS.put("layout/fragment_client_details_0", R.layout.fragment_client_details);
            TAGS.put("layout/fragment_clients_0", R.layout.fragment_clients);
            TAGS.put("layout/fragment_configuration_0", R.layout.fragment_configuration);
            TAGS.put("layout/fragment_licenses_0", R.layout.fragment_licenses);
            TAGS.put("layout/fragment_login_0", R.layout.fragment_login);
            TAGS.put("layout/fragment_profile_0", R.layout.fragment_profile);
            TAGS.put("layout/fragment_settings_0", R.layout.fragment_settings);
            TAGS.put("layout/hidden_menu_0", R.layout.hidden_menu);
            TAGS.put("layout/logo_with_title_0", R.layout.logo_with_title);
            TAGS.put("layout/profile_text_section_0", R.layout.profile_text_section);
            TAGS.put("layout/progress_bar_0", R.layout.progress_bar);
            TAGS.put("layout/settings_option_0", R.layout.settings_option);
        }
    }

    /**
     * Holder class like the one above. Its table is built on the first `convertBrIdToString` call.
     */
    private static final class InnerBrLookup
    {
        /**
         * Holds the nineteen BR field ids this module's layouts bind, each mapped to its own name
         * for reverse lookup.
         */
        static final SparseArray<String> NAMES = new SparseArray<String>(19);

        static
        {
            NAMES.put(BR._all, "_all");
            NAMES.put(BR.anchorId, "anchorId");
            NAMES.put(BR.dividerId, "dividerId");
            NAMES.put(BR.title, "title");
            NAMES.put(BR.refreshing, "refreshing");
            NAMES.put(BR.capable, "capable");
            NAMES.put(BR.enabledFlag, "enabledFlag");
            NAMES.put(BR.camera, "camera");
            NAMES.put(BR.labelId, "labelId");
            NAMES.put(BR.label, "label");
            NAMES.put(BR.optionId, "optionId");
            NAMES.put(BR.previousId, "previousId");
            NAMES.put(BR.readOnly, "readOnly");
            NAMES.put(BR.switchId, "switchId");
            NAMES.put(BR.number, "number");
            NAMES.put(BR.status, "status");
            NAMES.put(BR.valueId, "valueId");
            NAMES.put(BR.value, "value");
            NAMES.put(BR.viewModel, "viewModel");
        }
    }

    /**
     * Builds a new list with new mapper instances on every call; nothing is cached here.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies()
    {
        // Capacity 3 matches the three mappers added below: the androidx base-adapters mapper and
        // two other modules' mappers.
        ArrayList<DataBinderMapper> binderList = new ArrayList<DataBinderMapper>(3);
        binderList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        binderList.add(new com.ralvenex.uniteascomlogger.DataBinderMapperImpl());
        binderList.add(new com.ralvenex.uniteidentityprovider.DataBinderMapperImpl());
        return binderList;
    }
}   // end of class DataBinderMapperImpl
