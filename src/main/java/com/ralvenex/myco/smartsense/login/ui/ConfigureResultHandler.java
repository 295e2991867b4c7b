package com.ralvenex.myco.smartsense.login.ui;

import androidx.fragment.app.FragmentViewLifecycleOwner;
import androidx.lifecycle.LiveData;

import api.ApiResult;

import com.ralvenex.myco.smartsense.login.LoginViewModel;

import coroutines.DispatcherPool;

import functions.OneArgFunction;

import kotlincore.UnitValue;

import kotlininternal.LambdaBase;

import ktx.LiveDataBuilderKt;

import logging.Logger;

import app.login.HasUniteIntegrationCall;
import app.login.LoginRepository;

public final class ConfigureResultHandler extends LambdaBase implements OneArgFunction {
    public ConfigureResultHandler(ConfigurationFragment configurationFragment) {
        super(1);
        this.host = configurationFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        ApiResult result = (ApiResult) obj;
        if ((result instanceof ApiResult.Success && result.value != null)
                || ((result instanceof ApiResult.Failure && result.statusCode == 401))) {

            LoginRepository repository = ((LoginViewModel) host.viewModel.getValue()).repository;
            LiveData live = LiveDataBuilderKt.liveData(DispatcherPool.io,
                    new HasUniteIntegrationCall(repository, null));

            FragmentViewLifecycleOwner lifecycleOwner = host.getViewLifecycleOwner();
            OneArgFunction statusObserver = new ConfigureStatusHandler(host);
            live.observe(lifecycleOwner, new ConfigureCallbackObserver(statusObserver));
        } else {
            if (result.statusCode == 1) {
                host.errorCode = result.statusCode;
                host.showUrlError(true);
                Logger.tag("ConfigurationFragment").warn("configureOK={" + ((Object) String.valueOf(false)) + "}, errMessage={" + ((Object) host.getBinding().messageView.getText()) + '}');
            } else if ((result instanceof ApiResult.Failure) || ((result instanceof ApiResult.Success) && result.value == null)) {
                host.showUrlError(true);
                Logger.tag("ConfigurationFragment").warn("configureOK={" + ((Object) String.valueOf(false)) + "}, errMessage={" + ((Object) host.getBinding().messageView.getText()) + '}');
            }
        }
        return UnitValue.INSTANCE;
    }

    public final ConfigurationFragment host;
}
