package com.elroren.profile

import android.app.Application
import androidx.room.Room
import com.elroren.auth.AuthTestSupport
import com.elroren.common.base.Result
import com.elroren.common.utils.DeepLinkManager
import com.elroren.common.utils.RemoteConfigPreference
import com.elroren.common.utils.WebViewManager
import com.elroren.local.SawasdeeDatabase
import com.elroren.profile.ui.me.MeViewModel
import com.elroren.profile.ui.me.screen.MeMenuModel
import com.elroren.repository.LocalRepositoryImpl
import com.elroren.usecase.flight.DeleteRecentSearchFlightUseCase
import com.elroren.usecase.me.AppFetchMeUseCase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/** J12: the Me tab of a member (menu, name) and logout, which ends the session on the backend too. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MeTabTest {
    private val server = StubServer.start().useForApp()
    private val auth = AuthTestSupport(server)
    private val db = Room.inMemoryDatabaseBuilder(auth.app.context, SawasdeeDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun tearDown() {
        db.close()
        server.close()
    }

    @Test
    fun memberSeesMenuAndLogoutEndsTheSession() {
        auth.app.signUp("me@example.com")
        val token = auth.preference.accessToken
        val remoteConfig = RemoteConfigPreference(auth.app.context)
        val vm = MeViewModel(
            auth.app.context, auth.preference, auth.make<AppFetchMeUseCase>(), auth.make(),
            DeleteRecentSearchFlightUseCase(LocalRepositoryImpl(db.sawasdeeDao())), auth.localize,
            WebViewManager(auth.make<DeepLinkManager>(), remoteConfig), auth.make(), auth.make(), remoteConfig
        )
        vm.fetchMeContent()
        auth.idleUntil(vm) { vm.onState().value != MeViewModel.StateUi.OnLoading }
        assertEquals(MeViewModel.StateUi.OnSuccess, vm.onState().value)
        val types = vm.menuLiveData.value!!.map { it.type }
        assertEquals(MeMenuModel.Type.MY_FLIGHTS, types.first())
        assertEquals(MeMenuModel.Type.LOGOUT, types.last())
        // About lists the privacy policy and the terms, found by their consent variable keys
        assertEquals(2, vm.menuLiveData.value!!.single { it.type == MeMenuModel.Type.ABOUT }.menus.size)
        assertTrue(vm.isMember())

        vm.clearSessionLogout()
        auth.idleUntil(vm) { auth.preference.accessToken.isEmpty() }
        auth.preference.accessToken = token
        assertTrue(runBlocking { auth.app.repository.appGetProfile() } is Result.Error)
    }
}
