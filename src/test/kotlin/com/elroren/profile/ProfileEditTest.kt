package com.elroren.profile

import android.app.Application
import com.elroren.auth.AuthTestSupport
import com.elroren.profile.model.UpdateProfileModel
import com.elroren.profile.screen.information.ProfileInformationViewModel
import com.elroren.profile.screen.update_profile.UpdateProfileViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/** J13 view profile, J14 edit profile (and an edit the backend refuses). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileEditTest {
    private val server = StubServer.start().useForApp()
    private val auth = AuthTestSupport(server)

    @After
    fun tearDown() = server.close()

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
        assertEquals("view@example.com", auth.preference.userProfile?.userEmail)
    }

    @Test
    fun editedNameIsSavedAndATakenMobileNumberIsRefused() {
        auth.member("other@example.com", mobile = "812345678")
        auth.app.signUp("edit@example.com")
        val edit = auth.make<UpdateProfileViewModel>()
        edit.initData(UpdateProfileModel(email = "edit@example.com", dob = "1990-01-01"))
        edit.setFirstName("Somchai")
        edit.setLastName("Jaidee")
        edit.validateSaveButton()
        assertTrue(edit.isEnableButton.value)
        var saved = false
        edit.updateProfile { saved = true }
        auth.idleUntil(edit) { saved }
        assertEquals("Somchai", information().profileInformation.value?.userFirstname)

        edit.setPhoneNumber("812345678")
        edit.updateProfile { }
        auth.idleUntil(edit) { edit.errorApi.value }
        assertFalse(edit.errorPhoneNumberInvalid.value)
        assertEquals("Jaidee", information().profileInformation.value?.userLastname)
    }
}
