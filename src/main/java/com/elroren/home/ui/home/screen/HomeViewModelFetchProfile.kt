/*
 * Suspends until profileUseCase finishes fetching the profile.
 */
package com.elroren.home.ui.home.screen

internal suspend fun HomeViewModel.fetchProfile() {
    profileUseCase.fetchProfile()
}
