/*
 * Base adapter that runs RecyclerView's create, bind and count calls through subclass hooks inside
 * try blocks and logs failures with llLogFailure. Subclasses build and bind holders, the count
 * defaults to dataItems size, and updateDataItems replaces that list before notifying the view.
 */
package com.dorvomex.sdk.llprivate

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.io.UnsupportedEncodingException
import java.net.MalformedURLException

abstract class LLFaultTolerantRecyclerViewAdapter<T, V> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var dataItems: ArrayList<V> = arrayListOf()

    /**
     * Logs and then rethrows, because a view holder must be returned and there is no fallback
     * holder to create.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return try {
            llFaultTolerantOnCreateViewHolder(parent, viewType)
        } catch (throwable: Throwable) {
            llLogFailure(throwable)
            throw throwable
        }
    }

    abstract fun llFaultTolerantOnCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    /**
     * A bind failure is logged and swallowed, so that row keeps whatever content its holder
     * already had.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            @Suppress("UNCHECKED_CAST")
            llFaultTolerantOnBindViewHolder(holder as T, position)
        } catch (throwable: Throwable) {
            llLogFailure(throwable)
        }
    }

    @Throws(UnsupportedEncodingException::class, MalformedURLException::class)
    abstract fun llFaultTolerantOnBindViewHolder(holder: T, position: Int)

    override fun getItemCount(): Int {
        return try {
            llFaultTolerantGetItemCount()
        } catch (throwable: Throwable) {
            llLogFailure(throwable)
            -123456789
        }
    }

    open fun llFaultTolerantGetItemCount(): Int {
        return dataItems.size
    }

    /**
     * Clears the list in place and copies the new items in, then has RecyclerView rebind every row
     * because no per-item change is computed.
     */
    fun updateDataItems(newDataItems: List<V>) {
        dataItems.clear()
        dataItems.addAll(newDataItems.toList())
        notifyDataSetChanged()
    }
}
