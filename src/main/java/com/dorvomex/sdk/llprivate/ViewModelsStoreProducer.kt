/*
 * Returns the ViewModelStore of the lazily resolved owner, computing the Lazy value on first
 * access if needed.
 */
package com.dorvomex.sdk.llprivate

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelsStoreProducer(
  private val ownerDelegate: Lazy<Any>
) : () -> ViewModelStore {
  override fun invoke(): ViewModelStore = (ownerDelegate.value as ViewModelStoreOwner).viewModelStore
}
