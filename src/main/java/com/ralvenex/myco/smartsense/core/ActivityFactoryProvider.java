/*
 * Supplies the activity's default ViewModel factory on demand. NursePresenceActivity passes it as
 * the factory producer of its ViewModelLazy, which calls it when the ViewModel is first resolved.
 */
package com.ralvenex.myco.smartsense.core;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ActivityFactoryProvider extends Lambda implements Function0 {
    public ActivityFactoryProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        return activity.getDefaultViewModelProviderFactory();
    }

    public final ComponentActivity activity;
}
