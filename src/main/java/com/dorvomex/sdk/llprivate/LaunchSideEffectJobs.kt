package com.dorvomex.sdk.llprivate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Launches six loaders concurrently, recording every Job so the caller can join or cancel them.
 * None waits on another here.
 */
fun CoroutineScope.launchSideEffectJobs(
    model: LLViewModel,
    loadInParallelJobs: MutableList<Job>,
    assetVersion: String
) : Boolean {
    loadInParallelJobs.add(
        launch(llFaultTolerantCoroutineExceptionHandler) {
            loadSideEffect1(model)
        }
    )
    loadInParallelJobs.add(
        launch(llFaultTolerantCoroutineExceptionHandler) {
            loadSideEffect2(model, assetVersion)
        }
    )
    loadInParallelJobs.add(
        launch(llFaultTolerantCoroutineExceptionHandler) {
            loadSideEffect3(model, assetVersion)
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
    // MutableList.add returns true, so this result never signals failure.
    return loadInParallelJobs.add(
        launch(llFaultTolerantCoroutineExceptionHandler) {
            loadVenuePoisLevelsAndIndices(model)
        }
    )
}
