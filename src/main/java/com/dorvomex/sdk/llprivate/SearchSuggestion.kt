/*
 * A search result that carries only a suggested query string.
 */
package com.dorvomex.sdk.llprivate

data class SearchSuggestion(val searchSuggestion: String):
        SearchResult
