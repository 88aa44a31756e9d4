package com.elroren.home

import android.app.Application
import com.elroren.auth.AuthTestSupport
import com.elroren.home.ui.home.main.HomeMainViewModel
import com.elroren.home.ui.home.main.HomeMainViewModel.ContentStateUi
import com.elroren.common.base.Result
import com.elroren.flight.flightId
import com.elroren.usecase.flight.AppAddUserFlightUseCase
import com.elroren.model.payload.AppFetchAppBannerPayload
import com.elroren.model.request.AppFetchAppBannerRequest
import com.elroren.usecase.AppFetchAppBannerUseCase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/** J11: the home feed of a signed-in member, section by section, from the stand-in backend; the popup's "don't show again". */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeFeedTest {
    private val server = StubServer.start().useForApp()
    private val auth = AuthTestSupport(server)

    @After
    fun tearDown() = server.close()

    @Suppress("UNCHECKED_CAST")
    private fun banners(state: ContentStateUi?) =
        ((state as ContentStateUi.OnSuccess).data as List<AppFetchAppBannerPayload>).map { it.type }.toSet()

    @Test
    fun memberSeesBannersShortcutsSitesContentAndPopup() {
        auth.app.signUp("home@example.com")
        val followed = auth.app.flightId(1)
        runBlocking { AppAddUserFlightUseCase(auth.app.repository).execute(followed) }
        val vm = auth.make<HomeMainViewModel>()
        vm.getContent()
        vm.appFetchPopup(show = true)
        val sections = listOf(vm.heroBannerStateUi, vm.menuStateUi, vm.midBannerStateUi, vm.fullBannerStateUi,
            vm.eventRecommendStateUi, vm.contentHighlightStateUi)
        auth.idleUntil(vm) {
            sections.all { it.value is ContentStateUi.OnSuccess } && vm.airportFacilityList.value != null &&
                vm.notificationUnread.value != null && vm.popupBanner.value != null &&
                vm.flightStateUi.value is HomeMainViewModel.FlightStateUi.OnSuccess &&
                vm.airportSiteList.value != null
        }
        assertEquals(setOf("HERO_BANNER"), banners(vm.heroBannerStateUi.value))
        assertEquals(setOf("MID_BANNER"), banners(vm.midBannerStateUi.value))
        assertEquals(setOf("VOUCHER_COUPON"), banners(vm.fullBannerStateUi.value))
        assertEquals("HOME_POPUP", vm.popupBanner.value?.type)
        assertTrue(vm.airportSiteList.value!!.any { it.iata_code == "BKK" })
        assertTrue(vm.airportFacilityList.value!!.isNotEmpty())
        assertEquals(listOf(followed), (vm.flightStateUi.value as HomeMainViewModel.FlightStateUi.OnSuccess).data.map { it.aotFlightId })
    }

    @Test
    fun aPopupClosedWithDontShowAgainIsNotOfferedAgain() {
        auth.app.signUp("popup@example.com")
        val vm = auth.make<HomeMainViewModel>()
        vm.appFetchPopup(show = true)
        auth.idleUntil(vm) { vm.popupBanner.value != null }
        // what DialogPopupBanner's close does with "don't show again" ticked
        vm.appUpdateBanner(vm.popupBanner.value!!.appBannerId.orEmpty())
        val popups = auth.make<AppFetchAppBannerUseCase>()
        auth.idleUntil(vm) {
            (runBlocking { popups.execute(AppFetchAppBannerRequest("HOME_POPUP")) } as Result.Success).data.isNullOrEmpty()
        }
    }
}
