/*
 * Adapts a plain function into a LiveData Observer whose equality and hash follow the wrapped
 * function.
 */
package com.elroren.flight.ui.flight.check_flight

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/** Observer that forwards each change to [function]. */
internal class FunctionObserver(private val function : (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    /**
     * Equal to any other Observer that is also a FunctionAdapter wrapping an equal function, and
     * hashCode below stays consistent with this.
     */
    override fun equals(other: Any?): Boolean = other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    override fun getFunctionDelegate(): Function<*> = function
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
    override fun onChanged(value: Any?) = function(value)
}
