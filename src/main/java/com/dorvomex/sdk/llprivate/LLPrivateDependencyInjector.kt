/*
 * Holds one process-wide, mutable set of the SDK's collaborators, reached through the companion's
 * `singleton`. Most properties start with a default implementation. Four listener and validator
 * slots start as null. Assigning a property, or the whole `singleton`, changes what any later read
 * of it returns.
 */
package com.dorvomex.sdk.llprivate

import com.dorvomex.sdk.llprivate.analyticsevents.AnalyticsEventHubsConfigProvider
import com.dorvomex.sdk.llprivate.analyticsevents.AnalyticsEventHubsConfigProviderImpl
import com.dorvomex.sdk.llprivate.analyticsevents.AnalyticsEventSender
import com.dorvomex.sdk.llprivate.analyticsevents.AnalyticsEventSenderImpl
import com.dorvomex.sdk.llprivate.dynamicpois.DynamicPOIsDownloader
import com.dorvomex.sdk.llprivate.dynamicpois.DynamicPOIsDownloaderImpl
import com.dorvomex.sdk.llpublic.LLOnProgressListener
import com.dorvomex.sdk.llpublic.OnAnalyticsEventListener

internal class LLPrivateDependencyInjector {
    companion object {
        /**
         * This is a `var`, so the instance can be replaced, but code still holding the previous
         * instance keeps seeing that instance's fields.
         */
        var singleton = LLPrivateDependencyInjector()
    }
    /**
     * The `null as T?` form makes this and the next three properties nullable with no default.
     * Readers must handle null until something assigns them.
     */
    var onAsyncEventListener = null as LLOnAsyncEventListener2?
    var onBackgroundDownloadingProgressListener = null as LLOnProgressListener?
    var llStateValidator = null as LLStateValidator?
    var mapboxStateValidator = null as LLMapboxStateValidator?
    var analyticsEventHubsConfigProvider : AnalyticsEventHubsConfigProvider = AnalyticsEventHubsConfigProviderImpl()
    var analyticsEventSender : AnalyticsEventSender =
        AnalyticsEventSenderImpl()
    var installIDGenerator : InstallIDGenerator =
        InstallIDGeneratorImpl()
    var initialLLStateCreator : InitialStateCreator =
        InitialStateCreatorImpl()
    var venueListRetriever: VenueListRetriever =
        VenueListCachingRetriever()
    var keyListDownloader: KeyListDownloader =
        KeyListDownloaderImpl()
    var assetKeyDownloader: AssetKeyDownloader =
        AssetKeyDownloaderImpl()
    var spriteSheetFileDownloader: SpriteSheetFileDownloader =
        SpriteSheetFileDownloaderImpl()
    var navPathCalculator: NavPathCalculator =
        LLNavPathCalculatorImpl()
    var onAnalyticsEventListener: OnAnalyticsEventListener = OnAnalyticsEventDispatcher()
    var dynamicPOIsDownloader: DynamicPOIsDownloader =
        DynamicPOIsDownloaderImpl()
}
