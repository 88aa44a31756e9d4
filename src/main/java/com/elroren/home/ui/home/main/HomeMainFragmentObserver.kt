/*
 * Adapts a lambda to a lifecycle Observer. Equality and hash follow the wrapped lambda, so two
 * wrappers of one lambda match, for example when removing an observer.
 */
package com.elroren.home.ui.home.main

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class HomeMainFragmentObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean = other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(value: T) = function(value)
}
