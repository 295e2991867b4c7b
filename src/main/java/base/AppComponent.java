/*
 * Builds the app's object graph in the constructor: one ApiService, two repositories that share
 * it, and a map from view-model class name to a provider that builds a new view model over the
 * matching repository. Every builder and entry-point method returns either this object or one of
 * those fields, so each Hilt scope resolves to the same graph. The view-model factory is created
 * last because it takes the map's key set, which names the classes this component can build.
 */
package base;

import android.app.Activity;
import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.clientdetails.ClientsFragmentInjector;
import app.clientdetails.InjectionCallback;
import app.clientrepo.ClientRepository;
import app.login.LoginRepository;

import com.ralvenex.myco.smartsense.login.LoginViewModel;
import com.ralvenex.myco.smartsense.main.ClientViewModel;
import com.ralvenex.myco.smartsense.networking.ApiClient;
import com.ralvenex.myco.smartsense.networking.ApiService;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import ui.FragmentInjector;
import ui.LoginActivityInjector;
import ui.LoginFragmentInjector;

/**
 * The app's one component, written by hand where Hilt's processor would generate it. The
 * application creates it once; Hilt's managers reach it as the singleton, activity-retained,
 * activity, fragment and view-model component alike: its builders hand back this same object, as
 * nothing in those scopes holds state of its own. It holds the API service and the repositories,
 * builds ClientViewModel and LoginViewModel for Hilt's view-model factory, and is the screens'
 * injector (they have no injected fields, so injecting sets nothing).
 */
public final class AppComponent implements GeneratedComponent,
        ActivityRetainedComponent, ActivityComponent, FragmentComponent, ViewModelComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        ActivityRetainedComponentBuilder, ActivityComponentBuilder, FragmentComponentBuilder,
        ViewModelComponentBuilder, DefaultViewModelFactories.ActivityEntryPoint,
        DefaultViewModelFactories.FragmentEntryPoint, HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        InjectionCallback, LoginActivityInjector, ClientsFragmentInjector, LoginFragmentInjector,
        FragmentInjector {
    /**
     * Both repositories share the single ApiService built in the constructor and live as long as
     * this component.
     */
    private final ClientRepository clientRepository;
    private final LoginRepository loginRepository;
    /** The view models Hilt's factory builds, by class name; any other class goes to the default factory. */
    private final Map<String, Provider<ViewModel>> viewModels = new HashMap<>();
    /**
     * Built once and handed to every activity and fragment that asks.
     */
    private final DefaultViewModelFactories.InternalFactoryFactory factoryFactory;

    public AppComponent(Application application) {
        // Created once; ApiClient reads the server address on each request, so a server changed
        // later needs no new service.
        ApiService apiService = ApiClient.create();
        clientRepository = new ClientRepository(apiService);
        loginRepository = new LoginRepository(apiService);
        // Each get() builds a new view model; keeping one per screen is left to the
        // ViewModelStore.
        viewModels.put(ClientViewModel.class.getName(), () -> new ClientViewModel(clientRepository));
        viewModels.put(LoginViewModel.class.getName(), () -> new LoginViewModel(loginRepository));
        // Takes a read-only view of the keys put above, with this component as the entry point for
        // the providers.
        factoryFactory = DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                application, Collections.unmodifiableSet(viewModels.keySet()), this);
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // The builder getters all return this object, so a single instance fills every scope Hilt
        // asks for.
        return this;
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        return this;
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        return this;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
        // The activity is not kept, since nothing in this component depends on it.
        return this;
    }

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
        // The fragment is dropped, as the activity is.
        return this;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        // The handle is dropped; neither view model takes one.
        return this;
    }

    /** Builds the retained, activity, fragment or view-model component: this one. */
    @Override
    public AppComponent build() {
        return this;
    }

    /** Called when an activity's retained scope ends; nothing listens, so a fresh lifecycle does. */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return factoryFactory;
    }

    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        // Returns the map itself, not a copy.
        return viewModels;
    }

    /** No @DisableFragmentGetContextFix flag is bound: Hilt's fragments keep their default. */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        return Collections.emptySet();
    }

    @Override
    public void inject() {
        // The screens have no injected fields: nothing to set.
    }
}
