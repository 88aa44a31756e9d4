package com.elroren.flight.ui.flight.search_no

import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.elroren.common.utils.CommonSharedPreference
import com.elroren.common.utils.Localize
import com.elroren.local.SawasdeeDatabase
import com.elroren.network.SawasdeeService
import com.elroren.repository.LocalRepositoryImpl
import com.elroren.repository.RemoteRepositoryImpl
import com.elroren.usecase.flight.AppSearchFlightUseCase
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
import java.time.LocalDate

/** F2: search by flight number against the stand-in server, recent searches kept in Room. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FlightSearchByNoViewModelTest {
    private val server = StubServer.start()
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), SawasdeeDatabase::class.java)
        .allowMainThreadQueries().build()
    private val local = LocalRepositoryImpl(db.sawasdeeDao())
    private val viewModel = FlightSearchByNoViewModel(
        Localize(CommonSharedPreference(ApplicationProvider.getApplicationContext())),
        AppSearchFlightUseCase(RemoteRepositoryImpl(Retrofit.Builder().baseUrl(server.graphqlUrl).addConverterFactory(GsonConverterFactory.create()).build().create(SawasdeeService::class.java))),
        FetchRecentSearchFlightUseCase(local),
        InsertRecentSearchFlightUseCase(local),
        DeleteRecentSearchFlightByIdUseCase(local),
        DeleteRecentSearchFlightUseCase(local)
    )
    private val today = LocalDate.now().toString()

    @After
    fun tearDown() {
        db.close()
        server.close()
    }

    private fun awaitState(done: (FlightSearchByNoViewModel.StateUi) -> Boolean): FlightSearchByNoViewModel.StateUi {
        val end = System.currentTimeMillis() + 10_000
        while (!done(viewModel.onState().value) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        return viewModel.onState().value
    }

    @Test
    fun searchByNumberKeepsThePickedFlightAsRecentAndAnUnknownNumberIsEmpty() {
        viewModel.fetchFlightByNo(today, "TG102")
        val found = awaitState { it is FlightSearchByNoViewModel.StateUi.OnSuccess } as FlightSearchByNoViewModel.StateUi.OnSuccess
        val flight = found.data.first()
        assertEquals("TG 102", flight.flightNumber)

        viewModel.insertRecentSearch(flight)
        awaitState { runBlocking { db.sawasdeeDao().getRecentSearchNo() }.isNotEmpty() }
        viewModel.fetchRecentSearch()
        val recent = awaitState { it is FlightSearchByNoViewModel.StateUi.OnRecent } as FlightSearchByNoViewModel.StateUi.OnRecent
        assertEquals(listOf(flight.aotFlightId), recent.data.map { it.flightId })
        assertEquals("${flight.originAirportName} (BKK)", recent.data.single().originAirportIata)

        viewModel.deleteRecentSearch()
        assertEquals(FlightSearchByNoViewModel.StateUi.OnInit, awaitState { it == FlightSearchByNoViewModel.StateUi.OnInit })

        viewModel.fetchFlightByNo(today, "ZZ999")
        assertEquals(FlightSearchByNoViewModel.StateUi.OnEmpty, awaitState { it == FlightSearchByNoViewModel.StateUi.OnEmpty })
    }
}
