/*
 * Supplies CreationExtras for a view model lookup: the caller's producer wins when it returns
 * non-null, otherwise the lazily resolved owner's default extras, or Empty when the owner offers
 * none.
 */
package com.dorvomex.sdk.llprivate

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class ViewModelsExtrasProducer(
  private val extrasProducer: (() -> CreationExtras?)?,
  private val ownerDelegate: Lazy<Any>
) : () -> CreationExtras {
  override fun invoke(): CreationExtras {
    extrasProducer?.let { it() }?.let { return it }
    val owner = ownerDelegate.value as ViewModelStoreOwner
    return if (owner is HasDefaultViewModelProviderFactory) {
      owner.defaultViewModelCreationExtras
    } else CreationExtras.Empty
  }
}
