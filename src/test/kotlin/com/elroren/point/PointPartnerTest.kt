/*
 * Tests partner detail and member verification by building the view models by hand over
 * TaxiTestSupport's points repository, against a fresh StubServer per test instance. View-model
 * events are gathered by collectors launched on a Default-dispatcher scope into thread-safe lists,
 * which the test thread polls through idleUntil. tearDown cancels that scope before closing the
 * server, so no collector outlives the test. The first test chains landing, detail and
 * verification, handing the partner from one to the next; the second feeds in an unknown member
 * number.
 */
package com.elroren.point

import android.app.Application
import com.elroren.common.utils.Localize
import com.elroren.point.screen.landing.PointLandingViewModel
import com.elroren.point.screen.landing.PointLandingViewModel.UiState
import com.elroren.point.screen.ptmax.landing.PointDetailViewModel
import com.elroren.point.screen.ptmax.verify.PointVerifyViewModel
import com.elroren.point.screen.ptmax.verify.PointVerifyViewModel.Event
import com.elroren.taxi.TaxiTestSupport
import com.elroren.usecase.AppFetchProfileUseCase
import com.elroren.usecase.point.AppFetchPointPartnersUseCase
import com.elroren.usecase.point.AppPointPartnerVerifyIdentityUseCase
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import routes.PointVerifyNav
import stubserver.StubServer
import usecase.AppFetchPointPartnerDetailUseCase

/** S3 partner detail and identity verification. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PointPartnerTest {
    private val server = StubServer.start().useForApp()
    private val app = TaxiTestSupport(server)
    /**
     * Collectors run here rather than in a view model's scope, and cancelling this scope in
     * tearDown ends them.
     */
    private val scope = CoroutineScope(Dispatchers.Default)
    private val points = app.points

    @After
    fun tearDown() {
        scope.cancel()
        server.close()
    }

    /**
     * The verify use case wraps a partners use case over the same repository, so both reach one
     * stub server.
     */
    private fun verifyViewModel() = PointVerifyViewModel(
        Localize(app.preference), AppPointPartnerVerifyIdentityUseCase(points, AppFetchPointPartnersUseCase(points))
    )

    /**
     * A CopyOnWriteArrayList is used because events are added on a Default thread while the test
     * thread reads them; each test calls this before submit.
     */
    private fun PointVerifyViewModel.seen() = CopyOnWriteArrayList<Event>().also { seen ->
        scope.launch { events.collect { seen.add(it) } }
    }

    @Test
    fun aPartnerTappedOnTheLandingShowsItsDetailAndItsMemberIsVerified() {
        app.signUp()
        val landing = PointLandingViewModel(
            Localize(app.preference), app.preference,
            AppFetchProfileUseCase(app.repository, app.preference), AppFetchPointPartnersUseCase(points)
        )
        landing.loadData()
        // The partner is taken from the landing's loaded list rather than from a fixed id, just as
        // a tap would pick it.
        app.idleUntil { landing.uiState.value.pointPartners is UiState.PartnerState.Success }
        val tapped = (landing.uiState.value.pointPartners as UiState.PartnerState.Success).partners.first()

        // the landing opens the detail with the tapped partner's id
        val detail = PointDetailViewModel(Localize(app.preference), AppFetchPointPartnerDetailUseCase(points))
        detail.fetchPointPartnersDetail(tapped.partnerId)
        app.idleUntil { detail.uiState.value.isLoaded }
        // partnerData is read with !! once isLoaded holds, so a null there fails the test.
        val partner = detail.uiState.value.partnerData!!
        assertEquals("SkyMiles Club", partner.partnerName)
        assertEquals("Transfers in blocks of 100 points.", partner.partnerConditions)

        // its transfer button opens the member verification for that partner
        val verify = verifyViewModel()
        val seen = verify.seen()
        verify.onInput("SM123456")
        // Args carry the partner's id and 16:9 image, and submit sends the number given to
        // onInput.
        verify.submit(PointVerifyNav.Args(partnerId = partner.partnerId, imageUrl = partner.partnerImage16_9))
        app.idleUntil { seen.isNotEmpty() }
        // single() also fails if more than one event came, so one submit must give exactly one
        // Verified event.
        val member = (seen.single() as Event.Verified).response.verifyPartnerPayload!!
        assertEquals(listOf("Somchai", "Jaidee", "SM123456", true), listOf(member.firstname, member.lastname, member.refNo1, member.verified))
    }

    @Test
    fun anUnknownMemberIsRefusedWithThePartnersCode() {
        app.signUp()
        val verify = verifyViewModel()
        val seen = verify.seen()
        verify.onInput("SM000000")
        // Only the partner id is given; the image is left out.
        verify.submit(PointVerifyNav.Args(partnerId = 1))
        app.idleUntil { seen.isNotEmpty() }
        // The refusal is one ShowError holding a key with the partner's code appended, and no
        // other event is emitted.
        assertEquals(Event.ShowError("point_exchange_error_detail_E404"), seen.single())
        // Loading is cleared after the refusal, so the screen does not stay busy.
        assertEquals(false, verify.loadingState.value)
    }
}
