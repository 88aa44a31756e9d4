package com.elroren.flight.ui.flight.flight_share

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.elroren.common.utils.CommonSharedPreference
import com.elroren.common.utils.Localize
import com.elroren.network.SawasdeeService
import com.elroren.repository.RemoteRepositoryImpl
import com.elroren.usecase.flight.AppFetchShareFlightTemplates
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

/** F9: the share templates a flight image is drawn on, from the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FlightShareViewModelTest {
    private val server = StubServer.start()
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val viewModel = FlightShareViewModel(
        CommonSharedPreference(context),
        Localize(CommonSharedPreference(context)),
        AppFetchShareFlightTemplates(RemoteRepositoryImpl(Retrofit.Builder().baseUrl(server.graphqlUrl).addConverterFactory(GsonConverterFactory.create()).build().create(SawasdeeService::class.java)))
    )

    @After
    fun tearDown() = server.close()

    @Test
    fun templatesLoadAfterTheLoadingPause() {
        viewModel.fetchFlightShareTemplate()
        assertEquals(FlightShareViewModel.StateUi.OnLoading, viewModel.onState().value)
        val end = System.currentTimeMillis() + 10_000
        while (viewModel.onState().value != FlightShareViewModel.StateUi.OnSuccess && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        assertEquals(FlightShareViewModel.StateUi.OnSuccess, viewModel.onState().value)
        assertTrue(viewModel.flightSharePayload.value!!.templateData!!.isNotEmpty())
        assertEquals(false, viewModel.loadingState.value)
    }
}
