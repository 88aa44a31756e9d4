/*
 * Fetches the banners for one banner type through the use case and publishes the resulting list on
 * bannerListLiveData for the screen to observe. The loading indicator is shown before the request
 * and hidden on both success and error. On error, setError receives a lambda that calls this
 * method again with the same bannerType.
 */
package com.elroren.auth.register.create_account

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.elroren.common.base.BaseViewModel
import com.elroren.common.base.Result
import com.elroren.common.utils.Localize
import com.elroren.model.payload.AppFetchAppBannerPayload
import com.elroren.model.request.AppFetchAppBannerRequest
import com.elroren.usecase.AppFetchAppBannerUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class CreatingAccountViewModel @Inject constructor(
    val localize: Localize,
    private val appFetchAppBannerUseCase: AppFetchAppBannerUseCase
) : BaseViewModel() {
    val bannerListLiveData = MutableLiveData<List<AppFetchAppBannerPayload>>()

    fun callFetchAppBanner(bannerType: String) {
        viewModelScope.launch {
            showLoading()
            // The use case runs on the IO dispatcher, so the list is delivered with postValue,
            // which can be called off the main thread.
            withContext(Dispatchers.IO) {
                val request = AppFetchAppBannerRequest(bannerType)
                when (val result = appFetchAppBannerUseCase.execute(request)) {
                    is Result.Success -> {
                        hideLoading()
                        bannerListLiveData.postValue(result.data)
                    }
                    is Result.Error -> {
                        hideLoading()
                        // The lambda re-enters callFetchAppBanner with the unchanged bannerType,
                        // which launches a new coroutine and shows the loading indicator again.
                        setError(result.exception, true) {
                            callFetchAppBanner(bannerType)
                        }
                    }
                }
            }
        }
    }
}
