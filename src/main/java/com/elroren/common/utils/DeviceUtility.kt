/*
 * Chooses between Firebase and Huawei push or analytics based on which mobile services the device
 * reports as available. getNotificationType and checkAllowNotificationService share the same
 * availability checks. When both services are present, the preferred PushType decides which
 * messaging client auto-initialises. The object also holds a numeric dotted-version comparison.
 */
package com.elroren.common.utils

import android.content.Context
import com.elroren.common.notification.PushType
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.messaging.FirebaseMessaging
import com.huawei.hms.analytics.HiAnalytics
import com.huawei.hms.analytics.HiAnalyticsTools
import com.huawei.hms.api.HuaweiApiAvailability
import com.huawei.hms.push.HmsMessaging

object DeviceUtility {

    /**
     * With both services present, the default PushType.FCM from getNotificationType applies:
     * Firebase auto-init is switched on and HMS is switched off. With only one service present,
     * only that client is enabled, and with neither, nothing changes.
     */
    fun checkAllowNotificationService(context: Context) {
        val isHms = isHuaweiMobileServicesAvailable(context)
        val isGms = isGooglePlayServicesAvailable(context)
        if (isGms && isHms) {
            when (getNotificationType(context)) {
                PushType.HMS -> {
                    FirebaseMessaging.getInstance().isAutoInitEnabled = false
                    HmsMessaging.getInstance(context).isAutoInitEnabled = true
                }

                PushType.FCM -> {
                    FirebaseMessaging.getInstance().isAutoInitEnabled = true
                    HmsMessaging.getInstance(context).isAutoInitEnabled = false
                }

                else -> {}
            }
        }
        else if (isGms) {
            FirebaseMessaging.getInstance().isAutoInitEnabled = true
        }
        else if (isHms) {
            HmsMessaging.getInstance(context).isAutoInitEnabled = true
        }
    }

    /**
     * Returns defaultPushType only when both services are available. A single available service
     * forces its own type, and with neither it returns null.
     */
    fun getNotificationType(context: Context, defaultPushType: PushType = PushType.FCM): PushType? {
        return when {
            isGooglePlayServicesAvailable(context) && isHuaweiMobileServicesAvailable(
                context
            ) -> {
                defaultPushType
            }

            isGooglePlayServicesAvailable(context) -> {
                PushType.FCM
            }

            isHuaweiMobileServicesAvailable(context) -> {
                PushType.HMS
            }

            else -> null
        }

    }

    /**
     * Only ConnectionResult.SUCCESS counts as available. States such as an outdated or disabled
     * Play services install return false.
     */
    fun isGooglePlayServicesAvailable(context: Context): Boolean {
        return GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
    }

    fun isHuaweiMobileServicesAvailable(context: Context): Boolean {
        return HuaweiApiAvailability.getInstance()
            .isHuaweiMobileServicesAvailable(context) == com.huawei.hms.api.ConnectionResult.SUCCESS
    }

    /**
     * Huawei analytics and its logging are enabled only on devices with HMS and without Google
     * Play services.
     */
    fun initHuaweiAnalytics(context: Context) {
        val isHms = isHuaweiMobileServicesAvailable(context)
        val isGms = isGooglePlayServicesAvailable(context)
        if (isHms && !isGms) {
            HiAnalyticsTools.enableLog()
            HiAnalytics.getInstance(context).setAnalyticsEnabled(true)
        }
    }

    /**
     * Compares version strings numerically segment by segment, padding the shorter one with zeros.
     * For example, "1.2" against "1.2.1" compares 0 with 1 and returns false, while "1.10" against
     * "1.9" stops at 10 > 9 and returns true. Null input returns true, and a non-numeric segment
     * makes toInt throw.
     */
    fun isCurrentVersionLatest(currentVersion: String?, latestVersion: String?): Boolean {
        if (currentVersion != null && latestVersion != null) {
            val currentVersionNumbers =
                currentVersion.split('.').map { it.toInt() }
            val catalogVersionNumbers =
                latestVersion.split('.').map { it.toInt() }
            val maxLen =
                maxOf(currentVersionNumbers.size, catalogVersionNumbers.size)
            for (i in 0 until maxLen) {
                val currentValue = currentVersionNumbers.getOrElse(i) { 0 }
                val catalogValue = catalogVersionNumbers.getOrElse(i) { 0 }
                if (currentValue < catalogValue) return false
                if (currentValue > catalogValue) break
            }
        }
        return true
    }
}
