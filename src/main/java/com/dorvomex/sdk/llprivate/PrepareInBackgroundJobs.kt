package com.dorvomex.sdk.llprivate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// first priority jobs:
//     we load the RecentSearches
//     we prime the cache of SearchResults.
internal fun prepareInBackgroundJobs(
    preparationCoroutineScope: CoroutineScope,
    llViewModelThis: LLViewModel,
    firstPriorityJobs: MutableList<Job>
): Boolean {
    // We gather jobs and place references so that they can be cancelled.
    firstPriorityJobs.add(
        preparationCoroutineScope.launch(llFaultTolerantCoroutineExceptionHandler) {
            // Needs venue and poisByID already set; a null throws inside this job and goes to the
            // fault-tolerant handler, not the caller.
            llViewModelThis.loadRecentSearches(
                llViewModelThis.state.venue!!.id,
                llViewModelThis.state.poisByID!!
            )
        })
    // Returns whatever adding the cache-priming job to the list reports.
    return firstPriorityJobs.add(
        preparationCoroutineScope.launch(llFaultTolerantCoroutineExceptionHandler) {
            llViewModelThis.searchController.primeSearchResultCache(
                llViewModelThis,
                llConfig().cachePrimer
            )
        }
    )
}
