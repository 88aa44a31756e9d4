/*
 * Turns the callback-based venue list and POI detail lookups into suspend functions that coroutine
 * code can await directly. Each function creates a new database object and starts the request. It
 * then resumes the suspended caller with the success value, or the failure's throwable is thrown
 * at the call site.
 */
package com.dorvomex.sdk.llprotected

import com.dorvomex.sdk.llpublic.LLOnGetPOIDetailsCallback
import com.dorvomex.sdk.llpublic.LLOnGetVenueListCallback
import com.dorvomex.sdk.llpublic.LLPOI
import com.dorvomex.sdk.llpublic.LLPOIDatabase
import com.dorvomex.sdk.llpublic.LLVenueDatabase
import com.dorvomex.sdk.llpublic.LLVenueList
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * suspendCoroutine does not react to cancellation, so the caller stays suspended until one of the
 * callbacks fires.
 */
internal suspend inline fun awaitVenueList() = suspendCoroutine<LLVenueList> { cont ->
    LLVenueDatabase().getVenueList(object : LLOnGetVenueListCallback {
        override fun successCallback(venueList: LLVenueList) {
            cont.resume(venueList)
        }
        override fun failureCallback(throwable: Throwable) {
            cont.resumeWithException(throwable)
        }
    })
}

internal suspend inline fun awaitPOI(venueId: String, normalizedPOIId: String) = suspendCoroutine<LLPOI> { cont ->
    LLPOIDatabase().getPOIDetails(venueId, normalizedPOIId,
        object : LLOnGetPOIDetailsCallback {
        override fun successCallback(poi: LLPOI) {
            cont.resume(poi)
        }
        override fun failureCallback(throwable: Throwable) {
            cont.resumeWithException(throwable)
        }
    })
}
