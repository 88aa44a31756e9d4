package com.dorvomex.sdk.llprivate

/**
 * A row of the search results: a POI or a search suggestion.
 */
interface SearchResult
