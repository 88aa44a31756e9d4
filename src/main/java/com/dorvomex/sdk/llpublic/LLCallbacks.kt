package com.dorvomex.sdk.llpublic

import android.graphics.drawable.Drawable

// Callbacks and listeners a host app hands to the SDK.

interface LLOnGetVenueListCallback : LLFailureCallback { fun successCallback(venueList: LLVenueList) }

interface LLOnGetVenueDetailsCallback : LLFailureCallback { fun successCallback(venue: LLVenue) }

interface LLIsVenueAvailableOnDeviceCallback : LLFailureCallback { fun successCallback(isAvailable: Boolean) }

interface LLOnGetLatestAssetVersionListener : LLFailureCallback { fun successCallback(assetVersion: String) }

interface LLOnGetPOIDetailsCallback : LLFailureCallback { fun successCallback(poi: LLPOI) }

interface LLOnGetPOIListCallback : LLFailureCallback { fun successCallback(pois: List<LLPOI>) }

interface LLOnGetSearchResultsCallback : LLFailureCallback { fun successCallback(searchResults: List<LLPOI>) }

interface LLOnGetDirectionsCallback : LLFailureCallback { fun successCallback(navPath: LLNavPath) }

interface LLOnProgressListener { fun onProgressUpdate(progress: Double, progressDescription: String) }

interface LLOnFailureListener { fun onFailure(throwable: Throwable) }

interface LLOnWarningListener { fun onWarning(throwable: Throwable) }

interface LLOnPOIPhoneClickedListener { fun onPOIPhoneClicked(phone: String) }

interface LLOnPOIURLClickedListener { fun onPOIURLClicked(url: String) }

interface LLOnClickAtLatLngListener { fun onClickAtLatLng(latLng: LLLatLng, levelID: String) }

interface LLOnPositionChangedListener { fun onPositionChanged(latLng: LLLatLng?, levelID: String?) }

/** Receives each analytics event as its JSON text. */
interface OnAnalyticsEventListener { suspend fun onAnalyticsEvent(eventName: String) }

/** Decides whether the POI view shows an extra button for a POI, and with which label and icon. */
interface LLPOIExtraButtonHandler {
    fun doShowExtraButtonForPOI(venue: LLVenue, poi: LLPOI): Boolean
    fun getExtraButtonLabelForPOI(venue: LLVenue, poi: LLPOI): String?
    fun getExtraButtonIconForPOI(venue: LLVenue, poi: LLPOI): Drawable?
}

/** Told whether a map pack was unpacked, with the exception when it was not. */
interface LLOnUnpackCallback { fun onUnpack(didInstall: Boolean, exception: Exception?) }
