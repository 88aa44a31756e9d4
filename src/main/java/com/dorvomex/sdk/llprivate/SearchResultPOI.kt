/*
 * Pairs a POI with an optional transit time; equality and hashing use only the POI, so transit
 * time never distinguishes results.
 */
package com.dorvomex.sdk.llprivate

data class SearchResultPOI(val poi: POI, val transitTime: Double?) : SearchResult {
  @Suppress("unused")
  constructor(poi: POI) : this(poi, null)
  override fun equals(other: Any?): Boolean {
    return if (other is SearchResultPOI) {
      poi == other.poi
    } else super.equals(other)
  }
  override fun hashCode(): Int {
    return poi.hashCode()
  }
}
