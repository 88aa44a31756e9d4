package com.elroren.flight.ui.flight.search_result

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.elroren.common.base.Result
import com.elroren.common.utils.CommonSharedPreference
import com.elroren.common.utils.Localize
import com.elroren.model.request.AppCreateGuestUserRequest
import com.elroren.network.SawasdeeService
import com.elroren.repository.RemoteRepositoryImpl
import com.elroren.usecase.flight.AppAddUserFlightUseCase
import com.elroren.usecase.flight.AppRemoveMyFlightUseCase
import com.elroren.usecase.flight.AppSearchFlightUseCase
import com.elroren.usecase.share_pref.FlightPrefUseCase
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubserver.StubServer
import java.time.Duration
import java.time.LocalDate

/** F4: search results of a date, then adding the flight to and removing it from my flights (as a guest session). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FlightSearchResultViewModelTest {
    private val server = StubServer.start()
    private var token = ""
    private fun repository() = RemoteRepositoryImpl(
        Retrofit.Builder().baseUrl(server.graphqlUrl).addConverterFactory(GsonConverterFactory.create())
            .client(OkHttpClient.Builder().addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", token).build()) }.build())
            .build().create(SawasdeeService::class.java)
    )
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val preference = CommonSharedPreference(context)
    private val viewModel = repository().let {
        FlightSearchResultViewModel(Localize(preference), preference, AppSearchFlightUseCase(it), AppAddUserFlightUseCase(it),
            AppRemoveMyFlightUseCase(it), FlightPrefUseCase(context, preference))
    }

    @After
    fun tearDown() = server.close()

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    @Test
    fun routeResultsOfADateCanBeAddedToAndRemovedFromMyFlights() {
        assertEquals(listOf("2026-12-30", "2026-12-31", "2027-01-01", "2027-01-02", "2027-01-03"),
            viewModel.getDateListTodaySelected("2026-12-31").map { it.date })

        viewModel.setDate(LocalDate.now().plusDays(1).toString())
        viewModel.fetchFlight("", "BKK", "CNX")
        idleUntil { viewModel.stateUi.value != null }
        val flights = (viewModel.stateUi.value as FlightSearchResultViewModel.StateUi.OnSuccess).data
        assertTrue(flights.isNotEmpty() && flights.all { it.originAirportIata == "BKK" && it.destinationAirportIata == "CNX" })

        val guest = runBlocking { repository().appCreateGuestUser(AppCreateGuestUserRequest("guest", "test")) }
        token = (guest as Result.Success).data.accessToken!!
        val id = flights.first().aotFlightId!!
        viewModel.addFlightToMyFlight(id)
        idleUntil { viewModel.isAddMyFlightSuccess.value != null }
        assertEquals(id, viewModel.isAddMyFlightSuccess.value)
        assertEquals(1, viewModel.activeFlightCount.value)

        viewModel.removeFlight(id)
        idleUntil { viewModel.isRemoveMyFlightSuccess.value != null }
        assertEquals(id, viewModel.isRemoveMyFlightSuccess.value)
        assertEquals(0, viewModel.activeFlightCount.value)
    }
}
