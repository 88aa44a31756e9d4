package com.elroren.common.extension

import java.text.SimpleDateFormat
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.Period
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Convert the convention format of date time to [Long]
 * <p>
 * For examples:
 *  oldPattern: yyyy'-'MM'-'dd'T'HH':'mm':'ss,
 *  + yyyy = YEAR,
 *  + MM = MONTH,
 *  + dd = DATE,
 *  + HH = HOUR,
 *  + mm = MINUTE,
 *  + ss = SECONDS
 *  + apostrophes quotes anything between them final output does not include the apostrophes.
 *
 *  @param oldPattern is origin date time format
 *
 *  @return [Long] date time
 */

fun String?.convertDateTimeToLong(oldPattern: String): Long {
    // Input is read as UTC. Any parse failure, including a null string, returns the current time
    // instead of throwing.
    return try {
        val sdf = SimpleDateFormat(oldPattern)
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        val convertedDate = sdf.parse(this)
        convertedDate.time
    } catch (e: Exception) {
        Date().time
    }
}

/**
 * Convert the convention format of date time to another format with time zone
 * <p>
 * For examples:
 *  oldPattern: yyyy'-'MM'-'dd'T'HH':'mm':'ss,
 *  newPattern: MM/yyyy,
 *  + yyyy = YEAR,
 *  + MM = MONTH,
 *  + dd = DATE,
 *  + HH = HOUR,
 *  + mm = MINUTE,
 *  + ss = SECONDS
 *  + apostrophes quotes anything between them final output does not include the apostrophes.
 *
 *  @param oldPattern is origin date time format
 *  @param newPattern is destination date time format
 *  @param local is a locale language
 *  @param isThai formats in the Asia/Bangkok time zone instead of the default one
 *
 *  @return [String] date time
 */
fun String?.convertDateTimeFormatWithTimeZone(
    oldPattern: String,
    newPattern: String,
    local: String = "en",
    isThai: Boolean = false
): String {
    if (this.isNullOrEmpty()) return ""
    return try {
        val sdf = SimpleDateFormat(oldPattern)
        // Input is read as UTC and written in Asia/Bangkok when isThai, otherwise in the device
        // zone. With isThai, 18:00 in the input becomes 01:00 on the next day.
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        val convertedDate = sdf.parse(this)
        val locale = Locale(local.uppercase())
        val newSdf = SimpleDateFormat(newPattern, locale)
        newSdf.timeZone =
            if (isThai) TimeZone.getTimeZone(ZoneId.of("Asia/Bangkok")) else TimeZone.getDefault()
        newSdf.format(convertedDate)
    } catch (e: Exception) {
        this
    }
}


/**
 * Convert the convention format of date time to another format on Local
 * <p>
 * For examples:
 *  oldPattern: yyyy'-'MM'-'dd'T'HH':'mm':'ss,
 *  newPattern: MM/yyyy,
 *  + yyyy = YEAR,
 *  + MM = MONTH,
 *  + dd = DATE,
 *  + HH = HOUR,
 *  + mm = MINUTE,
 *  + ss = SECONDS
 *  + apostrophes quotes anything between them final output does not include the apostrophes.
 *
 *  @param oldPattern is origin date time format
 *  @param newPattern is destination date time format
 *  @param local is a locale language
 *
 *  @return [String] date time
 */
fun String?.convertDateTimeFormatWithLocal(
    oldPattern: String,
    newPattern: String,
    local: String = "en"
): String {
    if (this.isNullOrEmpty()) return ""
    return try {
        val enLocale = Locale(local.uppercase(Locale.ROOT))
        // No zone is set, so input and output both use the device zone and the clock time is not
        // shifted.
        val convertToDate = SimpleDateFormat(oldPattern, enLocale).parse(this)
        convertToDate.convertDateTimeFormat(newPattern, local)
    } catch (e: Exception) {
        this
    }
}

/**
 * Convert the convention format of date time to another format
 * <p>
 * For examples:
 *  oldPattern: yyyy'-'MM'-'dd'T'HH':'mm':'ss,
 *  newPattern: MM/yyyy,
 *  + yyyy = YEAR,
 *  + MM = MONTH,
 *  + dd = DATE,
 *  + HH = HOUR,
 *  + mm = MINUTE,
 *  + ss = SECONDS
 *  + apostrophes quotes anything between them final output does not include the apostrophes.
 *
 *  @param oldPattern is origin date time format
 *  @param newPattern is destination date time format
 *  @param local is a locale language
 *
 *  @return [String] date time
 *
 *      val newDateTime = "10:00:00".convertDateTimeFormat("HH:mm:ss", "hh:mm a")
 *      output: 10:00 AM
 *
 *      val newDateTime = "2022-09-12".convertDateTimeFormat("yyyy-MM-dd", "MMM yyyy")
 *      output: Sep 2022
 *
 */
