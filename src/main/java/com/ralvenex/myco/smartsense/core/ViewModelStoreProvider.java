package com.ralvenex.myco.smartsense.core;

import androidx.activity.ComponentActivity;

import functions.NoArgFunction;

import kotlininternal.LambdaBase;

public final class ViewModelStoreProvider extends LambdaBase implements NoArgFunction {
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
