/*
 * Builds LostAndFoundViewModel from the preferences, a Localize and the token use case over the
 * test repository, then waits for the outcome of the fetch the view model starts when it is built.
 * For a guest, errorApi turns true; after signUp, a new view model gets a page URL on the stub
 * server that carries a token. The second test has saveFile write to a path in a missing folder
 * and expects only the error callback.
 */
package com.elroren.webview.ui.lost_and_found

import android.app.Application
import com.elroren.common.utils.Localize
import com.elroren.taxi.TaxiTestSupport
import com.elroren.usecase.web_view.AppFetchTokenPassengerLostAndFoundUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/** V2: the lost & found page is opened with the member's token from the backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LostAndFoundViewModelTest {
    private val server = StubServer.start().useForApp()

    @After
    fun tearDown() = server.close()

    @Test
    fun pageUrlCarriesTheTokenAndAGuestGetsTheError() {
        val app = TaxiTestSupport(server)
        val guest = LostAndFoundViewModel(app.preference, Localize(app.preference), AppFetchTokenPassengerLostAndFoundUseCase(app.repository))
        // No fetch is called here, so the view model starts it when built; before signUp there is
        // no member, and the fetch ends in errorApi.
        app.idleUntil { guest.errorApi.value == true }

        app.signUp()
        // A new view model is needed because the fetch runs when the view model is built.
        val vm = LostAndFoundViewModel(app.preference, Localize(app.preference), AppFetchTokenPassengerLostAndFoundUseCase(app.repository))
        app.idleUntil { vm.appFetchTokenPassengerLostAndFoundPayload.value != null }
        val url = vm.appFetchTokenPassengerLostAndFoundPayload.value!!.lafUrl.orEmpty()
        // The URL is also the assertion's message, so a failure shows it.
        assertTrue(url, url.startsWith(server.url) && url.contains("token="))
    }

    @Test
    fun aFileThatCannotBeSavedIsReportedAndNotShownAsSaved() {
        val app = TaxiTestSupport(server)
        val vm = LostAndFoundViewModel(app.preference, Localize(app.preference), AppFetchTokenPassengerLostAndFoundUseCase(app.repository))
        val outcomes = mutableListOf<String>()

        // the folder does not exist, so opening the file fails
        vm.saveFile(byteArrayOf(1, 2, 3), "no-such-folder/photo.jpg", onError = { outcomes.add("error") }) { outcomes.add("saved") }

        // Exactly one error and no saved: a failed write must not also report success.
        assertEquals(listOf("error"), outcomes)
    }
}
