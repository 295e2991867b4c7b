package app.clientdetails;

import androidx.lifecycle.c0_2;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts a Function1 to c0_2 by forwarding b(); equals and hashCode follow the wrapped function,
 * so two adapters over one function compare equal.
 */
public final class ClientSettingsFragment$ObserverAdapter implements c0_2, FunctionAdapter {
    public final Function1 function;

    public ClientSettingsFragment$ObserverAdapter(Function1 function1) {
        this.function = function1;
    }

    @Override
    public final void b(Object p0) {
        this.function.invoke(p0);
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final boolean equals(Object obj) {
        // This matches any c0_2 that is also a FunctionAdapter, not only this class.
        return (obj instanceof c0_2) && (obj instanceof FunctionAdapter) && Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
