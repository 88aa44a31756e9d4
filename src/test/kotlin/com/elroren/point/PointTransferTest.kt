/*
 * Tests transferring points to the SkyMiles partner through PointTransferViewModel, built by hand
 * over TaxiTestSupport's points repository on a fresh StubServer. Each test signs up and verifies
 * a member straight through the repository, then opens the view model, which loads the profile
 * balance, and collects its transfer labels. The rate must be fetched and one option chosen before
 * transferPoint. The second test empties the balance behind the view model's back to reach the
 * server's refusal, then opens a new view model to see the low-balance state.
 */
package com.elroren.point

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.elroren.common.utils.Localize
import com.elroren.model.request.AppPointPartnerVerifyIdentityRequest
import com.elroren.model.request.AppPointTransferToPartnerRequest
import com.elroren.point.screen.transfer.PointTransferViewModel
import com.elroren.point.screen.transfer.PointTransferViewModel.TransferLabel
import com.elroren.point.screen.transfer.PointTransferViewModel.TransferStatus
import com.elroren.taxi.TaxiTestSupport
import com.elroren.usecase.AppFetchProfileUseCase
import com.elroren.usecase.point.AppPointTransferToPartnerUseCase
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import navigation.PointTransferDestination
import network.ApiResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/** S4 transfer points to a partner, and too few points. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PointTransferTest {
    private val server = StubServer.start().useForApp()
    private val app = TaxiTestSupport(server)
    private val points = app.points
    /**
     * Partner 1, with the names that verification returns for member SM123456.
     */
    private val skyMiles = PointTransferDestination.Args(partnerId = 1, name = "SkyMiles Club", firstName = "Somchai", lastName = "Jaidee")

    @After
    fun tearDown() = server.close()

    /** A signed-up member (1000 welcome points) verified as a SkyMiles member. */
    private fun verifiedMember() {
        app.signUp()
        // Verification goes straight to the repository, so no verify view model is needed; the two
        // null fields are left out of the request.
        runBlocking { points.verifyPartnerIdentity(AppPointPartnerVerifyIdentityRequest(1, "SM123456", null, null)) }
    }

    /** The transfer screen's view model with the labels it hands the screen. */
    private fun transferScreen(): Pair<PointTransferViewModel, List<TransferLabel>> {
        val vm = PointTransferViewModel(
            Localize(app.preference), AppFetchProfileUseCase(app.repository, app.preference), AppPointTransferToPartnerUseCase(points)
        )
        val labels = mutableListOf<TransferLabel>()
        // Labels are collected in the view model's own scope into a plain list, which idleUntil
        // then polls.
        vm.viewModelScope.launch { vm.transferResult.collect { labels += it } }
        // A false loadingState means the profile load has ended, so state.pointBalance is set
        // before the screen is used.
        app.idleUntil { !vm.loadingState.value }
        return vm to labels
    }

    private fun balance() = runBlocking { (points.fetchUserPointBalance() as ApiResult.Success).data.totalPoint?.toInt() }

    @Test
    fun transfersTheChosenAmountAtThePartnersRate() {
        verifiedMember()
        val (vm, labels) = transferScreen()
        assertEquals(1000, vm.state.value.pointBalance)

        vm.getPointExchangeRate(skyMiles)
        app.idleUntil { vm.state.value.exchangeRate != null }
        // The first transferOut option is chosen, as a pick in the amount list would be; !! fails
        // the test if the rate has none.
        vm.selectTransferRate(vm.state.value.exchangeRate!!.transferOut!!.first())
        // Rate is compared as a whole, so a change to any of its three values breaks this assert.
        assertEquals(PointTransferViewModel.UiState.Rate(12, 100, 50), vm.state.value.rate)

        vm.transferPoint(skyMiles)
        app.idleUntil { labels.isNotEmpty() }
        assertEquals(listOf(TransferLabel.Done(TransferStatus.SUCCESS)), labels)
        // The balance falls from 1000 to 900, read back from the server rather than from the view
        // model.
        assertEquals(900, balance())
    }

    @Test
    fun tooFewPointsStopTheTransfer() {
        verifiedMember()
        val (vm, labels) = transferScreen()
        vm.getPointExchangeRate(skyMiles)
        app.idleUntil { vm.state.value.exchangeRate != null }
        vm.selectTransferRate(vm.state.value.exchangeRate!!.transferOut!!.first())
        // the points go elsewhere meanwhile: the server refuses for too few points
        runBlocking { points.transferPointToPartner(AppPointTransferToPartnerRequest(1, 1000, 12)) }
        vm.transferPoint(skyMiles)
        app.idleUntil { labels.isNotEmpty() }
        // The server's refusal becomes a single UnableToProceed label, with no Done label.
        assertEquals(listOf(TransferLabel.UnableToProceed), labels)

        // opened again with 0 points: below the 600 a transfer needs, amounts can't be chosen
        val (again, _) = transferScreen()
        assertFalse(again.state.value.isEnableSelectPoint)
        assertEquals("point_exchange_transfer_error_point_not_enough", again.state.value.errorMessage)
    }
}
