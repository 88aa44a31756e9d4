package com.dorvomex.sdk.llprivate

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class NavigationInputOwnerStore2(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // Forces the lazy owner, then returns its store each call.
        return ownerDelegate.value.viewModelStore
    }
}
