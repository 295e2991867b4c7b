package com.ralvenex.myco.smartsense.core;

import androidx.lifecycle.Observer;

import functions.OneArgFunction;

import kotlincore.FunctionBase;

import intrinsics.EqualityUtils;
import kotlininternal.FunctionDelegating;

public final class CallbackObserver implements Observer, FunctionDelegating {
    public CallbackObserver(PresenceResultHandler handler) {
        this.function = handler;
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
        if (!(obj instanceof Observer) || !(obj instanceof FunctionDelegating)) {
            return false;
        }
        return EqualityUtils.areEqual(getFunctionDelegate(), ((FunctionDelegating) obj).getFunctionDelegate());
    }

    @Override
    public final int hashCode() {
        return function.hashCode();
    }

    public final OneArgFunction function;
}
