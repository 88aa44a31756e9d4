package com.dorvomex.sdk.llprivate

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Calls the wrapped lambda on every invoke; nothing is cached.
 */
class DirectionsSummaryOwnerProducer2(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
