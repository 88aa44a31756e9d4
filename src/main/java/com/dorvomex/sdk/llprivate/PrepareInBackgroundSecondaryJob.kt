package com.dorvomex.sdk.llprivate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// second priority jobs:
//   1. we add security lanes to the security POIs
//   2. we maybe download assets in the background
internal fun prepareInBackgroundSecondaryJob(
    preparationCoroutineScope: CoroutineScope,
    llViewModelThis: LLViewModel,
    secondPriorityJobs: MutableList<Job>
) = // We gather jobs and place references so that they can be cancelled.
    secondPriorityJobs.add(
        preparationCoroutineScope.launch(llFaultTolerantCoroutineExceptionHandler) {
            // Needs pois and poisByID already set. The asset download runs only after this update
            // returns, since both share one coroutine.
            llViewModelThis.updatePOIsWithSecurityLanesForSecurityPOIs(
                llViewModelThis.state.pois!!,
                llViewModelThis.state.poisByID!!
            )


            llViewModelThis.llFaultTolerantMaybeDownloadAssetsInBackground()

        }
    )
