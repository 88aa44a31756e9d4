/*
 * Drives a content list screen that must pick an airport site before loading anything else.
 * fetchInit loads the airport sites first and, only on success, starts the category detail,
 * sub-category and first content page requests, each in its own coroutine. Selecting an airport or
 * a sub-category resets the paging offset and reloads the affected lists. Each request reports
 * progress through its own StateFlow of sealed UI states. The loaded items accumulate in
 * contentsData, and contentStateUi tells the UI when that list has changed.
 */
package com.elroren.content.screen.list

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import com.elroren.common.base.BaseViewModel
import com.elroren.common.base.Result
import com.elroren.common.base.onError
import com.elroren.common.base.onSuccess
import com.elroren.common.extension.or
import com.elroren.common.utils.Localize
import com.elroren.common.utils.RemoteConfigPreference
import com.elroren.common.utils.SawasdeeSingleton
import com.elroren.common.utils.WebViewManager
import com.elroren.common.utils.ifNullOrEmpty
import com.elroren.model.payload.AirportSitePayload
import com.elroren.model.payload.AppFetchContentCategoryDetailPayload
import com.elroren.model.payload.AppFetchContentPayload
import com.elroren.model.payload.AppFetchContentSubCategoryV2Payload
import com.elroren.usecase.content.AppFetchContentCategoryDetailUseCase
import com.elroren.usecase.content.AppFetchContentSubCategoryV2UseCase
import com.elroren.usecase.content.AppFetchContentUseCase
import com.elroren.usecase.home.AppFetchAotSiteUseCase
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ContentListViewModel @Inject constructor(
    private val appFetchAotSiteUseCase: AppFetchAotSiteUseCase,
    private val appFetchCategoryUseCase: AppFetchContentCategoryDetailUseCase,
    private val appFetchContentSubCategoryUseCase: AppFetchContentSubCategoryV2UseCase,
    private val appFetchContentUseCase: AppFetchContentUseCase,
    val remoteConfig: RemoteConfigPreference,
    val localize: Localize,
    val webViewManager: WebViewManager,
    val sawasdeeSingleton: SawasdeeSingleton,
) : BaseViewModel() {


    /**
     * Category kept from fetchInit and reused by every later reload, since selectedAirportSite and
     * fetchContent take no category argument.
     */
    var categoryId: Int = 0
    /**
     * Total count reported by the last successful content response, or 0 when it sends none;
     * fetchInit resets it.
     */
    var contentMaxSize: Int = 0
    /**
     * Start index of the page being requested; 0 means the first page, which replaces contentsData
     * instead of appending to it.
     */
    var offset: Int = 0
    /**
     * Page size comes from remote config, falling back to 10 when the key is missing or not a
     * number.
     */
    var limit = remoteConfig.getByKey("content_list_limit").toIntOrNull() ?: 10

    val airportSiteStateUi = MutableStateFlow<AirportSiteStateUi>(AirportSiteStateUi.OnLoading)
    val airportSiteSelected = ObservableField<AirportSitePayload>()

    // STATE CATEGORY DETAIL
    val categoryStateUi =
        MutableStateFlow<CategoryDetailStateUi>(CategoryDetailStateUi.OnLoading)
    /**
     * Category name and image, both empty strings until the category detail loads.
     */
    val categoryData: MutableState<Pair<String, String>> = mutableStateOf(Pair("", ""))

    // STATE SUB CATEGORY & SELECTED SUB CATEGORY
    var subCategoryStateUi =
        MutableStateFlow<SubCategoryStateUi>(SubCategoryStateUi.OnLoading)
    var subCategorySelected = mutableStateOf<AppFetchContentSubCategoryV2Payload?>(null)

    // STATE CONTENTS
    val contentStateUi = MutableStateFlow<ContentStateUi>(ContentStateUi.OnLoading)
    /**
     * Plain list, not observable; the UI sees new items only because contentStateUi passes through
     * OnLoading or OnLoadMore before settling on OnSuccess or OnEmpty again.
     */
    val contentsData = mutableListOf<AppFetchContentPayload.ContentData>()


    // FUNCTION :
    // HANDLE ERROR REFRESH WITH ORIGIN PARAMS
    fun fetchInit(categoryId: Int) {
        //1. RESET PARAMS
        this.categoryId = categoryId
        offset = 0
        contentMaxSize = 0
        // Cleared so that fetchAirportSite chooses the airport again from the singleton's IATA
        // code.
        airportSiteSelected.set(null)


        //2. START API FETCH FLOW
        viewModelScope.launch {
            // Awaited before the other calls because sub-category and content requests read the
            // IATA code from airportSiteSelected; the three calls after it each launch their own
            // coroutine, so they run concurrently.
            val airportSiteApiSuccess = async { fetchAirportSite() }.await()
            if (airportSiteApiSuccess) {
                fetchCategoryDetail(categoryId)
                fetchSubCategory(categoryId)
                fetchContent()
            }
        }
    }


    // CALL API WHEN USER SELECT AIRPORT
    fun selectedAirportSite(airport: AirportSitePayload) {
        // 0. SET SELECTED AIRPORT
        airportSiteSelected.set(airport)

        // 0.2 SET AIRPORT IATA CODE IN SINGLETON FOR API REQUEST EVERY TIME
        sawasdeeSingleton.airportIata = airport.iata_code ?: "BKK"

        // 1. RESET PARAMS
        subCategorySelected.value = null
        // The sub-category filter is cleared and fetchContent is called without an id, so the list
        // restarts from the first page with no sub-category.
        offset = 0

        // 3. GO TO API FETCH SUB-CATEGORY AND CONTENT
        fetchSubCategory(categoryId)
        fetchContent()
    }


    // CALL API WHEN USER SELECT SUB-CATEGORY
    fun selectSubCategory(data: AppFetchContentSubCategoryV2Payload) {
        // 1. RESET PARAMS
        subCategorySelected.value = data
        // Resetting to 0 makes the new filter's results replace the previous list instead of
        // appending to it.
        offset = 0

        // 2. GO TO API FETCH CONTENT
        fetchContent(data.contentSubCategoryId)
    }


    // API CALL :
    // 1. OK STATE | FETCH AIRPORT SITE
    suspend fun fetchAirportSite(): Boolean {
        // Returns true only for a Result.Success. On error, the category state is set to OnError
        // because fetchInit stops before loading the category, and retry runs the whole init
        // again.
        airportSiteStateUi.value = AirportSiteStateUi.OnLoading
        // When no site matches the code, the selection stays null and later requests send an empty
        // IATA code.
        val result = appFetchAotSiteUseCase.execute(Unit)
        val apiFetchSuccess =
            result.onSuccess { data ->
                airportSiteSelected.set(
                    data?.find { it.iata_code == sawasdeeSingleton.airportIata.ifNullOrEmpty { "BKK" } }
                )
                airportSiteStateUi.value = AirportSiteStateUi.OnSuccess(data)
            }.onError { exception ->
                handleError(exception, onRetry = { fetchInit(categoryId) }, other = {
                    categoryStateUi.value = CategoryDetailStateUi.OnError
                })
            }
        return apiFetchSuccess is Result.Success
    }


    // 2. OK STATE | FETCH CATEGORY DETAIL
    fun fetchCategoryDetail(categoryId: Int) {
        // AVOID CALL API ON UI THREAD
        viewModelScope.launch(Dispatchers.IO) {
            // StateFlow values may be set from the IO dispatcher; collectors still receive each
            // update.
            categoryStateUi.value = CategoryDetailStateUi.OnLoading

            appFetchCategoryUseCase.invoke(categoryId = categoryId).onSuccess { data ->
                categoryStateUi.value = CategoryDetailStateUi.OnSuccess(data)
                categoryData.value = Pair(
                    data.contentCategoryName.or(""),
                    data.contentCategoryImage.or(""),
                )
            }.onError { exception ->
                handleError(exception, onRetry = { fetchInit(categoryId) }, other = {
                    categoryStateUi.value = CategoryDetailStateUi.OnError
                })
            }
        }
    }


    // 3. OK STATE | FETCH SUB-CATEGORY
    fun fetchSubCategory(categoryId: Int) {
        // AVOID CALL API ON UI THREAD
        viewModelScope.launch(Dispatchers.IO) {
            subCategoryStateUi.value = SubCategoryStateUi.OnLoading

            // An empty string is sent when no airport is selected.
            appFetchContentSubCategoryUseCase.invoke(
                categoryId,
                airportSiteSelected.get()?.iata_code ?: "",
            ).onSuccess { data ->
                when (data.isNotEmpty()) {
                    true -> {
                        // A non-empty result is shown behind a synthetic "all" entry. For example,
                        // 3 server sub-categories become a list of 4 with "all" first, and "all"
                        // is also made the current selection.
                        val mutableSubCat =
                            mutableListOf<AppFetchContentSubCategoryV2Payload>()
                        val defaultSectionFilter = AppFetchContentSubCategoryV2Payload(
                            null,
                            null,
                            localize.byKey("content_all")
                        )
                        mutableSubCat.add(defaultSectionFilter)
                        mutableSubCat.addAll(data)
                        subCategorySelected.value = defaultSectionFilter

                        subCategoryStateUi.value = SubCategoryStateUi.OnSuccess(mutableSubCat)
                    }

                    else -> subCategoryStateUi.value = SubCategoryStateUi.OnEmpty
                }
            }.onError { exception ->
                handleError(exception, onRetry = { fetchSubCategory(categoryId) }, other = {
                    subCategoryStateUi.value = SubCategoryStateUi.OnError
                })
            }
        }
    }


    // 4. OK STATE | FETCH CONTENT
    fun fetchContent(subCategoryId: Int? = null, isLoadMore: Boolean = false) {
        // Only one content load runs at a time; starting a new filter or page cancels the previous
        // one.
        job?.cancel()
        job = viewModelScope.launch(Dispatchers.IO) {
            // Load more advances by one page before requesting: with limit 10, offset goes 0 → 10,
            // and the state becomes OnLoadMore instead of OnLoading.
            if (isLoadMore) offset += limit
            contentStateUi.value = when (offset == 0) {
                true -> ContentStateUi.OnLoading
                else -> ContentStateUi.OnLoadMore
            }
            appFetchContentUseCase.invoke(
                airportIata = airportSiteSelected.get()?.iata_code.or(""),
                categoryId = categoryId,
                limit = limit,
                offset = offset,
                subCategoryId = subCategoryId,
            ).apply {
                // Results are applied only while job is still active.
                if (job?.isActive == true) onSuccess { data ->
                    contentMaxSize = data.count ?: 0
                    // The first page replaces the old items; later pages are appended.
                    when (offset == 0) {
                        true -> contentsData.clear()
                        else -> {}
                    }
                    contentsData.addAll(data.contentData)
                    when (contentsData.isNotEmpty()) {
                        true -> contentStateUi.value = ContentStateUi.OnSuccess
                        else -> contentStateUi.value = ContentStateUi.OnEmpty
                    }
                }.onError { exception ->
                    offset = when (isLoadMore) {
                        true -> offset - limit
                        else -> offset
                    }

                    handleError(exception, onRetry = {
                        fetchContent(subCategoryId, isLoadMore)
                    }, other = {})
                    // OnSuccess is set after an error so the UI leaves the loading state and keeps
                    // showing the items it already has.
                    contentStateUi.value = ContentStateUi.OnSuccess
                }
            }
        }
    }


    // STATE FLOW
    sealed class AirportSiteStateUi {
        object OnLoading : AirportSiteStateUi()
        /**
         * The list is nullable, matching the use case's success data.
         */
        data class OnSuccess(val data: List<AirportSitePayload>?) : AirportSiteStateUi()
    }

    /**
     * States of the category header; OnSuccess carries the full detail payload.
     */
    sealed class CategoryDetailStateUi {
        object OnLoading : CategoryDetailStateUi()
        data class OnSuccess(val data: AppFetchContentCategoryDetailPayload) :
            CategoryDetailStateUi()

        object OnError : CategoryDetailStateUi()
    }

    /**
     * OnSuccess carries the list that already includes the leading "all" entry.
     */
    sealed class SubCategoryStateUi {
        object OnLoading : SubCategoryStateUi()
        data class OnSuccess(val data: List<AppFetchContentSubCategoryV2Payload>) :
            SubCategoryStateUi()

        object OnEmpty : SubCategoryStateUi()
        object OnError : SubCategoryStateUi()
    }

    /**
     * No payload is carried here; the items are read from contentsData.
     */
    sealed class ContentStateUi {
        object OnSuccess : ContentStateUi()
        object OnEmpty : ContentStateUi()
        object OnError : ContentStateUi()
        object OnLoading : ContentStateUi()
        object OnLoadMore : ContentStateUi()
    }

}
