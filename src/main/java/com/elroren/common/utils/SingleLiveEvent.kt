/*
 * LiveData that hands each value to an observer at most once. setValue raises a pending flag, and
 * each registered observer is wrapped so that it delivers only if it can atomically clear that
 * flag. A new value is therefore consumed by the first wrapper to run, and re-observing later, for
 * example after a configuration change, does not replay it.
 */
package com.elroren.common.utils

import android.util.Log
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : MutableLiveData<T>() {
    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(
        owner: LifecycleOwner, observer: Observer<in T>
    ) {
        // Other observers stay registered, but after the first one clears the flag their wrappers
        // skip the value.
        if (hasActiveObservers()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.")
        }

        // Observe the internal MutableLiveData
        super.observe(owner) {
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(it)
            }
        }
    }

    @MainThread
    override fun setValue(t: T?) {
        // The flag must be raised before super.setValue, which dispatches to the wrappers at once.
        pending.set(true)
        super.setValue(t)
    }

    /**
     * Used for cases where T is Void, to make calls cleaner.
     */
    @MainThread
    fun call() {
        setValue(null)
    }

    companion object {
        private const val TAG = "com.elroren.common.utils.SingleLiveEvent"
    }
}
