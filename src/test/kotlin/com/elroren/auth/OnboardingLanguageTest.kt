package com.elroren.auth

import android.app.Application
import com.elroren.auth.onboarding.OnboardingViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/** J2: picking a language on onboarding stores it and loads that language's texts from the backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnboardingLanguageTest {
    private val server = StubServer.start().useForApp()

    @After
    fun tearDown() = server.close()

    @Test
    fun choosingThaiLoadsThaiTexts() {
        val auth = AuthTestSupport(server)
        val vm = auth.make<OnboardingViewModel>()

        vm.fetchTranslate("th")
        auth.idleUntil(vm) { vm.fetchTranslateSuccessLiveData.value != null }

        assertEquals("th", auth.preference.language)
        assertEquals("ถัดไป", vm.localize.byKey("button_next"))
    }
}
