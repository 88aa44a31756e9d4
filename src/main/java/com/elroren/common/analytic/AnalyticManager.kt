/*
 * Wraps Firebase Analytics logging. logEvent returns its model unchanged, so a call reads
 * logEvent(model).execute(context). execute converts the parameter map into a Bundle before
 * sending the event.
 */
package com.elroren.common.analytic

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

object AnalyticManager {

    data class AnalyticModel(
        val event: String?,
        val param: HashMap<String, out Any?>?
    )


    fun logEvent(model: AnalyticModel): AnalyticModel = model

    fun AnalyticModel.execute(context: Context) {
        // Any exception, including the IllegalArgumentException from toBundle, is printed and
        // swallowed. The event is then dropped without the caller being told.
        try {
            FirebaseAnalytics.getInstance(context).logEvent(
                event ?: "",
                param?.toBundle()
            )
        }catch (ex: Exception){
            ex.printStackTrace()
        }
    }

    private fun HashMap<String, out Any?>.toBundle(): Bundle {
        return Bundle().apply {
            for ((key, value) in entries) {
                // Only Int, Long, Float, Double and String values are accepted; a null, a Boolean
                // or any other value throws.
                when (value) {
                    is Int -> putInt(key, value)
                    is Long -> putLong(key, value)
                    is Float -> putFloat(key, value)
                    is Double -> putDouble(key, value)
                    is String -> putString(key, value)
                    else -> throw IllegalArgumentException("Unsupported data type for key '$key'")
                }
            }
        }
    }
}
