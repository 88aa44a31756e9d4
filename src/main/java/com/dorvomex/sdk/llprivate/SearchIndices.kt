package com.dorvomex.sdk.llprivate

////////////////////////////////
// Search
////////////////////////////////

internal data class SearchIndices(
  val keywordIndex: Map<String, List<POI>>,
  val programmaticSearchKeywordIndex: Map<String, List<POI>>,
  val poiIDIndex: Map<String, POI>
)
