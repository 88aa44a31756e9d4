/*
 * Loads the airport support screen's data from two sources at once: a content fetch by category
 * slug and a header menu stored as JSON in remote config. Creating the view model starts the load.
 * The two results fill the public lists. Then stateUi and errorApi are set so the screen can
 * render, with loadingState wrapped around the whole run.
 */
package com.elroren.profile.screen.airport_support

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.elroren.common.base.BaseViewModel
import com.elroren.common.base.Result
import com.elroren.common.base.onError
import com.elroren.common.base.onSuccess
import com.elroren.common.utils.CommonSharedPreference
import com.elroren.common.utils.Localize
import com.elroren.common.utils.RemoteConfigPreference
import com.elroren.common.utils.WebViewManager
import com.elroren.model.profile.AOTMenu
import com.elroren.model.request.AppFetchContentByCategorySlugRequest
import com.elroren.model.response.ContentData
import com.elroren.usecase.AppFetchContentByCategorySlugUseCase
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AirportSupportViewModel @Inject constructor(
    val localize: Localize,
    val commonSharedPreference: CommonSharedPreference,
    val remoteConfigPreference: RemoteConfigPreference,
    val webViewManager: WebViewManager,
    private val appFetchContentByCategorySlugUseCase: AppFetchContentByCategorySlugUseCase
) : BaseViewModel() {

    // Site support states
    val stateUi: MutableState<Boolean> = mutableStateOf(false)
    /**
     * The content fetch only appends to its list; the header menu list is replaced on each fetch.
     */
    val airportSite = mutableListOf<ContentData>()
    val aotSite = mutableListOf<AOTMenu>()
    val errorApi: MutableState<Boolean> = mutableStateOf(false)

    init {
        fetchContent()
    }


    private fun fetchContent() {
        viewModelScope.launch(Dispatchers.IO) {
            loadingState.value = true
            // Waits 500 ms with loadingState already true before either source is queried.
            delay(500L)
            // Both tasks run concurrently and each yields true on success; for example, a failed
            // content fetch and a parsed menu give [false, true], which clears the error.
            val results = listOf(
                async { fetchAirportSiteSupport() }, //0
                async { fetchAotSupport() } // 1
            ).awaitAll()
            loadingState.value = false
            // The screen only reports an error when no source succeeded
            if (results.any { it }) {
                errorApi.value = false
                // stateUi becomes true on both paths, so the screen leaves its initial state
                // whatever the outcome.
                stateUi.value = true
            } else {
                errorApi.value = true
                stateUi.value = true
            }
        }
    }

    private fun fetchAotSupport(): Boolean {
        return try {
            val aotSiteJsonText = remoteConfigPreference.getByKey("aot_support_header_menu")
            // Parsing happens before clear(), so malformed JSON throws into the catch and leaves
            // the previous menu list untouched.
            val aotSiteResult: List<AOTMenu> = Gson().fromJson(
                aotSiteJsonText,
                object : TypeToken<List<AOTMenu>>() {}.type
            )
            aotSite.clear()
            aotSite.addAll(aotSiteResult)
            true
        } catch (t: Exception) {
            false
        }
    }

    private suspend fun fetchAirportSiteSupport(): Boolean {
        val result = appFetchContentByCategorySlugUseCase.execute(
            AppFetchContentByCategorySlugRequest("AIRPORT_INFORMATION")
        )
        // A successful result whose payload or contentData is null adds nothing but still reports
        // true.
        return result.onSuccess {
            it?.contentData?.let { contentData ->
                airportSite.addAll(contentData)
            }
        }.onError {
            // The retry action passed to handleError reruns the whole load, both sources included.
            handleError(it, { fetchContent() }, {})
        } is Result.Success
    }
}
