/*
 * Loads the translation table and the onboarding banners, and hands the results to observers
 * through LiveData. fetchTranslate saves the chosen language to shared preferences, then calls the
 * translate use case. It turns the reply into a key-to-text map, installs the map in localize and
 * signals success. On error it reports through setError with a retry that repeats the whole call.
 * callFetchAppBanner runs the banner use case on the IO dispatcher and posts the list it gets
 * back. Both methods call hideLoading on success and on error.
 */
package com.elroren.auth.onboarding

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.elroren.common.base.BaseViewModel
import com.elroren.common.base.Result
import com.elroren.common.utils.CommonSharedPreference
import com.elroren.common.utils.Localize
import com.elroren.model.payload.AppFetchAppBannerPayload
import com.elroren.model.request.AppFetchAppBannerRequest
import com.elroren.usecase.AppFetchAppBannerUseCase
import com.elroren.usecase.AppFetchTranslateUseCase
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OnboardingViewModel @Inject constructor(
    val localize: Localize,
    private val commonSharedPreference: CommonSharedPreference,
    private val appFetchTranslateUseCase: AppFetchTranslateUseCase,
    private val appFetchAppBannerUseCase: AppFetchAppBannerUseCase
) : BaseViewModel() {

    /**
     * Carries no data; each emission only says the new map is already installed in localize.
     */
    val fetchTranslateSuccessLiveData = MutableLiveData<Unit>()
    val bannerListLiveData = MutableLiveData<List<AppFetchAppBannerPayload>>()

    fun fetchTranslate(language: String) {
        viewModelScope.launch {
            showLoading()
            // The language is stored before the request, so it stays set even when the request
            // fails.
            commonSharedPreference.language = language
            when (val result = appFetchTranslateUseCase.execute("sawasdee")) {
                is Result.Success -> {
                    hideLoading()
                    val translate = hashMapOf<String, String>()
                    // Missing values fall back to their key
                    result.data?.forEach {
                        // Entries with a null key are dropped; if a key repeats, the later entry
                        // overwrites the earlier one.
                        if (it.key != null) {
                            translate[it.key!!] = it.value ?: it.key!!
                        }
                    }
                    localize.setLocalize(translate)
                    // Posted after setLocalize, so observers reading localize see the new map.
                    fetchTranslateSuccessLiveData.postValue(Unit)
                }
                is Result.Error -> {
                    hideLoading()
                    setError(result.exception, true) {
                        // The retry runs the full method again, so it shows loading and saves the
                        // same language a second time.
                        fetchTranslate(language)
                    }
                }
            }
        }
    }

    fun callFetchAppBanner(bannerType: String) {
        viewModelScope.launch {
            // Results go out with postValue, because this block runs off the main thread.
            withContext(Dispatchers.IO) {
                val payload = AppFetchAppBannerRequest(
                    bannerType = bannerType
                )
                when (val result =
                    appFetchAppBannerUseCase.execute(payload)) {
                    is Result.Success -> {
                        hideLoading()
                        bannerListLiveData.postValue(result.data)
                    }
                    is Result.Error -> {
                        hideLoading()
                        // On error bannerListLiveData is left as it was, so observers keep any
                        // earlier list.
                        isShowLoadingLiveData.postValue(false)
                    }
                }
            }
        }
    }
}
