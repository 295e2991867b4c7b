package com.ralvenex.myco.smartsense.login.ui;

import androidx.fragment.app.Fragment;

import functions.NoArgFunction;

import kotlininternal.LambdaBase;

public final class FragmentProvider extends LambdaBase implements NoArgFunction {
    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return fragment;
    }

    public final Fragment fragment;
}
