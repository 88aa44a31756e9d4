/*
 * Returns whatever the wrapped producer gives, calling it anew on every invoke.
 */
package com.dorvomex.sdk.llpublic

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreOwnerProvider<T: ViewModelStoreOwner>(private val ownerProducer: () -> T): () -> T {
    override fun invoke(): T {
        return ownerProducer()
    }
}
