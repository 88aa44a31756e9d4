/*
 * Turns a tap on a search-sheet row into map actions. It first collapses the search view. It then
 * builds the action list for the row's subtype: a keyword proximity search for a suggestion, or a
 * POI selection at the current camera position for a POI. Finally it dispatches the whole list at
 * once.
 */
package com.dorvomex.sdk.llprivate

// Search-sheet counterpart of SearchResultPOIClickListener (which serves NavigationInputFragment).
internal class SearchFragmentSearchResultClickListener(private val fragment: SearchFragment) :
  SearchResultsAdapter.OnSearchResultClickListener {

  override fun onSearchResultClick(searchResult: SearchResult) {
    LLFaultTolerantLambda {
      fragment.defocusSearchFieldAndMinimizeSearchView()

      val actions = ArrayList<LLAction>()

      when (searchResult) {
        is SearchSuggestion -> {
          actions.addAll(
            actionsForProximitySearchForSuggestedLocationsThatWillBeHighlightedOnMap(
              fragment.llViewModel, fragment.llViewModel.llState.value!!, searchResult.searchSuggestion,
              listOf(searchResult.searchSuggestion), locale(fragment.requireContext()), "keyword"
            )
          )
        }
        is SearchResultPOI -> {
          val poi = searchResult.poi
          actions.addAll(
            actionsForPOISelected(
              poi,
              fragment.llViewModel,
              fragment.llViewModel.mapboxMap.cameraPosition,
              "searchResultList"
            )
          )
        }
        else -> throw IllegalArgumentException("Unhandled subtype |$searchResult|")
      }
      // The list is dispatched only once it is complete, so an unhandled subtype throws before any
      // action is sent, after the search view has already been minimized.
      fragment.llViewModel.dispatchMultipleActions(actions)
    }
  }
}
