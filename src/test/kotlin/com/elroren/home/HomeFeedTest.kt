package com.elroren.home

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.elroren.SawasdeeApplication
import com.elroren.R
import com.elroren.ScreenSupport
import com.elroren.StartSupport
import com.elroren.auth.AuthTestSupport
import com.elroren.auth.guest_login.GuestLoginMainViewModel
import com.elroren.home.ui.home.HomeActivity
import com.elroren.home.ui.home.main.HomeMainViewModel
import com.elroren.common.base.Result
import com.elroren.flight.flightId
import com.elroren.usecase.flight.AppAddUserFlightUseCase
import com.elroren.model.request.AppFetchAppBannerRequest
import com.elroren.taxi.TaxiActivity
import android.webkit.WebView
import androidx.viewpager2.widget.ViewPager2
import com.elroren.content.ContentActivity
import com.elroren.flight.ui.flight.FlightActivity
import com.elroren.privilege.PrivilegeActivity
import com.elroren.profile.ui.ProfileActivity
import com.elroren.translate.ui.translate.CameraTranslateActivity
import com.elroren.webview.ui.AgentWebViewActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import com.elroren.usecase.AppFetchAppBannerUseCase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import java.time.Duration
import kotlin.math.abs

/** J11: the home tab of a signed-in member and of a guest, from the stand-in backend; the popup's "don't show again". */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeFeedTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val server = StubServer.start().useForApp()
    private val auth = AuthTestSupport(server)

    @After
    fun tearDown() = server.close()

    /** Waits for the home tab's feed and reads it as a user sees it: a hero banner page laid out in its pager, the shortcuts named. */
    private fun homeTabShown(home: HomeActivity) {
        fun page(pager: Int) = (home.findViewById<ViewGroup>(pager)?.getChildAt(0) as RecyclerView?)?.getChildAt(0)
        StartSupport.idleUntil { (page(R.id.rcvHeroBanner)?.width ?: 0) > 0 && "Flight board" in ScreenSupport.texts(home.window.decorView) }
        assertTrue(ScreenSupport.texts(home.findViewById(R.id.rcvMenu)).containsAll(listOf("Flight board", "Taxi")))
        // a banner page, not a strip, filled by its image
        val hero = page(R.id.rcvHeroBanner)!!
        assertTrue("${hero.width}x${hero.height}", hero.height * 2 > hero.width && hero.findViewById<View>(R.id.imvBanner).height == hero.height)
    }

    private fun top(view: View) = IntArray(2).also { view.getLocationOnScreen(it) }[1]

    @Test
    @Config(application = SawasdeeApplication::class)
    fun memberHomeTabShowsTheFeedAndTheFollowedFlight() {
        auth.app.signUp("home@example.com")
        runBlocking { AppAddUserFlightUseCase(auth.app.repository).execute(auth.app.flightId(1)) }
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        homeTabShown(home)
        val flights = home.findViewById<ViewGroup>(R.id.rcvActiveFlight).getChildAt(0) as RecyclerView
        StartSupport.idleUntil { flights.childCount == 1 && flights.getChildAt(0).width > 0 }
        // the card's steps, in words
        StartSupport.idleUntil { ScreenSupport.texts(flights.getChildAt(0)).containsAll(listOf("Check-in", "Boarding", "Departed", "Landed")) }
        // the flight check's "add a flight" card, which home never fills, is not shown empty above the pager
        assertFalse(home.findViewById<View>(R.id.lvMyFlight).findViewById<View>(R.id.lvCard).isShown)
    }

    /** J7: the guest login signs [name] in on [device], as its screen's Continue does. */
    private fun signInAsGuest(name: String, device: String) {
        val guest = auth.make<GuestLoginMainViewModel>()
        guest.callCreateGuestUser(name, device)
        auth.idleUntil(guest) { guest.createGuestUserSuccessLiveData.value != null }
    }

    /** J7 -> J11: the home tab opened for a guest (who follows no flights). */
    @Test
    @Config(application = SawasdeeApplication::class)
    fun guestHomeTabShowsTheFeed() {
        signInAsGuest("Traveller7", "device-1")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        homeTabShown(home)
        ScreenSupport.assertTextsApart(home.findViewById(R.id.nested_scroll_view))
        // a section's header ("Highlights", "See all >") stands above its list
        val highlights = home.findViewById<View>(R.id.viewContentHighlight)
        val list = highlights.findViewById<View>(R.id.rcvContent)
        StartSupport.idleUntil { list.height > 0 }
        listOf(R.id.tvTitle, R.id.tvSeeMore).map { highlights.findViewById<View>(it) }
            .forEach { assertTrue(it.isShown && top(it) + it.height <= top(list)) }
    }

    /** The nearest airport's drop-down, tapped where it stands, opens the airport picker; the airport chosen there is shown. */
    @Test
    @Config(application = SawasdeeApplication::class)
    fun theNearestAirportDropDownOpensThePicker() {
        auth.app.signUp("airport@example.com")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val name = home.findViewById<TextView>(R.id.tv_airport_name)
        StartSupport.idleUntil { name.text == "Suvarnabhumi Airport" }
        val dropDown = home.findViewById<View>(R.id.const_dropdown_airport)
        // scrolled until the drop-down, laid out round the name, stands mid-screen (the feed above it may still grow)
        val scroll = home.findViewById<View>(R.id.nested_scroll_view)
        StartSupport.idleUntil {
            val off = top(dropDown) - top(scroll) - scroll.height / 2
            scroll.scrollBy(0, off)
            abs(off) < dropDown.height && name.width > 0
        }
        assertTrue(dropDown.height >= name.height && dropDown.width > name.width)
        ScreenSupport.tap(dropDown)
        // the picker's row, wherever the home's popup banner stands
        val chosen = "Chiang Mai International Airport"
        fun row(v: View): View? = if (v is TextView && v.text.toString() == chosen) v else (v as? ViewGroup)?.children?.firstNotNullOfOrNull(::row)
        fun row() = ShadowDialog.getShownDialogs().filter { it.isShowing }.firstNotNullOfOrNull { row(it.window!!.decorView) }
        StartSupport.idleUntil { row()?.isShown == true }
        ScreenSupport.tap(row()!!)
        StartSupport.idleUntil { name.text == chosen }
    }

    /** Location not yet allowed: the home tab asks for it; the user allows once the tab has loaded, and the home tab asks the
     *  backend for the airport nearest the phone's last fix and names it in the drop-down. */
    @Test
    @Config(application = SawasdeeApplication::class)
    fun theNearestAirportIsTakenFromTheLocation() {
        auth.app.signUp("nearest@example.com")
        val app = ApplicationProvider.getApplicationContext<Application>()
        val fix = Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 18.77; longitude = 98.96 }
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix)
        // the backend answers after the screen has shown the airports loading, as on a phone whose main thread is free
        val backend = StubServer::class.java.getDeclaredField("backend").apply { isAccessible = true }.get(server)
        val home = synchronized(backend) {
            Robolectric.buildActivity(HomeActivity::class.java).setup().get().also { home ->
                StartSupport.idleUntil { home.findViewById<View>(R.id.view_airport_facility).findViewById<View>(R.id.shimmer).isShown }
            }
        }
        val name = home.findViewById<TextView>(R.id.tv_airport_name)
        // the feed and the airport facilities load while the system's permission dialog is up
        homeTabShown(home)
        StartSupport.idleUntil { name.text == "Suvarnabhumi Airport" && home.findViewById<View>(R.id.rv_airport_facility).isShown }
        val dialog = shadowOf(home).nextStartedActivityForResult
        val asked = dialog.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
        assertTrue(asked.toList().toString(), Manifest.permission.ACCESS_FINE_LOCATION in asked)
        // the user taps Allow; the dialog hands its answer back
        asked.forEach { shadowOf(app).grantPermissions(it) }
        shadowOf(home).receiveResult(dialog.intent, Activity.RESULT_OK, Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(asked.size) { PackageManager.PERMISSION_GRANTED }))
        StartSupport.idleUntil { name.text == "Chiang Mai International Airport" }
    }

    /** With the backend's host unknown (no network), the home tab shows the network error page, with its texts. */
    @Test
    @Config(application = SawasdeeApplication::class)
    fun anUnknownHostShowsTheNetworkErrorPage() {
        auth.app.signUp("offline@example.com")
        System.setProperty("sawasdee.baseUrl", "http://no-such-host.invalid/graphql/")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        fun page() = ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }
            .firstOrNull { it.findViewById<View>(R.id.textViewNetworkErrorTitle) != null }
        StartSupport.idleUntil { page() != null }
        val texts = ScreenSupport.texts(page()!!)
        assertTrue(texts.toString(), texts.containsAll(listOf(home.getString(R.string.network_issue_title), home.getString(R.string.network_issue_description))))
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

    /** The popup fetched after the feed has loaded leaves the center banner shown. */
    @Test
    fun thePopupFetchLeavesTheCenterBannerLoaded() {
        auth.app.signUp("center@example.com")
        val vm = auth.make<HomeMainViewModel>()
        vm.getContent()
        auth.idleUntil(vm) { vm.centerBannerStateUi.value is HomeMainViewModel.ContentStateUi.OnSuccess }
        vm.appFetchPopup(show = true)
        auth.idleUntil(vm) { vm.popupBanner.value != null }
        assertTrue(vm.centerBannerStateUi.value is HomeMainViewModel.ContentStateUi.OnSuccess)
    }

    /** The home tab's taxi shortcut: its deep link, as DeepLinkManager takes it, opens TaxiActivity on the booking landing. */
    @Test
    @Config(application = SawasdeeApplication::class)
    fun theTaxiShortcutOpensTheTaxiScreen() {
        auth.app.signUp("shortcut@example.com")
        // location allowed already, so no permission dialog is started beside the screen the tap opens
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val menu = home.findViewById<RecyclerView>(R.id.rcvMenu)
        fun taxi() = menu.children.firstOrNull { it.findViewById<TextView>(R.id.tvMenu).text == "Taxi" }
        auth.app.idleUntil { (taxi()?.height ?: 0) > 0 }
        // the feed's lists may have scrolled the tab on loading: the user scrolls back up to the shortcuts
        home.findViewById<View>(R.id.nested_scroll_view).scrollTo(0, 0)
        ScreenSupport.tap(taxi()!!)
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(TaxiActivity::class.java.name, opened.component?.className)
        assertNull(opened.getStringExtra("route"))
        ActivityScenario.launch<TaxiActivity>(opened).use {
            compose.waitUntil(20_000) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                compose.onAllNodes(hasText(auth.localize.byKey("airport_taxi_book_now"))).fetchSemanticsNodes().isNotEmpty()
            }
        }
    }

    /**
     * J11 from the launcher: each home item opens what its action names. A content card opens the remote config's content
     * page for its content (its title shown above it), a page item its page, a shortcut or a banner its screen.
     */
    @Test
    @Config(application = SawasdeeApplication::class)
    fun eachHomeItemOpensItsScreenOrPage() {
        signInAsGuest("Traveller8", "device-2")
        // location allowed already, so no permission dialog is started beside the screens the taps open
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val splash = StartSupport.launchSplash()
        StartSupport.idleUntil { shadowOf(splash).peekNextStartedActivity() != null }
        val home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        homeTabShown(home)
        val scroll = home.findViewById<View>(R.id.nested_scroll_view)
        fun card(section: Int, list: Int, name: String): View {
            val rcv = home.findViewById<View>(section).findViewById<RecyclerView>(list)
            fun inSight() = rcv.children.firstOrNull { name in ScreenSupport.texts(it) && it.left >= 0 && it.right <= rcv.width }
            // a row of cards is swiped along until the card stands in sight
            StartSupport.idleUntil { inSight() != null || false.also { rcv.scrollBy(rcv.width / 4, 0) } }
            return inSight()!!
        }
        fun banner(id: Int, at: Int = 0): View {
            val pager = home.findViewById<View>(id).also { (it as? ViewPager2)?.setCurrentItem(at, false) }
            val rcv = pager as? RecyclerView ?: (pager as ViewGroup).getChildAt(0) as RecyclerView
            StartSupport.idleUntil { rcv.layoutManager!!.findViewByPosition(at) != null }
            return rcv.layoutManager!!.findViewByPosition(at)!!.findViewById(R.id.imvBanner)
        }
        // taps the item where the user scrolls to it and reads the screen it starts and what it hands that screen
        fun opens(item: View, screen: Class<*>, vararg extras: Pair<String, String>) = run {
            scroll.scrollBy(0, top(item) - top(scroll) - scroll.height / 3)
            shadowOf(home).clearNextStartedActivities()
            ScreenSupport.tap(item)
            val opened = shadowOf(home).nextStartedActivity
            assertEquals("${ScreenSupport.texts(item)}", screen.name to extras.toList(), opened?.component?.className to extras.map { (k) -> k to opened?.getStringExtra(k) })
            opened
        }
        fun popup() = ShadowDialog.getShownDialogs().firstOrNull { it.isShowing && it.findViewById<View>(R.id.cbDontShowAgain) != null }
        StartSupport.idleUntil { popup() != null }
        val web = AgentWebViewActivity::class.java
        opens(popup()!!.findViewById(R.id.imvBanner), web, "url" to "${server.url}pages/news")
        opens(banner(R.id.rcvHeroBanner, 0), HomeActivity::class.java, "route" to "MY_FLIGHT")
        opens(banner(R.id.rcvHeroBanner, 1), TaxiActivity::class.java)
        val center = home.findViewById<View>(R.id.imvCenterBanner)
        StartSupport.idleUntil { center.hasOnClickListeners() }
        opens(center, PrivilegeActivity::class.java, "privilege_id" to "101")
        for ((name, screen, extras) in listOf(
            Triple("Flight board", FlightActivity::class.java, arrayOf("route" to "FLIGHT_BOARD")), Triple("Taxi", TaxiActivity::class.java, arrayOf()),
            Triple("Passenger guide", ProfileActivity::class.java, arrayOf("route" to "PASSENGER_GUIDE")),
            Triple("Translate", CameraTranslateActivity::class.java, arrayOf()), Triple("Shop & dine", ContentActivity::class.java, arrayOf("content_category_id" to "1")),
        )) opens(card(R.id.view_home_top_section, R.id.rcvMenu, name), screen, *extras)
        opens(banner(R.id.rcvMidBanner), web, "url" to "${server.url}pages/transport")
        for ((name, page) in listOf("Prayer room" to "prayer-room", "Baby care room" to "baby-care", "Left luggage" to "left-luggage"))
            opens(card(R.id.view_airport_facility, R.id.rv_airport_facility, name), web, "url" to "${server.url}pages/$page")
        opens(card(R.id.viewContentHighlight, R.id.rcvContent, "New taxi lanes open"), web, "url" to "${server.url}pages/news")
        val content = opens(card(R.id.viewEvent, R.id.rcvContent, "Duty Free"), web, "url" to "${server.url}pages/content", "gtt_content_id" to "1002")
        opens(banner(R.id.rcvVoucher), PrivilegeActivity::class.java, "privilege_id" to "103")
        // the content's screen: its title above the page the web view asks the backend for
        val page = Robolectric.buildActivity(AgentWebViewActivity::class.java, content).setup().get()
        assertEquals("Duty Free", page.findViewById<TextView>(R.id.tvTitle).text.toString())
        val view = shadowOf(page.findViewById<ViewGroup>(R.id.webView).getChildAt(0) as WebView)
        val ask = Request.Builder().url(view.lastLoadedUrl).apply { view.lastAdditionalHttpHeaders.forEach { (k, v) -> header(k, v) } }.build()
        val html = OkHttpClient().newCall(ask).execute().use { it.body!!.string() }
        assertTrue(html, "<h1>Duty Free</h1>" in html)
    }
}
