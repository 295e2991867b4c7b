package com.ralvenex.myco.smartsense.core;

import androidx.activity.ComponentActivity;

import functions.NoArgFunction;

import kotlininternal.LambdaBase;

public final class ActivityFactoryProvider extends LambdaBase implements NoArgFunction {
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
