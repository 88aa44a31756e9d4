/*
 * Checks profile viewing and editing through view models from AuthTestSupport against a
 * StubServer, plus one Compose check of SwdTextField. information() builds and loads a fresh
 * ProfileInformationViewModel on each call, so every read shows what the server holds at that
 * moment. The edit test saves new names, then tries a mobile number another member already holds
 * and expects an API error while the saved profile stays as before. The last test recomposes a
 * read-only field with a new click handler and checks that a tap runs the newest one.
 */
package com.elroren.profile

import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.elroren.ScreenSupport
import com.elroren.auth.AuthTestSupport
import com.elroren.profile.model.UpdateProfileModel
import com.elroren.profile.screen.information.ProfileInformationViewModel
import com.elroren.profile.screen.update_profile.UpdateProfileViewModel
import com.elroren.shared.component.view.SwdTextField
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer
import java.time.Duration

/** J13 view profile, J14 edit profile (and an edit the backend refuses). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileEditTest {
    private val server = StubServer.start().useForApp()
    private val auth = AuthTestSupport(server)

    @After
    fun tearDown() = server.close()

    /**
     * Returns only after the profile has arrived, so callers can read profileInformation straight
     * away.
     */
    private fun information(): ProfileInformationViewModel =
        auth.make<ProfileInformationViewModel>().also { vm ->
            vm.fetchProfile()
            auth.idleUntil(vm) { vm.profileInformation.value != null }
        }

    @Test
    fun viewProfileShowsTheSignedInMember() {
        auth.app.signUp("view@example.com")
        val vm = information()
        assertEquals("view@example.com", vm.profileInformation.value?.userEmail)
        // The signed-in profile is also cached in the preference store.
        assertEquals("view@example.com", auth.preference.userProfile?.userEmail)
    }

    @Test
    fun editedNameIsSavedAndATakenMobileNumberIsRefused() {
        // The other member is created first, so this mobile number is already taken when the edit
        // tries to use it.
        auth.member("other@example.com", mobile = "812345678")
        auth.app.signUp("edit@example.com")
        val edit = auth.make<UpdateProfileViewModel>()
        // initData seeds the fields the form starts with; validateSaveButton must run after the
        // setters, since isEnableButton is read from what it last computed.
        edit.initData(UpdateProfileModel(email = "edit@example.com", dob = "1990-01-01"))
        edit.setFirstName("Somchai")
        edit.setLastName("Jaidee")
        edit.validateSaveButton()
        assertTrue(edit.isEnableButton.value)
        var saved = false
        // The callback only runs once the save has gone through; idleUntil waits for the flag it
        // sets.
        edit.updateProfile { saved = true }
        auth.idleUntil(edit) { saved }
        assertEquals("Somchai", information().profileInformation.value?.userFirstname)

        edit.setPhoneNumber("812345678")
        edit.updateProfile { }
        // The refusal comes back as errorApi, not as a phone-format error, so the number was
        // rejected by the backend rather than by local validation.
        auth.idleUntil(edit) { edit.errorApi.value }
        assertFalse(edit.errorPhoneNumberInvalid.value)
        // A fresh load still shows the last name of the first save.
        assertEquals("Jaidee", information().profileInformation.value?.userLastname)
    }

    @Test
    fun aTapOnAPickerFieldRunsTheHandlerItWasLastGiven() {
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Kept in Compose state, so assigning a new value recomposes the content below.
        var field by mutableStateOf("Nationality")
        var opened: String? = null
        host.setContent {
            // Each composition captures its own shown value, and the handler closes over it, so
            // opened records which composition's handler ran.
            val shown = field
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                // The Box fills the content view and centres the field, so a tap on the root child
                // lands on the field.
                SwdTextField(value = shown, readOnly = true, showClear = false, onClick = { opened = shown })
            }
        }
        // Lets the first composition and layout finish before the state changes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        // the screen recomposes with a new handler before the member taps the field
        field = "Date of birth"
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        ScreenSupport.tap(host.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        // The handler may run asynchronously, so the test waits for opened to be set before
        // checking which value it holds.
        auth.app.idleUntil { opened != null }
        assertEquals("Date of birth", opened)
        // Removing the views detaches the composition before the next test starts.
        host.findViewById<ViewGroup>(android.R.id.content).removeAllViews()
    }
}
