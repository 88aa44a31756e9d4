/*
 * Runs the main screen's start-up steps one after another in a single coroutine: first the pop-up
 * check, then a one-time welcome event for members, then an empty last step.
 */
package com.elroren.main

import androidx.lifecycle.viewModelScope
import com.elroren.core_logic.utils.CommonSharedPreference
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

fun MainViewModel.handleAppSequent() {
    viewModelScope.launch {
        // Each async is awaited at once, so the next step starts only after this one finishes.
        async {
            checkShowPopUp()
        }.await()

        async {
            val sharedPreference: CommonSharedPreference = commonSharedPreference
            val shouldShow = sharedPreference.preferences.getBoolean("welcomeFirstTime", false)
            if (shouldShow && sharedPreference.userProfile?.isMember() == true) {
                val editor = sharedPreference.preferences.edit()
                editor.putBoolean("welcomeFirstTime", false)
                editor.apply()

                events += MainViewModel.MainEvent.WelcomeShown
            }
            true
        }.await()

        async {
            // Final step of the sequence; it does no work.
            false
        }.await()
    }
}
