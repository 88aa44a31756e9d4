package com.dorvomex.sdk.llprivate

import android.os.Build
import com.dorvomex.sdk.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

/** Hands an analytics event (its JSON text) to the analytics listener, which queues it for upload. */
internal suspend fun logAnalyticsEvent(analyticsEvent: String) {
    llPrivateDI().onAnalyticsEventListener.onAnalyticsEvent(analyticsEvent)
}

/** The install ID made for this account by the InstallIDGenerator. */
internal fun getInstallID(): String = LLSharedPreferences().loadStringSharedPreference(R.string.ll_shared_preferences_key_install_id)

internal fun generateUUID(): String = UUID.randomUUID().toString()

internal fun generateAnalyticsEventsUUID(): String = generateUUID()

/** Now, as ISO 8601 in UTC with milliseconds. */
internal fun generateAnalyticsEventsTimestamp(): String =
    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date())

internal fun getLocusMapsAndroidSDKVersionName() = "4.0.2"

/** The version name as one number, two digits a part after the major one: "4.0.2" is 40002. */
internal fun getLocusMapsAndroidSDKVersionCode() =
    getLocusMapsAndroidSDKVersionName().split('.').fold(0) { code, part -> code * 100 + part.toInt() }

internal fun getAndroidVersionCode() = Build.VERSION.SDK_INT

/** The host app's package name. */
internal fun getHostAppClassAppName(): String = llConfig().requireApplicationContext().packageName

internal fun getHostAppVersionName(): String {
    val context = llConfig().requireApplicationContext()
    return runCatching { context.packageManager.getPackageInfo(context.packageName, 0).versionName }.getOrNull() ?: ""
}