fun String?.convertDateTimeFormat(oldPattern: String, newPattern: String, local: String = "en"): String {
    if (this.isNullOrEmpty()) return ""
    return try {
        // Parsed with the device's default locale and zone; on failure the input is returned
        // unchanged.
        val convertToDate = SimpleDateFormat(oldPattern).parse(this)
        convertToDate.convertDateTimeFormat(newPattern, local)
    } catch (e: Exception) {
        this
    }
}

/**
 * Returns an empty string if the pattern is invalid.
 */
fun Date.convertDateTimeFormat(pattern: String, local: String): String {
    return try {
        val enLocale = Locale(local.uppercase(Locale.ROOT))
        SimpleDateFormat(pattern, enLocale).format(this)
    } catch (e: Exception) {
        ""
    }
}

/**
 * Calendar clamps overflow: adding one MONTH to 31 January gives the last day of February.
 */
fun Date.add(field: Int, amount: Int): Date {
    val calendar = Calendar.getInstance()
    calendar.time = this
    calendar.add(field, amount)
    return calendar.time
}

/**
 * Compares the text against today's date in the same pattern, so a month-only pattern matches any
 * day of the current month.
 */
fun String.isToday(pattern: String): Boolean {
    return try {
        val sdf = SimpleDateFormat(pattern)
        val today = sdf.format(Date())
        this == today
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}

/**
 * Returns the input unchanged if it does not match the format.
 */
fun String.getDateBefore(format: String, dateNumber: Long): String {
    return try {
        val dtf = DateTimeFormatter.ofPattern(format)
        val date = LocalDate.parse(this, dtf)
        date.minusDays(dateNumber).format(dtf)
    } catch (e: Exception) {
        this
    }
}

fun String.getDateAfter(format: String, dateNumber: Long): String {
    return try {
        val dtf = DateTimeFormatter.ofPattern(format)
        val date = LocalDate.parse(this, dtf)
        date.plusDays(dateNumber).format(dtf)
    } catch (e: Exception) {
        this
    }
}


fun Long.getDateTime(format: String, locale: String = "en"): String {
    return try {
        // The locale's country is the upper-cased language code, so "th" becomes th_TH. Returns an
        // empty string on failure.
        val locale = Locale(locale.uppercase(Locale.ROOT), locale)
        SimpleDateFormat(format, locale).format(Date(this))
    } catch (e: Exception) {
        ""
    }
}

/**
 * Expects "year-month-day" parts. Fewer parts, non-numbers or an impossible date such as month 13
 * return today instead.
 */
fun String.toLocalDate(): LocalDate {
    return try {
        val (year, month, day) = this.split("-")
        return LocalDate.of(year.toInt(), month.toInt(), day.toInt())
    } catch (e: Exception) {
        LocalDate.now()
    }
}

fun String.getAge(format: String = "yyyy-MM-dd"): String {
    return try {
        val dtf = DateTimeFormatter.ofPattern(format)
        val date = LocalDate.parse(this, dtf)
        // Counts only completed years: the day before the 24th birthday still yields "23". Returns
        // an empty string if parsing fails.
        Period.between(date, LocalDate.now()).years.toString()
    } catch (e: Exception) {
        ""
    }
}

/**
 * Minutes are not capped at 59, so 3,725,000 ms gives "62:05".
 */
fun Long.formatTimeToMinSec(): String {
    val duration = Duration.ofMillis(this);
    val min = duration.toMinutes();
    val sec = duration.minusMinutes(min).seconds;
    return String.format("%02d:%02d", min, sec)
}

/**
 * Input must be an ISO-8601 instant with a trailing Z.
 */
fun String?.convertUtcToLocalDateTime(outPutDateFormat: String = "d MMM yyyy", zoneId: ZoneId = ZoneId.systemDefault()) : String?{
    return try {
        ZonedDateTime.ofInstant(Instant.parse(this), zoneId).format(DateTimeFormatter.ofPattern(outPutDateFormat));
    } catch (e: Exception){
        val outPut: String? = this
        // On failure the input is returned unchanged, or an empty string when it is null.
        outPut ?: ""
    }
}

/**
 * Gives the localized offset, for example "GMT+7"; a zero offset gives "GMT".
 */
fun getZoneString(): String {
    return ZonedDateTime.ofInstant(
        Instant.now(),
        ZoneId.systemDefault()
    ).format(DateTimeFormatter.ofPattern("O"))
}

@get:JvmName("zoneStringValue")
val zoneString: String
    get() = getZoneString()
