/*
 * Wraps a fixed fragment as a function that always returns that same instance.
 */
package com.dorvomex.sdk.llpublic

import androidx.fragment.app.Fragment

internal class FragmentProvider<T: Fragment>(private val thisViewModels: T): () -> T {
    override fun invoke(): T {
        return thisViewModels
    }
}
