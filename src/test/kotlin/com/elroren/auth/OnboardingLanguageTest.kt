/*
 * Checks the onboarding screen that ScreenSupport.onboarding opens: its language sheet and its
 * banner carousel. The sheet is found under the nav host's first fragment, and its rows are read
 * only once they are laid out. The carousel's texts are read from the ViewPager2 after the
 * backend's banners arrive.
 */
package com.elroren.auth

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.elroren.R
import com.elroren.ScreenSupport
import com.elroren.StartSupport
import com.elroren.common.bottom_sheet.LanguageBottomSheetDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J2: the onboarding carousel shows the backend's BOARDING banners; picking a language in its sheet loads that language's texts onto the screen. */
@RunWith(RobolectricTestRunner::class)
class OnboardingLanguageTest {
    private val server = StartSupport.server()

    @After
    fun tearDown() = server.close()

    @Test
    fun choosingThaiInTheSheetShowsThaiTexts() {
        val screen = ScreenSupport.onboarding()
        ScreenSupport.tap(screen.findViewById(R.id.linearLayoutOnboardChangeLang))

        val onboarding: Fragment = screen.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager.fragments.first()
        fun sheet() = onboarding.childFragmentManager.fragments.filterIsInstance<LanguageBottomSheetDialog>().firstOrNull()
        fun rows() = sheet()?.view?.findViewById<RecyclerView>(R.id.recyclerLanguage)?.let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }.orEmpty()
        // Three laid-out rows means every language is bound, so the sheet's texts can be read in
        // full.
        StartSupport.idleUntil { rows().size == 3 }
        val sheetView = sheet()!!.requireView()
        // The language names must be the last three texts in the sheet, in this order; any texts
        // before them are not checked.
        assertEquals(listOf("English", "ไทย", "中文"), ScreenSupport.texts(sheetView).takeLast(3))
        ScreenSupport.assertTextsApart(sheetView)

        // the finger lands on the language's name: the row around it takes the tap
        ScreenSupport.tap(rows().map { it.findViewById<TextView>(R.id.tvLanguage) }.single { it.text == "ไทย" })
        // Done when the sheet has closed and a Thai text appears anywhere in the window; the
        // language label must then read TH.
        StartSupport.idleUntil { sheet() == null && "สร้างบัญชี" in ScreenSupport.texts(screen.window.decorView) }
        assertEquals("TH", screen.findViewById<TextView>(R.id.textViewLanguage).text)
    }

    @Test
    fun theCarouselShowsTheBackendsBoardingBanners() {
        val screen = ScreenSupport.onboarding()
        val pager = screen.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPagerContentOnboarding)
        // Waits for a banner title because the banners come from the backend after the screen
        // opens; three pages are expected.
        StartSupport.idleUntil { "Follow your flights" in ScreenSupport.texts(pager) }
        assertTrue(ScreenSupport.texts(pager).contains("Gate, status and baggage belt at a glance"))
        assertEquals(3, pager.adapter?.itemCount)
    }
}
