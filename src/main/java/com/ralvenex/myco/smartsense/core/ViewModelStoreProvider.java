/*
 * Supplies the activity's ViewModelStore on demand, so the ClientViewModel that
 * NursePresenceActivity resolves is kept in that activity's own store.
 */
package com.ralvenex.myco.smartsense.core;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public ViewModelStoreProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        return activity.getViewModelStore();
    }

    public final ComponentActivity activity;
}
