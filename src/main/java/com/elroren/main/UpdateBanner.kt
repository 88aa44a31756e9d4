/*
 * Reports a banner id to the banner service from the view model's scope and returns the launched
 * job; the outcome is matched against success and failure.
 */
package com.elroren.main

import androidx.lifecycle.viewModelScope
import com.elroren.model.request.AppCoreUpdateUserBannerRequest
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import network.ApiResult

fun MainViewModel.updateBanner(bannerId: String) = viewModelScope.launch {
    when (val result = bannerService.api.updateUserBanner(AppCoreUpdateUserBannerRequest(bannerId))) {
        is ApiResult.Success -> {
            result.data
        }
        is ApiResult.Failure -> {
            val isCanceled = result.error.throwable is CancellationException
        }
    }
}
