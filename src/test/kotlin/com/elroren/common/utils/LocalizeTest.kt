/*
 * Checks that texts stored by one Localize are read by another built on a fresh
 * CommonSharedPreference, so they live in preferences rather than in the instance.
 */
package com.elroren.common.utils

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.elroren.taxi.FakeAndroidKeyStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocalizeTest {
    /**
     * init runs before the test method, so the key store is in place before any preference is
     * created.
     */
    init { FakeAndroidKeyStore.install() }

    @Test
    fun anotherScreenReadsTheStoredTextsByKeyInAnyCaseAndAMissingKeyShowsItself() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        Localize(CommonSharedPreference(context)).setLocalize(hashMapOf("Button_OK" to " OK "))
        val other = Localize(CommonSharedPreference(context))
        // Lookup ignores the key's case, and the stored " OK " comes back trimmed.
        assertEquals("OK", other.byKey("BUTTON_ok"))
        // A missing key comes back as the key itself in lower case.
        assertEquals("no_such_key", other.byKey("No_Such_Key"))
    }
}
