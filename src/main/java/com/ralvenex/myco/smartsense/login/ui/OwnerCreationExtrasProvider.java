/*
 * Supplies creation extras for ConfigurationFragment's ViewModelLazy: the owner's default extras
 * when the owner offers defaults, otherwise CreationExtras.Empty, so the result is never null.
 */
package com.ralvenex.myco.smartsense.login.ui;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.Lazy;

import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class OwnerCreationExtrasProvider extends Lambda implements Function0 {
    public OwnerCreationExtrasProvider(Lazy ownerLazy) {
        super(0);
        this.ownerLazy = ownerLazy;
    }

    @Override
    public final Object invoke() {
        // getValue resolves the owner on the first call and reuses it afterwards.
        ViewModelStoreOwner owner = (ViewModelStoreOwner) ownerLazy.getValue();
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
        CreationExtras defaultViewModelCreationExtras = hasDefaultViewModelProviderFactory == null
                ? null
                : hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras();
        // An owner without HasDefaultViewModelProviderFactory, or one returning null extras,
        // yields the empty instance.
        return defaultViewModelCreationExtras == null ? CreationExtras.Empty.INSTANCE : defaultViewModelCreationExtras;
    }

    public final Lazy ownerLazy;
}
