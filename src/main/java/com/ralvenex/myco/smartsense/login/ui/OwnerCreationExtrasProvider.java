package com.ralvenex.myco.smartsense.login.ui;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import functions.NoArgFunction;

import kotlin.Lazy;

import kotlininternal.LambdaBase;

import ktx.LiveDataBuilderKt;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class OwnerCreationExtrasProvider extends LambdaBase implements NoArgFunction {
    public OwnerCreationExtrasProvider(Lazy ownerLazy) {
        super(0);
        this.ownerLazy = ownerLazy;
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner owner = LiveDataBuilderKt.resolveOwner(ownerLazy);
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
        CreationExtras defaultViewModelCreationExtras = hasDefaultViewModelProviderFactory == null
                ? null
                : hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras();
        return defaultViewModelCreationExtras == null ? CreationExtras.Empty.INSTANCE : defaultViewModelCreationExtras;
    }

    public final Lazy ownerLazy;
}
