package com.elroren.flight.ui.flight.search_route

import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.elroren.common.utils.CommonSharedPreference
import com.elroren.common.utils.Localize
import com.elroren.local.SawasdeeDatabase
import com.elroren.network.SawasdeeService
import com.elroren.repository.LocalRepositoryImpl
import com.elroren.repository.RemoteRepositoryImpl
import com.elroren.usecase.flight.AppGetAirportUseCase
import com.elroren.usecase.flight.DeleteRecentSearchFlightByIdUseCase
import com.elroren.usecase.flight.DeleteRecentSearchFlightUseCase
import com.elroren.usecase.flight.FetchRecentSearchFlightUseCase
import com.elroren.usecase.flight.InsertRecentSearchFlightUseCase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubserver.StubServer
import java.time.Duration

/** F3: the airport picker of the route search, against the stand-in server, with its recent airports in Room. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FlightSearchByRouteViewModelTest {
    private val server = StubServer.start()
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), SawasdeeDatabase::class.java)
        .allowMainThreadQueries().build()
    private val local = LocalRepositoryImpl(db.sawasdeeDao())
    private val viewModel = FlightSearchByRouteViewModel(
        Localize(CommonSharedPreference(ApplicationProvider.getApplicationContext())),
        AppGetAirportUseCase(RemoteRepositoryImpl(Retrofit.Builder().baseUrl(server.graphqlUrl).addConverterFactory(GsonConverterFactory.create()).build().create(SawasdeeService::class.java))),
        FetchRecentSearchFlightUseCase(local),
        InsertRecentSearchFlightUseCase(local),
        DeleteRecentSearchFlightByIdUseCase(local),
        DeleteRecentSearchFlightUseCase(local)
    )

    @After
    fun tearDown() {
        db.close()
        server.close()
    }

    private fun awaitState(done: (FlightSearchByRouteViewModel.StateUi) -> Boolean): FlightSearchByRouteViewModel.StateUi {
        val end = System.currentTimeMillis() + 10_000
        while (!done(viewModel.onState().value) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        return viewModel.onState().value
    }

    @Test
    fun pickedAirportBecomesARecentSearchAndAnUnknownPlaceIsEmpty() {
        viewModel.fetchFlightByRoute("Chiang Mai")
        val found = awaitState { it is FlightSearchByRouteViewModel.StateUi.OnSuccess } as FlightSearchByRouteViewModel.StateUi.OnSuccess
        val airport = found.data.single { it.airport.airportIata == "CNX" }

        viewModel.insertRecentSearch(airport)
        awaitState { runBlocking { db.sawasdeeDao().getRecentSearchRoute() }.isNotEmpty() }
        viewModel.fetchRecentSearch()
        val recent = awaitState { it is FlightSearchByRouteViewModel.StateUi.OnRecent } as FlightSearchByRouteViewModel.StateUi.OnRecent
        assertEquals(listOf("CNX"), recent.data.map { it.airportIata })

        viewModel.deleteRecentSearch(recent.data.single())
        assertEquals(FlightSearchByRouteViewModel.StateUi.OnInit, awaitState { it == FlightSearchByRouteViewModel.StateUi.OnInit })

        viewModel.fetchFlightByRoute("Atlantis")
        assertEquals(FlightSearchByRouteViewModel.StateUi.OnEmpty, awaitState { it == FlightSearchByRouteViewModel.StateUi.OnEmpty })
    }
}
