/*
 * Casts whatever ownerProducer returns to ViewModelStoreOwner; any other type throws
 * ClassCastException.
 */
package com.dorvomex.sdk.llprivate

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelsOwnerProducer(private val ownerProducer: () -> Any) : () -> ViewModelStoreOwner {
  override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
