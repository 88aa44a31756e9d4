/*
 * Runs debounced proximity searches against the view model's keyword index and reports the outcome
 * by dispatching LLAction values. proximitySearch cancels any still-active earlier job, then
 * launches a new one that waits a debounce delay and routes the query to the about dialog, a
 * hidden POI lookup or a full autocomplete-and-search pass. The two private fields track the
 * single current job and its query text. The result cache lives in the view model state; searches
 * add to it, and primeSearchResultCache replaces it wholesale.
 */
package com.dorvomex.sdk.llprivate

import android.util.Log
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

class SearchController(val llViewModel: LLViewModel) {
    /**
     * Holds only the most recently launched search job; a newer call to proximitySearch overwrites
     * it after cancelling the old one.
     */
    private var backgroundSearchJobInProgress: Job? = null
    private var backgroundSearchInProgress: String? = null

    private fun handleAboutColon() {
        // The dialog is shown first and the search view minimized second; no search results are
        // produced for this query.
        llViewModel.dispatchAction(LLAction.ShowAboutDialogStart)
        llViewModel.dispatchAction(LLAction.MinimizeSearchViewStart)
    }

    private fun handleHiddenPOI(query: String) {
        val state = llViewModel.getState()
        val hiddenPOIID = maybeExtractHiddenPOIIDFromQuery(query)
        // Throws if the state has no POI ID index yet.
        val poiIDIndex = state.poiIDIndex!!

        // Yields a one-element list when the extracted ID is indexed, otherwise an empty list;
        // suggestions are always empty here.
        val poiList = if (poiIDIndex.containsKey(hiddenPOIID)) {
            listOf(SearchResultPOI(poiIDIndex[hiddenPOIID]!!))
        } else {
            listOf()
        }

        llViewModel.dispatchMultipleActions(actionsForMaybeUpdateSearchResults(listOf(), poiList, state.isNavigationInputDisplayed))
    }

    private suspend fun handleQueryOnBackgroundThread(query: ProximitySearchQuery) {
        val state = llViewModel.getState()

        var searchSuggestions: List<SearchSuggestion>? = null
        var searchResults: List<SearchResultPOI>? = null

        val resultCache = state.resultCache

        withContext(Dispatchers.IO) {

            // Suggestions supplied with the query skip both the cache and autocomplete, so
            // searchResults stays null and the search step below always runs for them.
            if (query.searchSuggestions != null) {
                Log.d("dorvomex", "Search already has searchSuggestions so bypassing autocomplete call (user tapped enter to search across all searchSuggestions)")
                searchSuggestions = query.searchSuggestions
            } else {
                val queryNonNull = query.requireQuery()
                Log.d("dorvomex", "Search began for |$queryNonNull|")
                if (resultCache.containsKey(queryNonNull)) {
                    Log.d("dorvomex", "Search found cache hit for |$queryNonNull|")
                    // A cache hit restores both suggestions and results, so the search step is
                    // skipped unless the cached results are empty.
                    searchSuggestions = resultCache.getValue(queryNonNull).first
                    searchResults = resultCache.getValue(queryNonNull).second
                } else {
                    Log.d("dorvomex", "Search found no cache hit for |$queryNonNull| so will find Search Suggestions by calling autocomplete")
                    withContext(Dispatchers.IO) {
                        val autocompleteSuggestions = autocomplete(state.keywordIndex!!.keys, queryNonNull, query.doExpandQueriesDespiteExactMatch, query.locale)
                        searchSuggestions = createSearchSuggestions(autocompleteSuggestions)
                        // A suspension point where a cancelled, superseded job stops before the
                        // costlier search step.
                        yield()
                    }
                }
            }

            // Only search when no results were found yet but there are suggestions to search for
            if (searchResults == null || searchResults!!.isEmpty()) {
                // Reached on a cache miss, on a cached empty result list, or with supplied
                // suggestions; nothing is searched when autocomplete returned no suggestions.
                if (searchSuggestions != null && searchSuggestions!!.isNotEmpty()) {

                    var searchScoringMethodKeywordIndex = state.keywordIndex!!

                    if ("customAction" == query.searchMethod) {
                        // For this search method, the programmatic keyword index is merged in so
                        // its keywords can also match.
                        searchScoringMethodKeywordIndex = combineKeywordIndices(searchScoringMethodKeywordIndex, state.programmaticSearchKeywordIndex!!)
                    }

                    // Each suggestion becomes its own single-term query, e.g. suggestions "cafe"
                    // and "cafeteria" give [["cafe"], ["cafeteria"]].
                    val queriesToSearch = searchSuggestions!!.map {
                        listOf(it.searchSuggestion)
                    }

                    searchResults = search(searchScoringMethodKeywordIndex, queriesToSearch, query.locale)
                    yield()

                    val queryString = query.query
                    // Queries made only of supplied suggestions have no query string and so are
                    // never cached.
                    if (queryString != null) {
                        // The update starts from the cache snapshot read at the start of this
                        // method and replaces the whole cache through a dispatched action.
                        val updatedResultCache = resultCache.toMutableMap()
                        updatedResultCache[queryString] = Pair(searchSuggestions!!, searchResults!!)

                        llViewModel.dispatchAction(LLAction.SetSearchResultCache(updatedResultCache))
                    }
                }
            }
        }

        // Hiding suggestions empties only the suggestion list; the results are still shown and
        // used for walk times.
        val nonNullSearchSuggestions =
            if (query.hideSearchSuggestions || searchSuggestions == null) {
                listOf<SearchSuggestion>()
            } else {
                searchSuggestions!!
            }

        val nonNullSearchResults = searchResults ?: listOf()

        val actions = mutableListOf<LLAction>()

        actions.addAll(actionsForMaybeUpdateSearchResults(nonNullSearchSuggestions, nonNullSearchResults, state.isNavigationInputDisplayed))

        actions.addAll(actionsForMaybeCalculateWalkTimesStart(state.currentLocation, nonNullSearchResults.map{
            it.poi
        }))

        // This applies only when the user searched across supplied suggestions with suggestions
        // hidden: matching POIs are highlighted for the current camera position and the
        // suggestions are saved as recent searches.
        if (query.hideSearchSuggestions && query.searchSuggestions != null) {

            val cameraPosition = llViewModel.mapboxMap.cameraPosition

            actions.addAll(actionsForHighlightingPOIsForSuggestedLocations(
                llViewModel,
                state,
                cameraPosition,
                nonNullSearchResults.map { poi -> poi.poi }
            ))

            // Remember the searched suggestions among the recent searches
            actions.add(LLAction.AddSearchSuggestionsToRecentSearches(query.searchSuggestions))
        }

        // All result, walk-time and highlight actions go out together in one batch.
        llViewModel.dispatchMultipleActions(actions)
    }

