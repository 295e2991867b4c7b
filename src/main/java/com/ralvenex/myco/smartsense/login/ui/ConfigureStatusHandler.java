/*
 * Acts on the integration status for the configured server. A success clears the error, then
 * routes to the start screen when the value is TRUE, or goes back one screen when it is FALSE or
 * null. A failure shows and logs the error.
 */
package com.ralvenex.myco.smartsense.login.ui;

import androidx.fragment.app.FragmentActivity;

import api.ApiResult;

import com.ralvenex.myco.smartsense.util.UiUtils;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.navigation.fragment.NavHostFragment;

import logging.Logger;

public final class ConfigureStatusHandler extends Lambda implements Function1 {
    public ConfigureStatusHandler(ConfigurationFragment configurationFragment) {
        super(1);
        this.host = configurationFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        FragmentActivity activity;
        ApiResult result = (ApiResult) obj;
        if (result instanceof ApiResult.Success) {
            host.showUrlError(false);
            if (Intrinsics.areEqual(result.value, Boolean.TRUE)) {
                // If the fragment is no longer attached, getActivity returns null and no routing
                // happens.
                if ((activity = host.getActivity()) != null) {
                    UiUtils.routeToStartScreen(activity);
                }
            } else {
                NavHostFragment.findNavController(host).navigateUp();
            }
        } else if (result instanceof ApiResult.Failure) {
            host.showUrlError(true);
            // The logged message is the text that showUrlError has just put on screen.
            Logger.tag("ConfigurationFragment").warn("configureOK={" + String.valueOf(false) + "}, errMessage={" + host.getBinding().messageView.getText() + '}');
        }
        return Unit.INSTANCE;
    }

    public final ConfigurationFragment host;
}
