package com.elroren.home.ui.home.screen

import apierror.ApiError

// Errors from the active-flight request are ignored.
internal suspend fun HomeViewModel.getFlightActiveError(error: ApiError) {
}
