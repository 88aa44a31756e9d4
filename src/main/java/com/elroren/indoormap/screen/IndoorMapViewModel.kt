/*
 * Points the shared indoor-map configuration at the application context and the ACCOUNT_ID
 * account, then registers lambdas on the SDK's listener singleton: the level-loading listener
 * calls setMapOnReady and the failure listener calls setMapError. Screens read mapState through
 * state, which exposes it as a StateFlow, alongside loadingState, and retry or refresh put both
 * back to their starting values.
 */
package com.elroren.indoormap.screen

import android.content.Context
import androidx.lifecycle.ViewModel
import com.dorvomex.sdk.llpublic.LLConfiguration
import com.dorvomex.sdk.llpublic.LLDependencyInjector
import com.elroren.common.utils.Localize
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Configures the indoor-map SDK (application context, account, listeners) and holds the map's state:
 * loading until the SDK reports the first level fully loaded, Error when it reports a failure.
 */
@HiltViewModel
class IndoorMapViewModel @Inject constructor(
    @ApplicationContext context: Context,
    val localize: Localize,
) : ViewModel() {

    enum class MapState { Loading, Ready, Error }

    val loadingState = MutableStateFlow(true)
    val mapState = MutableStateFlow(MapState.Loading)
    val state: StateFlow<MapState> = mapState

    init {
        LLConfiguration.singleton.applicationContext = context.applicationContext
        LLConfiguration.singleton.accountID = ACCOUNT_ID
        LLDependencyInjector.singleton.onInitializationProgressListener = NoOpProgressListener()
        LLDependencyInjector.singleton.onLevelLoadingProgressListener = ProgressCompleteListener { setMapOnReady() }
        LLDependencyInjector.singleton.onFailureListener = FailureListener { setMapError() }
        LLDependencyInjector.singleton.onWarningListener = NoOpWarningListener()
    }

    /**
     * Resets both flows to their starting values, true and Loading; it makes no SDK call itself.
     */
    fun retry() {
        loadingState.value = true
        mapState.value = MapState.Loading
    }

    /**
     * The same reset as retry under a second name.
     */
    fun refresh() = retry()

    companion object {
        const val ACCOUNT_ID = "airport"
        const val VENUE_ID = "bkk"
    }
}
