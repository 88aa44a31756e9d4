/*
 * Covers password login at two levels. Two tests call LoginMainViewModel directly and wait on its
 * LiveData with AuthTestSupport.idleUntil. Two open AuthenticationActivity or the onboarding flow
 * under SawasdeeApplication, drive them with taps and wait on view state with
 * StartSupport.idleUntil. The wrong-password test relies on the backend counting failures for the
 * account across calls, ending in a lock that refuses even the right password.
 */
package com.elroren.auth

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elroren.SawasdeeApplication
import com.elroren.ScreenSupport
import com.elroren.StartSupport
import com.elroren.common.bottom_sheet.CountryCodeBottomSheetDialog
import com.elroren.common.R as CommonR
import com.elroren.common.edittext.CommonMobileEditText
import com.google.android.material.tabs.TabLayout
import com.elroren.auth.login.LoginMainViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/**
 * J3: log in with e-mail or mobile number and password (a first sign-in on a device with biometrics
 * offers to enable them); wrong passwords count down to a locked account.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginPasswordTest {
    private val server = StubServer.start().useForApp()

    @After
    fun tearDown() = server.close()

    @Test
    fun emailLoginSignsInAndOffersBiometrics() {
        val auth = AuthTestSupport(server)
        auth.member("ann@example.com", "Secret123")
        val vm = auth.make<LoginMainViewModel>()

        // A first sign-in on this device is expected to end at the enable-biometrics offer rather
        // than at home.
        vm.loginWithEmailPassword("ann@example.com", "Secret123", "device-1")
        auth.idleUntil(vm) { vm.navigateToEnableBioLiveData.value != null }
        assertTrue(auth.preference.accessToken.isNotEmpty())
        assertEquals("ann@example.com", auth.preference.userProfile?.userEmail)
    }

    @Test
    @Config(application = SawasdeeApplication::class)
    fun mobileLoginOnTheScreenStartsWithThailandsCode() {
        val auth = AuthTestSupport(server)
        // Registered without the leading zero; member sends country code 66 with the number in its
        // profile update.
        auth.member("cat@example.com", "Secret456", mobile = "812345678")
        val open = Intent(auth.app.context, AuthenticationActivity::class.java).putExtra("ROUTE", "LOGIN")
        val activity = Robolectric.buildActivity(AuthenticationActivity::class.java, open).setup().get()
        StartSupport.idleUntil { activity.findViewById<View>(R.id.tabLayoutLoginMethod) != null }
        // Tab 1 is the mobile-number tab, as the tab titles checked in the third test show.
        ScreenSupport.tap(activity.findViewById<TabLayout>(R.id.tabLayoutLoginMethod).getTabAt(1)!!.view)
        val mobile = activity.findViewById<CommonMobileEditText>(R.id.editTextMobileNumber)
        // Waits until the code field shows +66, so the login goes out with Thailand's code without
        // the test choosing it.
        StartSupport.idleUntil { mobile.findViewById<TextView>(CommonR.id.tvCountryCode).text.toString() == "+66" }

        // the number as typed, with its leading zero
        mobile.setText("0812345678")
        activity.findViewById<View>(R.id.editTextPassword).findViewById<EditText>(CommonR.id.edtMessage).setText("Secret456")
        ScreenSupport.tapButton(activity.findViewById(R.id.buttonContinue))
        // Success is read from the stored profile: the typed 0812345678 and the registered
        // 812345678 must lead to the same member.
        StartSupport.idleUntil { auth.preference.userProfile?.userEmail == "cat@example.com" }
        assertTrue(auth.preference.accessToken.isNotEmpty())
    }

    /**
     * Login as the program opens it (onboarding, "create account", "log in") on a phone: it reads top to bottom as it is filled,
     * a tap on a tab swaps the fields, a tap on a country in the sheet sets the code.
     */
    @Test
    @Config(application = SawasdeeApplication::class, qualifiers = "w360dp-h780dp")
    fun theMobileTabSwapsTheFieldsAndTheCountrySheetSetsTheCode() {
        // Two taps with a wait after each: tvLogin has to be shown before it can be tapped, and
        // the tab layout before the fields are read.
        val screen = ScreenSupport.onboarding()
        ScreenSupport.tapButton(screen.findViewById(R.id.buttonOnboardingLogin))
        StartSupport.idleUntil { screen.findViewById<View>(R.id.tvLogin)?.isShown == true }
        ScreenSupport.tap(screen.findViewById(R.id.tvLogin))
        StartSupport.idleUntil { screen.findViewById<View>(R.id.tabLayoutLoginMethod)?.isShown == true }
        val tabs = screen.findViewById<TabLayout>(R.id.tabLayoutLoginMethod)
        val email = screen.findViewById<View>(R.id.editTextEmail)
        val mobile = screen.findViewById<View>(R.id.editTextMobileNumber)
        // E-mail is tab 0 and mobile is tab 1; only the e-mail field is shown at first.
        assertEquals(listOf("Email", "Mobile number"), (0..1).map { tabs.getTabAt(it)?.text })
        assertTrue(email.isShown && !mobile.isShown)
        // as a user reads and fills it: toolbar, tabs, e-mail, password, the links, Log in, the social row, register
        ScreenSupport.assertReadingOrder(screen.findViewById(R.id.viewTopToolBar), tabs, email,
            screen.findViewById(R.id.editTextPassword), screen.findViewById(R.id.textViewForgotPassword),
            screen.findViewById(R.id.buttonContinue), screen.findViewById(R.id.imageViewFacebookLogin), screen.findViewById(R.id.textViewCreateNew))
        ScreenSupport.tap(email.findViewById(CommonR.id.edtMessage))
        assertTrue(email.findViewById<View>(CommonR.id.edtMessage).hasFocus())

        // After the switch the shown fields swap, and every text in the window is checked to stay
        // apart at this 360 by 780 dp size.
        ScreenSupport.tap(tabs.getTabAt(1)!!.view)
        assertTrue(mobile.isShown && !email.isShown)
        ScreenSupport.assertTextsApart(screen.window.decorView)
        ScreenSupport.tap(screen.findViewById(R.id.layoutCountryCode))
        // The sheet is a child of the login fragment, the first fragment under the nav host, so it
        // is looked up there and not on the activity.
        val login = screen.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager.fragments.first()
        fun sheet() = login.childFragmentManager.fragments.filterIsInstance<CountryCodeBottomSheetDialog>().firstOrNull()
        // Reads only the rows the RecyclerView has laid out (childCount), so the wait below also
        // needs Japan's row to be bound without scrolling.
        fun names() = sheet()?.view?.findViewById<RecyclerView>(R.id.recyclerCountry)?.let { rv ->
            (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.tvCountryName) }
        }.orEmpty()
        StartSupport.idleUntil { names().any { it.text == "Japan" } }
        ScreenSupport.assertTextsApart(sheet()!!.requireView())
        // the finger lands on the country's name: the row around it takes the tap
        ScreenSupport.tap(names().single { it.text == "Japan" })
        StartSupport.idleUntil { sheet() == null }
        // Once the sheet has closed, the code field must end in Japan's calling code, 81.
        assertTrue(mobile.findViewById<TextView>(R.id.tvCountryCode).text.endsWith("81"))
    }

    @Test
    fun wrongPasswordsCountDownThenLockTheAccount() {
        val auth = AuthTestSupport(server)
        auth.member("bob@example.com", "Secret123")
        val vm = auth.make<LoginMainViewModel>()

        // Each refusal posts a count to displayLoginErrorLiveData; the first wrong password must
        // give 4.
        vm.loginWithEmailPassword("bob@example.com", "wrong", "device-1")
        auth.idleUntil(vm) { vm.displayLoginErrorLiveData.value != null }
        assertEquals(4, vm.displayLoginErrorLiveData.value)

        repeat(4) {
            // Cleared before each try because the wait only checks for non-null; a stale count
            // would end it before the new reply arrives.
            vm.displayLoginErrorLiveData.value = null
            vm.loginWithEmailPassword("bob@example.com", "wrong", "device-1")
            auth.idleUntil(vm) { vm.displayLoginErrorLiveData.value != null }
        }
        // Five wrong passwords in all: the first gave 4, and the fifth gives -1 together with
        // isLocked.
        assertEquals(-1, vm.displayLoginErrorLiveData.value)
        assertTrue(vm.isLocked)

        // the right password is refused while the lock lasts
        vm.displayLoginErrorLiveData.value = null
        // The empty token is the one member leaves after revoking its setup session, so it shows
        // no login was stored.
        vm.loginWithEmailPassword("bob@example.com", "Secret123", "device-1")
        auth.idleUntil(vm) { vm.displayLoginErrorLiveData.value != null }
        assertEquals(-1, vm.displayLoginErrorLiveData.value)
        assertEquals("", auth.preference.accessToken)
    }
}
