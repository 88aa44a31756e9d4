package com.dorvomex.sdk.llprivate

////////////////////////////////
// Search
////////////////////////////////

data class SearchIndices(
  val keywordIndex: Map<String, List<POI>>,
  val programmaticSearchKeywordIndex: Map<String, List<POI>>,
  val poiIDIndex: Map<String, POI>
)
