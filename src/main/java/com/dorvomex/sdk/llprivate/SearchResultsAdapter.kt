/*
 * Adapter for the search results list that uses each item's subtype to choose its row layout. The
 * layout resource id itself serves as the view type, so view holder creation can inflate the
 * viewType directly. Every holder gets the view model, the shared dataItems list and the click
 * listener. On each bind, a fresh click listener is attached that reports the bound item.
 */
package com.dorvomex.sdk.llprivate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dorvomex.sdk.R

class SearchResultsAdapter(private val llViewModel: LLViewModel,
                           private val searchResultOnClickListener: OnSearchResultClickListener):
                            LLFaultTolerantRecyclerViewAdapter<SearchResultViewHolder, SearchResult>() {

    interface OnSearchResultClickListener {
        fun onSearchResultClick(searchResult: SearchResult)
    }

    /**
     * Returns a layout id as the view type, for example a SearchSuggestion maps to
     * ll_search_suggestion_row, and any other subtype throws.
     */
    override fun getItemViewType(position: Int): Int {

        val searchResult = dataItems[position]

        return when (searchResult) {
            is SearchSuggestion -> R.layout.ll_search_suggestion_row
            is SearchResultPOI -> R.layout.ll_search_result_poi_row
            else -> throw IllegalStateException("Unhandled SearchResult type for [$searchResult]")
        }

    }

    override fun llFaultTolerantOnCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Passing parent supplies the correct layout params, while attachToRoot false leaves
        // adding the row to RecyclerView.
        val layoutInflaterViewInflatedWithRowType: View = LayoutInflater.from(parent.context)
                .inflate(viewType, parent, /* You must use the attachToRoot false */ false)

        return SearchResultViewHolder(
                layoutInflaterViewInflatedWithRowType,
                llViewModel,
                dataItems,
                searchResultOnClickListener
        )
    }

    override fun llFaultTolerantOnBindViewHolder(holder: SearchResultViewHolder, position: Int) {
        val searchResult = dataItems[position]
        // The listener captures searchResult at bind time and is replaced on every rebind, so a
        // click reports the item that was last bound to this row.
        holder.itemView.setOnClickListener(
            LLFaultTolerantClickListener {
                searchResultOnClickListener.onSearchResultClick(searchResult)
            })
        holder.onBind(searchResult)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Nothing to tear down.
    }
}
