package com.ralvenex.myco.smartsense.core;

import androidx.activity.ComponentActivity;

import functions.NoArgFunction;

import kotlininternal.LambdaBase;

public final class NonConfigInstanceProvider extends LambdaBase implements NoArgFunction {
    public NonConfigInstanceProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        return activity.getDefaultViewModelCreationExtras();
    }

    public final ComponentActivity activity;
}
