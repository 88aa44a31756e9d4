/*
 * Builds TaxiViewModel by hand over a repository that talks to the stub server. For a member
 * without a booking, callInitApi must sign in to FirebaseAuth and end in OnSuccess with the
 * "DEFAULT" reservation status. The member signs up first and FirebaseAuth is then signed out. So
 * the signed-in user checked at the end can only come from callInitApi.
 */
package com.elroren.taxi

import android.app.Application
import com.elroren.common.utils.Localize
import com.elroren.usecase.GenerateFirebaseCustomTokenUseCase
import com.elroren.usecase.taxi.AppFetchMyTaxiReservationUseCase
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/** T1: opening taxi signs in to Firebase with the backend's custom token and routes by the reservation status. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TaxiViewModelTest {
    /**
     * JUnit creates a new instance for each test, so each test gets its own server.
     */
    private val server = StubServer.start().useForApp()

    @After
    fun tearDown() {
        // FirebaseAuth is a process-wide instance. Signing out here keeps this test's user from
        // carrying over into the next test.
        FirebaseAuth.getInstance().signOut()
        server.close()
    }

    @Test
    fun openTaxiSignsInWithCustomTokenThenReportsNoReservation() {
        val app = TaxiTestSupport(server)
        app.signUp()
        FirebaseAuth.getInstance().signOut()
        val vm = TaxiViewModel(
            Localize(app.preference), app.preference,
            AppFetchMyTaxiReservationUseCase(app.repository), GenerateFirebaseCustomTokenUseCase(app.repository)
        )

        vm.callInitApi()
        // Waits for any state other than OnLoading. The cast below then throws if that state is
        // not OnSuccess.
        app.idleUntil { vm.taxiStateUi.value != TaxiViewModel.TaxiUiState.OnLoading }

        assertNotNull(FirebaseAuth.getInstance().currentUser)
        val state = vm.taxiStateUi.value as TaxiViewModel.TaxiUiState.OnSuccess
        assertEquals("DEFAULT", state.data.reservationStatus)
    }
}
