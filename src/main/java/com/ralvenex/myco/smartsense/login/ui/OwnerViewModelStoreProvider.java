/*
 * Supplies the owner's ViewModelStore to ConfigurationFragment's ViewModelLazy after resolving the
 * shared owner lazy. The LoginViewModel therefore lives in that owner's store, which here is the
 * fragment's.
 */
package com.ralvenex.myco.smartsense.login.ui;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.Lazy;

import kotlin.jvm.internal.Lambda;

public final class OwnerViewModelStoreProvider extends Lambda implements Function0 {
    public OwnerViewModelStoreProvider(Lazy ownerLazy) {
        super(0);
        this.ownerLazy = ownerLazy;
    }

    @Override
    public final Object invoke() {
        return ((ViewModelStoreOwner) ownerLazy.getValue()).getViewModelStore();
    }

    public final Lazy ownerLazy;
}
