/*
 * Handles search result clicks by placing the result's POI at the location slot that the input
 * ViewModel marks as focused.
 */
package com.dorvomex.sdk.llprivate

class SearchResultPOIClickListener(private val fragment: NavigationInputFragment) : SearchResultsAdapter.OnSearchResultClickListener {
    companion object{
        @JvmStatic
        fun handleSearchResultClick(searchResult: SearchResult, fragment: NavigationInputFragment) {
            fragment.setLocationAtPosition(
                (searchResult as SearchResultPOI).poi,
                fragment.navigationInputViewModel.focussedLocationEditTextIndex
            )
        }
    }

    override fun onSearchResultClick(searchResult: SearchResult) {
        LLFaultTolerantLambda { handleSearchResultClick(searchResult, fragment) }
    }
}