    private fun createSearchSuggestions(autocompleteSuggestions: List<String>): List<SearchSuggestion> {
        return autocompleteSuggestions.map { suggestion -> SearchSuggestion(suggestion) }
    }

    private fun maybeCancelBackgroundSearchJobInProgress() {
        backgroundSearchJobInProgress?.let {
            // A finished job is left alone, so its query label is not cleared here.
            if (it.isActive) {
                Log.d("dorvomex", "Canceling search |$backgroundSearchInProgress|")
                backgroundSearchJobInProgress?.cancel()
                backgroundSearchInProgress = null
            }
        }
    }

    /**
     * Builds a new cache from scratch and always dispatches it, so a null list replaces any
     * existing cache with an empty one. Each primed string is autocompleted without forced
     * expansion, every suggestion is searched as its own query, and the pair is stored under the
     * primed string, e.g. "cafe" maps to its suggestions and their POIs.
     */
    fun primeSearchResultCache(llViewModel: LLViewModel, primedSearchSuggestions: List<String>?) {
        val newResultCache = mutableMapOf<String, Pair<List<SearchSuggestion>, List<SearchResultPOI>>>()
        if (primedSearchSuggestions != null) {
            for (primedSearchSuggestion in primedSearchSuggestions) {
                val keywordIndex = llViewModel.getState().keywordIndex!!
                val locale = locale(llViewModel.getApplication())
                val allSearchSuggestions = autocomplete(keywordIndex.keys, primedSearchSuggestion, false, locale)
                val searchSuggestions = createSearchSuggestions(allSearchSuggestions)

                // Each autocomplete suggestion is searched as its own query
                val keywordIndex2 = llViewModel.getState().keywordIndex!!
                val allSearchSuggestionsAsList = allSearchSuggestions.map { listOf(it) }

                val searchResults =
                    search(keywordIndex2, allSearchSuggestionsAsList, locale(llViewModel.getApplication()))

                newResultCache[primedSearchSuggestion] = Pair(searchSuggestions, searchResults)
            }
        }
        llViewModel.dispatchAction(LLAction.SetSearchResultCache(newResultCache))
    }

    suspend fun proximitySearch(query: ProximitySearchQuery) {
        // coroutineScope waits for the launched child, so this call suspends until its search
        // finishes or a newer call cancels it.
        coroutineScope {
            val queryNonNull = query.query
            Log.d("dorvomex", "Search requested for |$queryNonNull|")
            maybeCancelBackgroundSearchJobInProgress()

            // Set after the cancel step, which may have cleared the previous label.
            backgroundSearchInProgress = queryNonNull

            backgroundSearchJobInProgress = launch {
                try {
                    // Wait before searching so a newer query can cancel this one
                    val timeMillisToSearch = debounceTimeForQuery(queryNonNull)
                    Log.d(
                        "dorvomex",
                        "Will search |$queryNonNull| in |$timeMillisToSearch| milliseconds"
                    )

                    // Cancellation during this delay ends the job before any search work or
                    // dispatch except the finish action.
                    delay(timeMillisToSearch)

                    val hiddenPOIID = maybeExtractHiddenPOIIDFromQuery(queryNonNull)

                    val isAbout = tryExtractAboutColon(queryNonNull)

                    // The about-colon check is made first, so it wins over a hidden POI ID in the
                    // same query.
                    if (isAbout) {
                        handleAboutColon()
                    } else if (hiddenPOIID != null) {
                        handleHiddenPOI(queryNonNull!!)
                    } else {
                        handleQueryOnBackgroundThread(query)
                    }
                } finally {
                    // Runs whether the job completes, throws or is cancelled, so every request is
                    // paired with a finish action.
                    llViewModel.dispatchAction(LLAction.ProximitySearchFinish)
                }
            }
        }
    }
}
