/*
 * Creates startup Initializer components once each, in dependency order, and caches the results.
 * getInstance returns one shared instance using double-checked locking on lock. discoverComponents
 * loads classes named by manifest metadata and records them in inProgress. It then calls
 * initializeComponent on each one, which first creates any missing dependencies recursively,
 * tracks the current chain to detect cycles, and stores every result in components.
 */
package startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import com.ralvenex.myco.smartsense.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import androidx.startup.Initializer;

public final class AppInitializer {
    public static final Object lock = new Object();
    /**
     * volatile so the double-checked read in getInstance sees a fully built instance.
     */
    public static volatile AppInitializer sInstance;
    /**
     * Maps each Initializer class to what its create returned; later requests are served from
     * here.
     */
    public final HashMap components;
    public final Context context;
    public final HashSet inProgress;

    public final Object initializeComponent(Class clazz, HashSet inProgress) {
        Object instance;
        try {
            if (androidx.tracing.Trace.isEnabled()) {
                Trace.beginSection(clazz.getSimpleName());
            }
            // A class already in the chain means it depends on itself. For example, if A needs B
            // and B needs A, the nested call for A throws, and the outer catch wraps the error in
            // a StartupException.
            if (inProgress.contains(clazz)) {
                String message = String.format("Cannot initialize %s. Cycle detected.", clazz.getName());
                throw new IllegalStateException(message);
            }
            if (!this.components.containsKey(clazz)) {
                inProgress.add(clazz);
                try {
                    // Uses the no-argument constructor by reflection. Reflection errors,
                    // dependency failures and errors from create all become StartupException.
                    Initializer initializer = (Initializer) clazz.getDeclaredConstructor().newInstance();
                    List dependencies = initializer.dependencies();
                    if (!dependencies.isEmpty()) {
                        Iterator it = dependencies.iterator();
                        while (it.hasNext()) {
                            Class dependency = (Class) it.next();
                            if (!this.components.containsKey(dependency)) {
                                initializeComponent(dependency, inProgress);
                            }
                        }
                    }
                    Object created = initializer.create(this.context);
                    // Removed from the chain once it is created, so later branches can depend on
                    // it without a false cycle.
                    inProgress.remove(clazz);
                    this.components.put(clazz, created);
                    instance = created;
                } catch (Throwable th) {
                    throw new StartupException(th);
                }
            } else {
                instance = this.components.get(clazz);
            }
            return instance;
        } finally {
            Trace.endSection();
        }
    }

    public AppInitializer(Context appContext) {
        // Keeps the application context so the shared instance does not hold a shorter-lived one.
        this.context = appContext.getApplicationContext();
        this.inProgress = new HashSet();
        this.components = new HashMap();
    }

    /**
     * Only the first caller's context is used; later calls ignore their argument.
     */
    public static AppInitializer getInstance(Context context) {
        if (sInstance == null) {
            synchronized (lock) {
                if (sInstance == null) {
                    sInstance = new AppInitializer(context);
                }
            }
        }
        return sInstance;
    }

    public final void discoverComponents(Bundle metadata) {
        String startup = this.context.getString(R.string.androidx_startup);
        if (metadata != null) {
            try {
                HashSet chain = new HashSet();
                Set keys = metadata.keySet();
                Iterator it = keys.iterator();
                while (it.hasNext()) {
                    String key = (String) it.next();
                    // A key counts only when its metadata value equals the startup string
                    // resource.
                    if (startup.equals(metadata.getString(key, null))) {
                        Class clazz = Class.forName(key);
                        // Classes that are not Initializers are skipped without error.
                        if (Initializer.class.isAssignableFrom(clazz)) {
                            this.inProgress.add(clazz);
                        }
                    }
                }
                Set<Class> discovered = this.inProgress;
                // A class already created as another component's dependency is returned from the
                // cache, not created again.
                for (Class component : discovered) {
                    initializeComponent(component, chain);
                }
            } catch (ClassNotFoundException e) {
                throw new StartupException(e);
            }
        }
    }
}
