package com.ralvenex.myco.smartsense.login.ui;

import functions.NoArgFunction;

import kotlincore.LazyValue;

import kotlininternal.LambdaBase;

import ktx.LiveDataBuilderKt;

public final class OwnerViewModelStoreProvider extends LambdaBase implements NoArgFunction {
    public OwnerViewModelStoreProvider(LazyValue ownerLazy) {
        super(0);
        this.ownerLazy = ownerLazy;
    }

    @Override
    public final Object invoke() {
        return LiveDataBuilderKt.resolveOwner(ownerLazy).getViewModelStore();
    }

    public final LazyValue ownerLazy;
}
