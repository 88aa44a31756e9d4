/*
 * Top-level functions that index points of interest by keyword, fuzzy-match partial queries for
 * autocomplete, resolve keyword queries to POIs, and then filter, sort and trim the results.
 * buildIndices turns each POI's name and tags into canonicalized map keys. search looks terms up
 * in such a map by exact key after the same canonicalization, so index keys and query terms must
 * go through canonicalizeTokens alike. Results can then be narrowed by category or level, ordered
 * by distance or walk time, and cut to llConfig().maxSearchResults.
 */
package com.dorvomex.sdk.llprivate

import android.util.Log
import com.mapbox.mapboxsdk.geometry.LatLng
import info.debatty.java.stringsimilarity.JaroWinkler
import java.util.Locale

/**
 * Creates the list on first use of a keyword and then appends, so a POI indexed twice under one
 * keyword appears twice in that list; search removes such repeats later.
 */
fun addPOIToKeywordIndexForKeyword(keywordIndex: MutableMap<String, MutableList<POI>>, keyword: String, poi: POI) {
    if (!keywordIndex.containsKey(keyword)) {
        keywordIndex[keyword] = mutableListOf()
    }
    keywordIndex.getValue(keyword).add(poi)
}

/**
 * With similarities [1.0, 0.91] and includeFuzzyMatchesWithExactMatch false, the floor becomes 1.0
 * and only the exact keyword survives. Otherwise the floor is 0.86, which fuzzySearch already
 * applies, so every match is kept, best first.
 */
fun autocomplete(keywords: Set<String>, partialQuery: String, includeFuzzyMatchesWithExactMatch: Boolean, locale: Locale): List<String> {
    val matches = fuzzySearch(partialQuery, keywords, locale).sortedByDescending { it.similarity }
    val exactMatch = matches.firstOrNull { it.similarity == 1.0 }
    // only exact matches are kept once one exists, unless fuzzy matches are asked for
    val minimumSimilarity = if (exactMatch == null || includeFuzzyMatchesWithExactMatch) 0.86 else 1.0
    val uniqueMatches = extractUniqueStringsFromMatches(matches, minimumSimilarity)
    Log.d("dorvomex", "autocomplete |$partialQuery| found |${uniqueMatches.size}| unique matches")
    return uniqueMatches
}

/**
 * Name and tags go into keywordIndex and programmatic tags into a separate index, so a caller can
 * combine the two with combineKeywordIndices. In locationsLookup a later POI with the same id
 * replaces an earlier one.
 */
fun buildIndices(pois: List<POI>): SearchIndices {
    val keywordIndex = mutableMapOf<String, MutableList<POI>>()
    val programmaticSearchKeywordIndex = mutableMapOf<String, MutableList<POI>>()
    val locationsLookup = mutableMapOf<String, POI>()
    for (poi in pois) {
        addPOIToKeywordIndexForKeyword(keywordIndex, canonicalizeTokens(poi.name, Locale.getDefault()), poi)
        for (tag in poi.tags) {
            addPOIToKeywordIndexForKeyword(keywordIndex, canonicalizeTokens(tag, Locale.getDefault()), poi)
        }
        for (programmaticSearchTag in poi.programmaticSearchTags) {
            addPOIToKeywordIndexForKeyword(programmaticSearchKeywordIndex, canonicalizeTokens(programmaticSearchTag, Locale.getDefault()), poi)
        }
        locationsLookup[poi.id] = poi
    }
    return SearchIndices(keywordIndex, programmaticSearchKeywordIndex, locationsLookup)
}

/**
 * The outer list holds alternatives (OR) and each inner list holds terms that must all match
 * (AND); the shape is kept and only each string is changed.
 */
fun canonicalizeSearchTerms(searchTermsToORThenAND: List<List<String>>, locale: Locale): List<List<String>> {
    return searchTermsToORThenAND.map { searchTerms -> searchTerms.map { canonicalizeTokens(it, locale) } }
}

/**
 * Lowercasing uses the given locale, so the result depends on it; for example, a Turkish locale
 * lowercases "I" to a dotless i, which would not match a key built under another locale.
 */
fun canonicalizeTokens(text: String, locale: Locale): String {
    return removeDiacriticalMarks(text).lowercase(locale)
}

/**
 * Map.plus keeps one list per key, so a keyword present in both indices maps only to its
 * programmatic list and the regular POIs for it are not merged in.
 */
