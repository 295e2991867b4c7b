package com.ralvenex.myco.smartsense.login.ui;

import androidx.lifecycle.ViewModelStoreOwner;

import functions.NoArgFunction;

import kotlininternal.LambdaBase;

public final class OwnerProvider extends LambdaBase implements NoArgFunction {
    public OwnerProvider(FragmentProvider fragmentProvider) {
        super(0);
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public final Object invoke() {
        return (ViewModelStoreOwner) fragmentProvider.invoke();
    }

    public final NoArgFunction fragmentProvider;
}
