/*
 * Turns a Function0 that yields an object into one that yields it as a ViewModelStoreOwner. The
 * cast throws ClassCastException for anything else, and a Fragment always qualifies.
 */
package com.ralvenex.myco.smartsense.login.ui;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class OwnerProvider extends Lambda implements Function0 {
    public OwnerProvider(FragmentProvider fragmentProvider) {
        super(0);
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public final Object invoke() {
        return (ViewModelStoreOwner) fragmentProvider.invoke();
    }

    public final Function0 fragmentProvider;
}