fun combineKeywordIndices(keywordIndex: Map<String, List<POI>>, programmaticSearchKeywordIndex: Map<String, List<POI>>): Map<String, List<POI>> {
    return keywordIndex.plus(programmaticSearchKeywordIndex)
}

fun extractUniqueStringsFromMatches(matches: List<FuzzySearchResult>, minimumSimilarity: Double): List<String> {
    return matches.filter { it.similarity >= minimumSimilarity }.map { it.keyword }.toUniqueList()
}

/**
 * Only the first half of the partition (results on levelID) is kept; results on other levels are
 * dropped, not appended.
 */
fun filterOutSearchResultsOnOtherLevelsAndSortRemainderByDistance(searchResults: List<SearchResultPOI>, latitude: Double, longitude: Double, levelID: String): List<SearchResultPOI> {
    val searchResultPOIsOnThisLevel = partitionSearchResultPOIsByLevelID(searchResults, levelID).first
    val searchResultPOIsOnThisLevelSortedByDistance = sortSearchResultPOIsByLocation(searchResultPOIsOnThisLevel, LatLng(latitude, longitude))
    return searchResultPOIsOnThisLevelSortedByDistance
}

fun fuzzySearch(partialQuery: String, keywords: Set<String>, locale: Locale): List<FuzzySearchResult> {
    val jaroWinkler = JaroWinkler()
    val fuzzySearchResults = ArrayList<FuzzySearchResult>()
    // split(" ") splits on single spaces, so repeated spaces yield empty tokens; an empty query
    // still gives one empty token, so the weight below never divides by zero. Keywords are not
    // canonicalized here and are compared as given.
    val queryTokens = canonicalizeTokens(partialQuery, locale).trim().split(" ")
    // each query token weighs equally in a keyword's score
    val queryTokenWeight = 1.0 / queryTokens.size
    for (keyword in keywords) {
        val keywordTokens = keyword.split(" ")
        val queryTokenScores = ArrayList<Double>()
        for (queryToken in queryTokens) {
            val similarities = ArrayList<Double>()
            for (keywordToken in keywordTokens) {
                var similarity = jaroWinkler.similarity(queryToken, keywordToken)
                // boost short query tokens that begin the keyword token
                if (queryToken.length < 4 && keywordToken.startsWith(queryToken, ignoreCase = false)) {
                    // The boost can lift a score above 1.0; for example, "caf" against "cafe" is
                    // multiplied by 1.2.
                    similarity *= 1.2
                }
                similarities.add(similarity)
            }
            similarities.sortDescending()
            // best similarity counts, the weaker ones take a small penalty off it
            var queryTokenScore = 0.0
            similarities.forEachIndexed { index, tokenSimilarity ->
                if (index == 0) {
                    queryTokenScore = tokenSimilarity
                } else if (tokenSimilarity > 0.0) {
                    queryTokenScore -= (1 - tokenSimilarity) * 0.05
                } else if (queryTokenScore > 0.0) {
                    queryTokenScore -= 0.01
                }
            }
            queryTokenScores.add(queryTokenScore)
        }
        // The score is the mean of the token scores; for "coffee shop", each of the two tokens
        // weighs 0.5.
        var score = 0.0
        for (queryTokenScore in queryTokenScores) {
            score += queryTokenScore * queryTokenWeight
        }
        // Keywords scoring below 0.86 are never returned.
        if (score >= 0.86) {
            fuzzySearchResults.add(FuzzySearchResult(keyword, score))
        }
    }
    return fuzzySearchResults
}

fun maybeExtractCategoryFromCategoryQuery(searchTerm: String): Pair<String?, String> {
    // a query of the form "category:term"
    val matchResult = Regex("(.+):(.+)").matchEntire(searchTerm.trim())
    return if (matchResult != null) {
        val groupValues = matchResult.groupValues
        Pair(groupValues[1], groupValues[2])
    } else {
        Pair(null, searchTerm)
    }
}

/**
 * Categories are gathered from every term in every group; a result is kept if its poi.category
 * equals any of them exactly. With no category terms, the input list is returned unchanged.
 */
fun maybeFilterOutSearchResultsForCategorySearch(searchResults: List<SearchResultPOI>, searchTermsToORThenAND: List<List<String>>): List<SearchResultPOI> {
    val categories = ArrayList<String>()
    for (searchTerms in searchTermsToORThenAND) {
        for (searchTerm in searchTerms) {
            val category = maybeExtractCategoryFromCategoryQuery(searchTerm).first
            if (category != null) {
                categories.add(category)
            }
        }
    }
    var filteredSearchResults = searchResults
    if (categories.isNotEmpty()) {
        filteredSearchResults = searchResults.filter { categories.contains(it.poi.category) }
    }
    return filteredSearchResults
}

