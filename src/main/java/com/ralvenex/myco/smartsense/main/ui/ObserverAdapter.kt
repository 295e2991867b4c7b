/*
 * Wraps a Kotlin function as a LiveData Observer. Equality and hash follow the wrapped function,
 * so two adapters around the same function count as one observer.
 */
package com.ralvenex.myco.smartsense.main.ui

import androidx.lifecycle.Observer

class ObserverAdapter<T>(
    private val functionDelegate : (T)->Unit
) : Observer<T> {

    override fun onChanged(t: T) {
        functionDelegate.invoke(t)
    }


    override fun equals(other: Any?): Boolean {
        if (other is ObserverAdapter<*>) {
            if (functionDelegate == other.functionDelegate) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
