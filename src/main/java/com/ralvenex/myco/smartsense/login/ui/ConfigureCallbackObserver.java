/*
 * Adapts a Kotlin one-argument function into a LiveData Observer and forwards each emitted value
 * to it. ConfigureResultHandler uses it to observe the integration status with a
 * ConfigureStatusHandler.
 */
package com.ralvenex.myco.smartsense.login.ui;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

import kotlin.Function;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.FunctionAdapter;

public final class ConfigureCallbackObserver implements Observer, FunctionAdapter {
    public final Function1 function;

    public ConfigureCallbackObserver(Function1 function) {
        this.function = function;
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return function;
    }

    @Override
    public final void onChanged(Object obj) {
        function.invoke(obj);
    }

    @Override
    public final boolean equals(Object obj) {
        // Two observers are equal when both are Observer and FunctionAdapter and wrap equal
        // functions, so this also equals a CallbackObserver around the same function.
        return (obj instanceof Observer) && (obj instanceof FunctionAdapter) && Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
    }

    @Override
    public final int hashCode() {
        return function.hashCode();
    }
}