/**
 * The predicate runs twice per element, once per half, and both halves keep the input order.
 */
fun partitionSearchResultPOIs(searchResults: List<SearchResultPOI>, filterPredicate: (SearchResultPOI) -> Boolean): Pair<List<SearchResultPOI>, List<SearchResultPOI>> {
    return Pair(
        searchResults.filter(filterPredicate),
        searchResults.filterNot(filterPredicate)
    )
}

fun partitionSearchResultPOIsByLevelID(searchResults: List<SearchResultPOI>, levelID: String): Pair<List<SearchResultPOI>, List<SearchResultPOI>> {
    return partitionSearchResultPOIs(searchResults) { levelID == it.poi.level.id }
}

fun partitionSearchResultPOIsByOrdinal(searchResults: List<SearchResultPOI>, ordinal: Int): Pair<List<SearchResultPOI>, List<SearchResultPOI>> {
    return partitionSearchResultPOIs(searchResults) { ordinal == it.poi.level.ordinal }
}

/**
 * The category prefix is stripped before lookup, so "food:pizza" looks up "pizza"; filtering by
 * category is left to maybeFilterOutSearchResultsForCategorySearch. Terms are canonicalized first,
 * so the prefix is lowercased as well.
 */
fun search(keywordIndex: Map<String, List<POI>>, searchTermsToORThenAND: List<List<String>>, locale: Locale): List<SearchResultPOI> {
    val matchingPOIs = canonicalizeSearchTerms(searchTermsToORThenAND, locale).flatMap { searchTerms ->
        if (searchTerms.isNotEmpty()) {
            val firstKeyword = maybeExtractCategoryFromCategoryQuery(searchTerms[0]).second
            // A group whose first keyword is missing from the index contributes nothing, no matter
            // what its other terms are.
            if (keywordIndex.containsKey(firstKeyword)) {
                // every further term narrows the matches down
                var poisMatchingAllTerms: List<POI> = keywordIndex.getValue(firstKeyword)
                for (searchTerm in searchTerms.subList(1, searchTerms.size)) {
                    val keyword = maybeExtractCategoryFromCategoryQuery(searchTerm).second
                    poisMatchingAllTerms = if (keywordIndex.containsKey(keyword)) {
                        // intersect keeps the order of the running list; once the list is empty,
                        // it stays empty for the rest of the group.
                        poisMatchingAllTerms.intersect(keywordIndex.getValue(keyword).toSet()).toList()
                    } else {
                        emptyList()
                    }
                }
                poisMatchingAllTerms
            } else {
                emptyList()
            }
        } else {
            emptyList()
        }
    }
    // Results from the OR groups are concatenated, so a POI matched by several groups appears more
    // than once until it is deduplicated here.
    val uniquePOIs = matchingPOIs.toUniqueList()
    Log.d("dorvomex", "search |$searchTermsToORThenAND| found |${uniquePOIs.size}| unique POI matches")
    return uniquePOIs.map { SearchResultPOI(it) }
}

/**
 * Each distance is computed once, before sorting; sortedBy is stable, so results at equal distance
 * keep their input order.
 */
fun sortSearchResultPOIsByLocation(searchResults: List<SearchResultPOI>, centerLatLng: LatLng): List<SearchResultPOI> {
    val searchResultsWithLatLng = searchResults.map{ searchResult -> Pair(searchResult, searchResult.poi.latLng.distanceTo(centerLatLng)) }
    val sortedSearchResultsWithLatLng = searchResultsWithLatLng.sortedBy{ searchResultWithLatLng -> searchResultWithLatLng.second }
    return sortedSearchResultsWithLatLng.map{ sortedSearchResultWithLatLng -> sortedSearchResultWithLatLng.first }
}

