/*
 * Returns the ViewModelStore of the owner held in ownerLazy, resolving that owner through the Lazy
 * on first use.
 */
package com.elroren.flight.ui.flight.check_flight

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ViewModelStoreProducer(private val ownerLazy : Lazy<ViewModelStoreOwner>) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke() : ViewModelStore   = ownerLazy.value.viewModelStore
}
