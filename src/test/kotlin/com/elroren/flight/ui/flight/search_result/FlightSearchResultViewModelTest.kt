/*
 * Builds FlightSearchResultViewModel by hand on a plain Application, with a Retrofit service aimed
 * at localhost. It checks only the date-chip list the view model derives around a picked day at
 * the year's end.
 */
package com.elroren.flight.ui.flight.search_result

import androidx.test.core.app.ApplicationProvider
import com.elroren.common.utils.CommonSharedPreference
import com.elroren.common.utils.Localize
import com.elroren.network.SawasdeeService
import com.elroren.repository.RemoteRepositoryImpl
import com.elroren.usecase.flight.AppAddUserFlightUseCase
import com.elroren.usecase.flight.AppRemoveMyFlightUseCase
import com.elroren.usecase.flight.AppSearchFlightUseCase
import com.elroren.usecase.share_pref.FlightPrefUseCase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit

/** F4's date chips (the screen is in FlightSearchByRouteTest): the days around a picked day run on across a year's end. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FlightSearchResultViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val preference = CommonSharedPreference(context)
    /**
     * The Retrofit instance has no converter, and its base URL only has to be valid, because this
     * test calls no endpoint.
     */
    private val viewModel = RemoteRepositoryImpl(Retrofit.Builder().baseUrl("http://localhost/").build().create(SawasdeeService::class.java)).let {
        FlightSearchResultViewModel(Localize(preference), preference, AppSearchFlightUseCase(it), AppAddUserFlightUseCase(it),
            AppRemoveMyFlightUseCase(it), FlightPrefUseCase(context, preference))
    }

    @Test
    fun dateChipsAroundTheLastDayOfTheYearRunIntoTheNextYear() {
        // For the year's last day, the list holds one day before it, the day itself and three days
        // after. Those three roll over into the first days of the next year.
        assertEquals(listOf("2026-12-30", "2026-12-31", "2027-01-01", "2027-01-02", "2027-01-03"),
            viewModel.getDateListTodaySelected("2026-12-31").map { it.date })
    }
}