fun suggestedLocationsSortedAndMaybeFilteredAndTrimmed(llState: LLState): List<SearchResultPOI> {
    val suggestedLocations: List<SearchResultPOI>
    // Either missing value gives an empty list, even when the other one is set.
    if (llState.proximitySearchQuery == null || llState.suggestedLocations == null) {
        suggestedLocations = emptyList()
    }
    else {
        val suggestedLocationsSorted: List<SearchResultPOI>
        if (llState.currentLocation != null) {
            // Only the presence of currentLocation is checked here; the ordering itself comes from
            // currentWalkTimes.
            suggestedLocationsSorted = suggestedLocationsSortedWithCurrentLocation(llState.suggestedLocations!!, llState.currentWalkTimes)
        } else {
            suggestedLocationsSorted = suggestedLocationsSortedWithoutCurrentLocation(llState.proximitySearchQuery!!, llState.suggestedLocations!!)
        }
        val suggestedLocationsFiltered: List<SearchResultPOI> = if (llState.isNavigationInputDisplayed) {
            filterOutNonNavigableLocations(suggestedLocationsSorted)
        } else {
            suggestedLocationsSorted
        }
        val suggestedLocationsToReturn = trimSuggestedLocations(suggestedLocationsFiltered)
        suggestedLocations = suggestedLocationsToReturn
    }
    return suggestedLocations
}

/**
 * Entries are keyed by POI, so a repeated POI collapses to one entry, the last one. A POI missing
 * from currentWalkTimes gets a null transitTime, and sortedBy puts null values before every
 * number.
 */
fun suggestedLocationsSortedWithCurrentLocation(suggestedLocations: List<SearchResultPOI>, currentWalkTimes: Map<LLLocation, Double>): List<SearchResultPOI> {
    val finalSuggestedLocationsMap = mutableMapOf<LLLocation, SearchResultPOI>()
    // Add in walk times here
    suggestedLocations.forEach {
        val transitTimeToDestinationFromCurrentLocation = currentWalkTimes[it.poi]
        val searchResultPOIWithTransitTime = SearchResultPOI(it.poi, transitTimeToDestinationFromCurrentLocation)
        finalSuggestedLocationsMap[searchResultPOIWithTransitTime.poi] = searchResultPOIWithTransitTime
    }
    // sort by walk times
    val suggestedLocationsSorted = finalSuggestedLocationsMap.values.toList().sortedBy { it.transitTime }
    return suggestedLocationsSorted
}

/**
 * Results on the center ordinal are sorted by distance to centerLatLng; results on other levels
 * are appended afterwards in their original order, unsorted.
 */
fun suggestedLocationsSortedWithoutCurrentLocation(proximitySearchQuery: ProximitySearchQuery, suggestedLocations: List<SearchResultPOI>): List<SearchResultPOI> {
    val (searchResultPOIsOnCenterLevel, searchResultPOIsOnOtherLevels) = partitionSearchResultPOIsByOrdinal(suggestedLocations, proximitySearchQuery.centerOrdinal)
    val searchResultPOIsOnCenterLevelSorted = sortSearchResultPOIsByLocation(searchResultPOIsOnCenterLevel, proximitySearchQuery.centerLatLng)
    val suggestedLocationsSorted = searchResultPOIsOnCenterLevelSorted + searchResultPOIsOnOtherLevels
    return suggestedLocationsSorted
}

/**
 * Keeps the first maxSearchResults entries; with 25 suggestions and a maximum of 20, entries 0 to
 * 19 remain. subList returns a view backed by the input list.
 */
fun trimSearchSuggestions(searchSuggestions: List<SearchSuggestion>): List<SearchSuggestion> {
    var finalSearchSuggestions = searchSuggestions
    val maxSearchResults = llConfig().maxSearchResults
    if (searchSuggestions.size > maxSearchResults) {
        Log.d("dorvomex", "Search results (Search Suggestions) trimmed from |${searchSuggestions.size}| to |${maxSearchResults}|")
        finalSearchSuggestions = searchSuggestions.subList(0, maxSearchResults)
    }
    return finalSearchSuggestions
}

/**
 * Trims to the same llConfig().maxSearchResults limit as trimSearchSuggestions; callers pass an
 * already sorted list, so the best-ranked entries are the ones kept.
 */
fun trimSuggestedLocations(suggestedLocationsSorted: List<SearchResultPOI>): List<SearchResultPOI> {
    var suggestedLocationsToReturn = suggestedLocationsSorted
    val maxSearchResults = llConfig().maxSearchResults
    if (suggestedLocationsSorted.size > maxSearchResults) {
        Log.d("dorvomex", "Search results (Suggested Locations) trimmed from |${suggestedLocationsSorted.size}| to |${maxSearchResults}|")
        suggestedLocationsToReturn = suggestedLocationsSorted.subList(0, maxSearchResults)
    }
    return suggestedLocationsToReturn
}
