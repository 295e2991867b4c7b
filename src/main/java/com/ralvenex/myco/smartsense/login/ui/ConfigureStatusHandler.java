package com.ralvenex.myco.smartsense.login.ui;

import androidx.fragment.app.FragmentActivity;

import api.ApiResult;

import com.ralvenex.myco.smartsense.util.UiUtils;

import functions.OneArgFunction;

import kotlincore.UnitValue;

import intrinsics.EqualityUtils;
import kotlininternal.LambdaBase;

import ktx.LiveDataBuilderKt;

import logging.Logger;

public final class ConfigureStatusHandler extends LambdaBase implements OneArgFunction {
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
            if (EqualityUtils.areEqual(result.value, Boolean.TRUE)) {
                if ((activity = host.getActivity()) != null) {
                    UiUtils.routeToStartScreen(activity);
                }
            } else {
                LiveDataBuilderKt.findNavController(host).k();
            }
        } else if (result instanceof ApiResult.Failure) {
            host.showUrlError(true);
            Logger.tag("ConfigurationFragment").warn("configureOK={" + ((Object) String.valueOf(false)) + "}, errMessage={" + ((Object) host.getBinding().messageView.getText()) + '}');
        }
        return UnitValue.INSTANCE;
    }

    public final ConfigurationFragment host;
}
