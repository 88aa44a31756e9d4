/*
 * Checks convertDateTimeFormat on a parsable date, unparsable text and a null receiver.
 */
package com.elroren.common.extension

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DateTimeExtensionsTest {
    @Test
    fun convertsBetweenPatternsAndKeepsUnparsableText() {
        // Example: "2022-09-12" read as DATE_DEFAULT comes out as "Sep 2022" in DATE_PATTERN_8.
        assertEquals("Sep 2022", "2022-09-12".convertDateTimeFormat(DateTimePattern.DATE_DEFAULT, DateTimePattern.DATE_PATTERN_8))
        assertEquals("not a date", "not a date".convertDateTimeFormat(DateTimePattern.DATE_DEFAULT, DateTimePattern.DATE_PATTERN_8))
        // A null receiver yields an empty string rather than throwing.
        assertEquals("", null.convertDateTimeFormat(DateTimePattern.DATE_DEFAULT, DateTimePattern.DATE_PATTERN_8))
    }
}
