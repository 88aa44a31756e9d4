/*
 * Starts six loading coroutines in the receiver scope, each under
 * llFaultTolerantCoroutineExceptionHandler, and adds every Job to the caller's list so the caller
 * can join or cancel them. The jobs run at the same time with no fixed order. Tasks that depend on
 * one another poll shared state, such as the venue or the sprite sheet flag, instead of waiting on
 * each other's jobs.
 */
package com.dorvomex.sdk.llprivate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun CoroutineScope.launchSideEffectJobs(
    model: LLViewModel,
    loadInParallelJobs: MutableList<Job>,
    assetVersion: String
) : Boolean {
    loadInParallelJobs.add(
        launch(llFaultTolerantCoroutineExceptionHandler) {
            model.initializeLLUITheme()
        }
    )
    loadInParallelJobs.add(
        launch(llFaultTolerantCoroutineExceptionHandler) {
            model.cacheVenueFiles(assetVersion)
        }
    )
    loadInParallelJobs.add(
        launch(llFaultTolerantCoroutineExceptionHandler) {
            model.loadMapboxBackgroundForVenue(assetVersion)
        }
    )
    loadInParallelJobs.add(
        launch(llFaultTolerantCoroutineExceptionHandler) {
            waitForSpriteSheetAndLoadCategories(model, assetVersion)
        }
    )
    loadInParallelJobs.add(
        launch(llFaultTolerantCoroutineExceptionHandler) {
            loadStylingAndThemeRulesForVenue(model, assetVersion)
        }
    )
    // The Boolean returned is whatever add reports when the last Job is added to the list.
    return loadInParallelJobs.add(
        launch(llFaultTolerantCoroutineExceptionHandler) {
            loadVenuePoisLevelsAndIndices(model)
        }
    )
}
