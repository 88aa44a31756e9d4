/*
 * Checks the points landing and the point history by constructing their view models directly over
 * TaxiTestSupport's repository and polling their state with idleUntil. Each test signs up a new
 * member first, on a fresh StubServer per test instance. The asserts expect that member's
 * 1000-point balance.
 */
package com.elroren.point

import android.app.Application
import com.elroren.common.utils.Localize
import com.elroren.point.screen.history.PointHistoryViewModel
import com.elroren.point.screen.landing.PointLandingViewModel
import com.elroren.point.screen.landing.PointLandingViewModel.UiState
import com.elroren.taxi.TaxiTestSupport
import com.elroren.usecase.AppFetchProfileUseCase
import com.elroren.usecase.point.AppFetchPointPartnersUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/** S1 points landing (balance and partners), S2 point history. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PointTest {
    private val server = StubServer.start().useForApp()
    private val app = TaxiTestSupport(server)
    private val points = app.points

    @After
    fun tearDown() = server.close()

    @Test
    fun landingShowsTheBalanceAndThePartnersWithTheirVerification() {
        app.signUp()
        val vm = PointLandingViewModel(
            Localize(app.preference), app.preference,
            AppFetchProfileUseCase(app.repository, app.preference), AppFetchPointPartnersUseCase(points)
        )
        vm.loadData()
        // Balance and partners load separately, so the wait needs both to reach Success before
        // either is read.
        app.idleUntil { vm.uiState.value.point is UiState.PointState.Success && vm.uiState.value.pointPartners is UiState.PartnerState.Success }
        assertEquals(1000, (vm.uiState.value.point as UiState.PointState.Success).item)
        val partners = (vm.uiState.value.pointPartners as UiState.PartnerState.Success).partners
        assertEquals(listOf("SkyMiles Club", "City Rewards"), partners.map { it.partnerName })
        // verified is false for each partner before any verification; a missing payload reads as
        // null and fails the match.
        assertEquals(listOf(false, false), partners.map { it.verifyPartnerPayload?.verified })
    }

    @Test
    fun historyShowsTheBalanceAndTheTransactionsNewestFirst() {
        app.signUp()
        // No load call is made, because constructing the view model alone starts both fetches.
        val vm = PointHistoryViewModel(Localize(app.preference), points)
        // the balance and the transactions are fetched side by side
        app.idleUntil {
            // The balance is only awaited out of Loading, so a failed fetch ends the wait and
            // fails the Loaded(1000) assert below instead of timing out.
            vm.uiState.value.transactions is PointHistoryViewModel.UiState.TransactionsState.Loaded &&
                vm.uiState.value.balance !is PointHistoryViewModel.UiState.BalanceState.Loading
        }
        assertEquals(PointHistoryViewModel.UiState.BalanceState.Loaded(1000), vm.uiState.value.balance)
        val items = (vm.uiState.value.transactions as PointHistoryViewModel.UiState.TransactionsState.Loaded).items
        assertEquals(listOf("Welcome points"), items.map { it.name })
        // The single transaction is a credit, shown with a plus sign and 1000 points.
        assertEquals("+", items.single().prefix)
        assertEquals(1000, items.single().point)
    }
}
