/*
 * Interprets an ApiResult for the entered server address. A success carrying a value, or a 401
 * failure, leads to a follow-up hasUniteIntegration query, whose answer ConfigureStatusHandler
 * handles. Other outcomes show an error on the fragment and log it.
 */
package com.ralvenex.myco.smartsense.login.ui;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import api.ApiResult;

import com.ralvenex.myco.smartsense.login.LoginViewModel;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

import logging.Logger;

import app.login.LoginRepository;

public final class ConfigureResultHandler extends Lambda implements Function1 {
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
            LiveData uniteIntegration = repository.hasUniteIntegration();

            LifecycleOwner lifecycleOwner = host.getViewLifecycleOwner();
            Function1 statusObserver = new ConfigureStatusHandler(host);
            // It is observed with the view's lifecycle owner, so updates stop once the fragment's
            // view is destroyed.
            uniteIntegration.observe(lifecycleOwner, new ConfigureCallbackObserver(statusObserver));
        } else {
            // This is checked before the generic branch, so status 1 gets its own message through
            // errorCode. For example, a failure with code 1 shows min_server_error rather than
            // enter_url_error.
            if (result.statusCode == 1) {
                host.errorCode = result.statusCode;
                host.showUrlError(true);
                Logger.tag("ConfigurationFragment").warn("configureOK={" + String.valueOf(false) + "}, errMessage={" + host.getBinding().messageView.getText() + '}');
            } else if ((result instanceof ApiResult.Failure) || ((result instanceof ApiResult.Success) && result.value == null)) {
                host.showUrlError(true);
                Logger.tag("ConfigurationFragment").warn("configureOK={" + String.valueOf(false) + "}, errMessage={" + host.getBinding().messageView.getText() + '}');
            }
        }
        return Unit.INSTANCE;
    }

    public final ConfigurationFragment host;
}
