/*
 * Stores per-user Boolean flags for flight screens in a private SharedPreferences file named
 * FLIGHT. Each property builds its key from a fixed prefix, an underscore and
 * commonSharedPreference.userId, so each user id gets its own flags in the same file. Reads return
 * false when nothing was saved for that key. Writes use apply, which writes to disk
 * asynchronously.
 */
package com.elroren.usecase.share_pref

import android.content.Context
import android.content.SharedPreferences

import com.elroren.common.utils.CommonSharedPreference

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

class FlightPrefUseCase @Inject constructor(@ApplicationContext context: Context,val commonSharedPreference: CommonSharedPreference) {

    companion object {
        const val NAME_PREF = "FLIGHT"

        private const val KEY_SEARCH_RESULT_TUTORIAL = "KEY_SEARCH_RESULT_TUTORIAL"
        private const val KEY_FLIGHT_FIRST_TIME_NOTIFICATION = "KEY_FLIGHT_FIRST_TIME_NOTIFICATION"
        private const val KEY_CHECK_FLIGHT_TUTORIAL = "KEY_CHECK_FLIGHT_TUTORIAL"
        private const val KEY_FLIGHT_SCAN_BOARDING_PASS_HISTORY =
            "KEY_FLIGHT_SCAN_BOARDING_PASS_HISTORY"
    }

    /**
     * Opened once at construction from the application context; MODE_PRIVATE keeps the file to
     * this app.
     */
    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(NAME_PREF, Context.MODE_PRIVATE)

    /**
     * With userId 42, this reads and writes KEY_SEARCH_RESULT_TUTORIAL_42. userId is read on every
     * access, so after a user change the flag follows the new user without a new instance.
     */
    var shownFlightSearchResultTutorial: Boolean
        set(value) = sharedPreferences.edit()
            .putBoolean("${KEY_SEARCH_RESULT_TUTORIAL}_${commonSharedPreference.userId}",value).apply()
        get() = sharedPreferences.getBoolean("${KEY_SEARCH_RESULT_TUTORIAL}_${commonSharedPreference.userId}", false)

    var shownFlightNotification: Boolean
        set(value) = sharedPreferences.edit()
            .putBoolean("${KEY_FLIGHT_FIRST_TIME_NOTIFICATION}_${commonSharedPreference.userId}",value).apply()
        get() = sharedPreferences.getBoolean("${KEY_FLIGHT_FIRST_TIME_NOTIFICATION}_${commonSharedPreference.userId}", false)

    var shownCheckFlightTutorial: Boolean
        set(value) = sharedPreferences.edit()
            .putBoolean("${KEY_CHECK_FLIGHT_TUTORIAL}_${commonSharedPreference.userId}",value).apply()
        get() = sharedPreferences.getBoolean("${KEY_CHECK_FLIGHT_TUTORIAL}_${commonSharedPreference.userId}", false)

    var shownDialogScanBoardingPassHistory: Boolean
        set(value) = sharedPreferences.edit()
            .putBoolean("${KEY_FLIGHT_SCAN_BOARDING_PASS_HISTORY}_${commonSharedPreference.userId}",value).apply()
        get() = sharedPreferences.getBoolean(
            "${KEY_FLIGHT_SCAN_BOARDING_PASS_HISTORY}_${commonSharedPreference.userId}", false
        )
}
