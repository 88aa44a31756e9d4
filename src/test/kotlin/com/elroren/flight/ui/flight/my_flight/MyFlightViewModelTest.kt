package com.elroren.flight.ui.flight.my_flight

import android.app.Application
import com.elroren.common.utils.Localize
import com.elroren.flight.flightId
import com.elroren.model.enum_model.MyFlightStateEnum
import com.elroren.taxi.TaxiTestSupport
import com.elroren.usecase.flight.AppAddUserFlightUseCase
import com.elroren.usecase.flight.AppFetchMyFlightUseCase
import com.elroren.usecase.flight.AppRemoveMyFlightUseCase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/** F6: my flights split into active and past, and a past flight swiped away. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyFlightViewModelTest {
    private val server = StubServer.start().useForApp()
    private val app = TaxiTestSupport(server)

    @After
    fun tearDown() = server.close()

    private fun MyFlightViewModel.shown() = myFlightLiveData.value!!.first.flatMap { it.flights }.map { it.aotFlightId }

    @Test
    fun activeAndPastFlightsThenSwipeToDeleteAPastOne() {
        app.signUp("myflights@example.com")
        val active = app.flightId(1)
        val past = app.flightId(-3)
        runBlocking { listOf(active, past).forEach { AppAddUserFlightUseCase(app.repository).execute(it) } }

        val myFlights = MyFlightViewModel(Localize(app.preference), app.preference, AppFetchMyFlightUseCase(app.repository), AppRemoveMyFlightUseCase(app.repository))
        myFlights.callFetchMyFlight()
        app.idleUntil { myFlights.flightStateUi.value is MyFlightViewModel.StateUi.OnSuccess }
        myFlights.getMyFlightList(MyFlightStateEnum.ACTIVE)
        assertEquals(listOf(active), myFlights.shown())
        myFlights.getMyFlightList(MyFlightStateEnum.HISTORY)
        assertEquals(listOf(past), myFlights.shown())

        myFlights.callRemoveMyFlight(past)
        app.idleUntil { myFlights.removeMyFlightLiveData.value == true && myFlights.myFlightData.get()?.history?.isEmpty() == true }
        assertEquals(1, myFlights.activeFlightCount.value)
        myFlights.getMyFlightList(MyFlightStateEnum.HISTORY)
        app.idleUntil { myFlights.flightStateUi.value is MyFlightViewModel.StateUi.OnEmpty }
        assertEquals(listOf(past), myFlights.removeFlightId)
    }
}
