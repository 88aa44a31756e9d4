package com.elroren.home

import android.app.Application
import com.elroren.auth.AuthTestSupport
import com.elroren.home.ui.home.main.HomeMainViewModel
import com.elroren.home.ui.home.main.HomeMainViewModel.ContentStateUi
import com.elroren.model.payload.AppFetchAppBannerPayload
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/** J11: the home feed of a signed-in member, section by section, from the stand-in backend. */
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
        val vm = auth.make<HomeMainViewModel>()
        vm.getContent()
        vm.appFetchPopup(show = true)
        val sections = listOf(vm.heroBannerStateUi, vm.menuStateUi, vm.midBannerStateUi, vm.fullBannerStateUi,
            vm.eventRecommendStateUi, vm.contentHighlightStateUi)
        auth.idleUntil(vm) {
            sections.all { it.value is ContentStateUi.OnSuccess } && vm.airportFacilityList.value != null &&
                vm.notificationUnread.value != null && vm.popupBanner.value != null && vm.flightStateUi.value != null &&
                vm.airportSiteList.value != null
        }
        assertEquals(setOf("HERO_BANNER"), banners(vm.heroBannerStateUi.value))
        assertEquals(setOf("MID_BANNER"), banners(vm.midBannerStateUi.value))
        assertEquals(setOf("VOUCHER_COUPON"), banners(vm.fullBannerStateUi.value))
        assertEquals("HOME_POPUP", vm.popupBanner.value?.type)
        assertTrue(vm.airportSiteList.value!!.any { it.iata_code == "BKK" })
        assertTrue(vm.airportFacilityList.value!!.isNotEmpty())
        assertTrue(vm.flightStateUi.value is HomeMainViewModel.FlightStateUi.OnError)
    }
}
