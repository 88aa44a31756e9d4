package com.elroren.home

import android.app.Activity
import android.app.Application
import android.net.Uri
import com.elroren.auth.AuthTestSupport
import com.elroren.notification.screen.list.NotificationListViewModel
import com.elroren.notification.screen.list.NotificationListViewModel.NotificationScreenStateUi
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer

/** J22: the notification inbox: type tabs, sub-type filters, paging, and opening an item. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationInboxTest {
    private val server = StubServer.start().useForApp()
    private val auth = AuthTestSupport(server)

    @After
    fun tearDown() = server.close()

    @Test
    fun tabsFiltersPagesAndOpensAnItem() {
        auth.app.signUp("inbox@example.com")
        val vm = auth.make<NotificationListViewModel>()
        auth.idleUntil(vm) { vm.stateUi.value != NotificationScreenStateUi.OnLoading }
        assertEquals(NotificationScreenStateUi.OnSuccess, vm.stateUi.value)
        assertEquals(listOf("Flights", "Privileges", "Services"), vm.notificationTypeList.map { it.notificationTypeName })

        vm.selectTabBar(1)
        auth.idleUntil(vm) { !vm.isLoadingContent.value && vm.notificationList.isNotEmpty() }
        assertEquals(listOf(null, 3, 4), vm.notificationSubTypeList.map { it.notificationSubTypeId })
        assertEquals(listOf("Free coffee this week", "Your voucher expires soon"), vm.notificationList.map { it.title })

        // one item a page: the second page appends the older item
        vm.limit = 1
        vm.selectFilter(vm.notificationSubTypeList[0])
        auth.idleUntil(vm) { vm.notificationList.size == 1 }
        runBlocking { vm.fetchNotifications(isLoadMore = true) }
        assertEquals(2, vm.notificationMaxSize)
        assertEquals(listOf("Free coffee this week", "Your voucher expires soon"), vm.notificationList.map { it.title })

        vm.selectTabBar(2)
        auth.idleUntil(vm) { !vm.isLoadingContent.value && vm.notificationList.any { it.actionUrl != null } }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertTrue(vm.deepLinkManager.launch(activity, Uri.parse(vm.notificationList.first { it.actionUrl != null }.actionUrl)))
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals("com.elroren.profile.ui.ProfileActivity", opened.component?.className)
        assertEquals("PASSENGER_GUIDE", opened.getStringExtra("route"))
    }
}
