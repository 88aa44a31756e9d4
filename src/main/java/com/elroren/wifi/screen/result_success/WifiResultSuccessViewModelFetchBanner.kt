package com.elroren.wifi.screen.result_success

import com.elroren.model.request.AppFetchAppBannerRequest
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.update
import network.ApiResult

// Loads the Wi-Fi banner and keeps the first one in the UI state; a failed load clears it.
    internal suspend fun WifiResultSuccessViewModel.fetchBanner() {
        // The banner key is fixed here, so this screen only ever loads Wi-Fi banners.
        val response = fetchAppBannerUseCase.repository.fetchAppBanner(AppFetchAppBannerRequest("WIFI_BANNER"))
        if (response is ApiResult.Success) {
            // Null data or an empty list gives a null banner, which hides any earlier one.
            val banner = response.data?.firstOrNull()
            _uiState.update {
                it.copy(
                    banner = banner
                )
            }
        }
        // A cancelled load keeps the current banner. Only other errors clear it.
        if (response is ApiResult.Error && response.error.cause !is CancellationException) {
            _uiState.update {
                it.copy(banner = null)
            }
        }
    }
