package com.dorvomex.sdk.llprivate

/**
 * A search keyword and how well it matched the query (1.0 is an exact match).
 */
data class FuzzySearchResult(val keyword: String, val similarity: Double)
