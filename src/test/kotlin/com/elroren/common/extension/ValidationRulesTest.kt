/*
 * Pins the input rules that the validation helpers enforce: mobile length, e-mail shape, letters
 * allowed in names, and number grouping that ignores the device locale.
 */
package com.elroren.common.extension

import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ValidationRulesTest {

    @Test
    fun mobileLengthBoundsAndEmailShape() {
        // Mobile bounds are inclusive: 5 digits fail, 6 and 50 pass, 51 fail.
        assertFalse(isMobileValid("12345"))
        assertTrue(isMobileValid("123456"))
        assertTrue(isMobileValid("1".repeat(50)))
        assertFalse(isMobileValid("1".repeat(51)))
        assertTrue(isEmailValid("name@example.com"))
        assertFalse(isEmailValid("name@"))
    }

    @Test
    fun namesTakeThaiAndLatinLettersOnly() {
        assertTrue(isNameFormatValid("Somchai"))
        assertTrue(isNameFormatValid("สมชาย"))
        // A space inside a name is rejected, as is a digit.
        assertFalse(isNameFormatValid("Som chai"))
        assertFalse(isNameFormatValid("Somchai1"))
    }

    @Test
    fun numbersUseUsGroupingWhateverTheDeviceLocale() {
        // The default locale is process-wide, so it is restored in finally even when an assertion
        // fails.
        val saved = Locale.getDefault()
        try {
            // The TH variant makes JDK number formatting use Thai digits, so getting ASCII
            // "1,234,567" shows toFormatString does not follow the default locale.
            Locale.setDefault(Locale("th", "TH", "TH"))
            assertEquals("1,234,567", 1234567.toFormatString())
            assertEquals("0", 0.toFormatString())
        } finally {
            Locale.setDefault(saved)
        }
    }
}
