package com.ralvenex.myco.smartsense.login.ui;

import androidx.lifecycle.Observer;

import functions.OneArgFunction;

import kotlincore.FunctionBase;

import intrinsics.EqualityUtils;
import kotlininternal.FunctionDelegating;

public final class ConfigureCallbackObserver implements Observer, FunctionDelegating {
    public final OneArgFunction function;

    public ConfigureCallbackObserver(OneArgFunction function) {
        this.function = function;
    }

    @Override
    public final FunctionBase<?> getFunctionDelegate() {
        return function;
    }

    @Override
    public final void onChanged(Object obj) {
        function.invoke(obj);
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof Observer) && (obj instanceof FunctionDelegating) && EqualityUtils.areEqual(getFunctionDelegate(), ((FunctionDelegating) obj).getFunctionDelegate());
    }

    @Override
    public final int hashCode() {
        return function.hashCode();
    }
}
