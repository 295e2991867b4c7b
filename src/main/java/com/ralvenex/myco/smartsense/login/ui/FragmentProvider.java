/*
 * Returns the fragment it was built with. ConfigurationFragment wraps it in an OwnerProvider, so
 * that fragment becomes the ViewModel owner.
 */
package com.ralvenex.myco.smartsense.login.ui;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class FragmentProvider extends Lambda implements Function0 {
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
