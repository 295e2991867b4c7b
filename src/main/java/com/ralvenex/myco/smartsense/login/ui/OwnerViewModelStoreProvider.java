package com.ralvenex.myco.smartsense.login.ui;

import functions.NoArgFunction;

import kotlin.Lazy;

import kotlininternal.LambdaBase;

import ktx.LiveDataBuilderKt;

public final class OwnerViewModelStoreProvider extends LambdaBase implements NoArgFunction {
    public OwnerViewModelStoreProvider(Lazy ownerLazy) {
        super(0);
        this.ownerLazy = ownerLazy;
    }

    @Override
    public final Object invoke() {
        return LiveDataBuilderKt.resolveOwner(ownerLazy).getViewModelStore();
    }

    public final Lazy ownerLazy;
}
