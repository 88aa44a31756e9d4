/*
 * Wraps an untyped producer and casts its result to ViewModelStoreOwner, so a result of any other
 * type makes invoke throw ClassCastException.
 */
package com.elroren.flight.ui.flight.check_flight

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class OwnerProducer( private val ownerProducer : () -> Any) : Lambda<ViewModelStoreOwner>(0), Function0<ViewModelStoreOwner> {
    override fun invoke() : ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
