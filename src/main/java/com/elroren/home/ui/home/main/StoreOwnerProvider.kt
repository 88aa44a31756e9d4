/*
 * Casts the producer's result to ViewModelStoreOwner on each call, so a null or another type fails
 * at the cast.
 */
package com.elroren.home.ui.home.main

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerProvider(private val ownerProducer: () -> Any?) : Function0<ViewModelStoreOwner> {
    override operator fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
