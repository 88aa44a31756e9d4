package com.dorvomex.sdk.llprivate.analyticsevents

import androidx.room.TypeConverter

/**
 * Stores AnalyticsServerType in the analyticsEvent table by its name.
 */
class AnalyticsDatabaseConverters {
    @TypeConverter
    fun analyticsServerTypeToString(analyticsServerType: AnalyticsServerType?): String? = analyticsServerType?.name

    @TypeConverter
    fun fromString(value: String?): AnalyticsServerType? = value?.let { AnalyticsServerType.valueOf(it) }
}
