/*
 * Picks the ViewModelProvider.Factory: the lazily resolved owner's default factory when it has
 * one, else the fragment's own default factory.
 */
package com.dorvomex.sdk.llprivate

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelsFactoryProducer(
  private val fragment: Fragment,
  private val ownerDelegate: Lazy<Any>
) : () -> ViewModelProvider.Factory {
  override fun invoke(): ViewModelProvider.Factory {
    val owner = ownerDelegate.value as ViewModelStoreOwner
    // Reading ownerDelegate.value forces the lazy owner here; a value that is not a
    // ViewModelStoreOwner fails the cast with ClassCastException.
    if (owner is HasDefaultViewModelProviderFactory) {
      val factory = owner.defaultViewModelProviderFactory
      if (factory != null) return factory
    }
    return fragment.defaultViewModelProviderFactory
  }
}
