/*
 * Drives the notification inbox against the stub server that StartSupport starts for each test
 * instance and tearDown closes. Each test first signs up a user through AuthTestSupport. The
 * screen test then launches NotificationActivity and clicks through Compose, while the paging test
 * drives NotificationListViewModel directly. In the screen test the tabs, filters, item links and
 * back arrow are checked in that order, because each step reads the state the previous click left.
 */
package com.elroren.home

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.elroren.ScreenSupport
import com.elroren.StartSupport
import com.elroren.auth.AuthTestSupport
import com.elroren.notification.NotificationActivity
import com.elroren.notification.screen.list.NotificationListViewModel
import com.elroren.notification.screen.list.NotificationListViewModel.NotificationScreenStateUi
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J22: the notification inbox: type tabs, sub-type filters, paging, opening an item, and the back arrow. */
@RunWith(RobolectricTestRunner::class)
class NotificationInboxTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val server = StartSupport.server()
    private val auth = AuthTestSupport(server)

    @After
    fun tearDown() = server.close()

    /**
     * Matching ignores case, so a label drawn in capitals still matches the mixed-case text the
     * test passes.
     */
    private fun shown(text: String) = hasText(text, ignoreCase = true)

    /**
     * shownOrGone is flipped into ScreenSupport's gone flag: true waits until a node with the text
     * appears, false waits until none is left.
     */
    private fun waitFor(text: String, shownOrGone: Boolean = true) = ScreenSupport.waitFor(compose, shown(text), gone = !shownOrGone)

    @Test
    fun tabsShowTheirFiltersAndItemsAndAnItemOpensItsLink() {
        auth.app.signUp("inbox@example.com")
        ActivityScenario.launch(NotificationActivity::class.java).use { scenario ->
            waitFor("Privileges")
            compose.onNode(shown("Privileges")).performClick()
            waitFor("Free coffee this week")
            // The Privileges tab has exactly one Vouchers node, its filter.
            compose.onAllNodes(shown("Vouchers")).assertCountEquals(1)

            compose.onNode(shown("Services")).performClick()
            waitFor("New passenger guide")
            compose.onAllNodes(shown("Taxi")).assertCountEquals(1)
            // Switching tabs drops the previous tab's filter and items, so both counts fall to
            // zero.
            compose.onAllNodes(shown("Vouchers")).assertCountEquals(0)
            compose.onAllNodes(shown("Free coffee this week")).assertCountEquals(0)
            // a filter shows that sub-type's items only (its item drawn, not the placeholder rows while it loads)
            compose.onNode(shown("News")).performClick()
            // The other sub-type's item is awaited gone before the kept one is checked, so the
            // check reads the filtered list and not the one still on screen from before.
            waitFor("Advance taxi booking", shownOrGone = false)
            waitFor("New passenger guide")
            compose.onNode(shown("Taxi")).performClick()
            waitFor("New passenger guide", shownOrGone = false)
            waitFor("Advance taxi booking")

            // the tab again shows all its items; each opens its link, the taxi one the taxi history (aot_taxi_history)
            compose.onNode(shown("Privileges")).performClick()
            waitFor("Free coffee this week")
            compose.onNode(shown("Services")).performClick()
            waitFor("Advance taxi booking")
            compose.onNode(shown("New passenger guide")).performClick()
            scenario.onActivity {
                // nextStartedActivity takes the oldest intent not yet read from Robolectric's
                // queue, so each block sees the intent its own click started.
                val opened = shadowOf(it).nextStartedActivity
                assertEquals("com.elroren.profile.ui.ProfileActivity", opened.component?.className)
                assertEquals("PASSENGER_GUIDE", opened.getStringExtra("route"))
            }
            compose.onNode(shown("Advance taxi booking")).performClick()
            scenario.onActivity {
                val opened = shadowOf(it).nextStartedActivity
                assertEquals("com.elroren.taxi.TaxiActivity", opened.component?.className)
                assertEquals("TAXI_HISTORY", opened.getStringExtra("route"))
            }
            // the back arrow closes the inbox
            compose.onAllNodes(hasClickAction())[0].performClick()
            scenario.onActivity { assertTrue(it.isFinishing) }
        }
    }

    @Test
    fun theNextPageIsAppended() {
        auth.app.signUp("pages@example.com")
        val vm = auth.make<NotificationListViewModel>()
        auth.idleUntil(vm) { vm.stateUi.value != NotificationScreenStateUi.OnLoading }
        vm.selectTabBar(1)
        auth.idleUntil(vm) { !vm.isLoadingContent.value && vm.notificationList.isNotEmpty() }
        // one item a page: the second page appends the older item
        vm.limit = 1
        // Selecting a filter reloads from the first page under the new limit, which the wait for
        // exactly one item confirms.
        vm.selectFilter(vm.notificationSubTypeList[0])
        auth.idleUntil(vm) { vm.notificationList.size == 1 }
        // runBlocking returns only once the load-more call has finished, so the asserts that
        // follow see the appended list without waiting.
        runBlocking { vm.fetchNotifications(isLoadMore = true) }
        assertEquals(2, vm.notificationMaxSize)
        assertEquals(listOf("Free coffee this week", "Your voucher expires soon"), vm.notificationList.map { it.title })
        // the item's date label shows created_at as sent: the app's date label form
        assertEquals(listOf(true, true), vm.notificationList.map { Regex("\\d{2} [A-Z][a-z]{2} \\d{4} \\d{2}:\\d{2}").matches(it.createdAt.orEmpty()) })
    }
}
