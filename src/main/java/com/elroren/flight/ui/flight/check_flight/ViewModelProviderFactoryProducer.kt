/*
 * Picks the ViewModelProvider factory from the lazily resolved owner when it implements
 * HasDefaultViewModelProviderFactory, and otherwise falls back to the fragment's own default
 * factory.
 */
package com.elroren.flight.ui.flight.check_flight

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider.Factory
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ViewModelProviderFactoryProducer( private val fragment : Fragment, private val ownerLazy : Lazy<ViewModelStoreOwner>) : Lambda<Factory>(0), Function0<Factory>
{
    /**
     * Reading ownerLazy.value forces the owner to resolve on the first invoke.
     */
    override fun invoke() = (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
}
