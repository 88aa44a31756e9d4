/*
 * Collects date and time format patterns as compile-time constants so that parsers and formatters
 * share one spelling for each format.
 */
package com.elroren.common.extension

object DateTimePattern {
    /**
     * The quoted T and Z are literal text, so this pattern matches the Z but reads no time zone
     * from it.
     */
    const val SERVER_DATETIME_DEFAULT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    const val APP_DATETIME_DEFAULT = "dd MMM yyyy HH:mm"
    const val APP_DATETIME_1 = "yyyy-MM-dd HH:mm:ss"

    const val DATE_PATTERN_4 = "yyyy.MM.dd"
    const val DATE_PATTERN_3 = "yyyyMMdd"
    const val DATE_PATTERN_2 = "ddMMyyyy"
    const val DATE_PATTERN_1 = "dd/MM/yyyy"
    const val DATE_PATTERN_5 = "dd MMM yyyy"
    const val DATE_PATTERN_6 = "MMM"
    const val DATE_PATTERN_7 = "dd MMM"
    const val DATE_PATTERN_8 = "MMM yyyy"
    const val DATE_PATTERN_9 = "d MMMM yyyy"
    const val DATE_PATTERN_10 = "d MMM yyyy"

    const val DATE_DEFAULT = "yyyy-MM-dd"
    const val DAY = "dd"
    const val MONTH = "MMM"
    const val YEAR = "yyyy"
    const val TIME_DEFAULT = "HH:mm"
}
