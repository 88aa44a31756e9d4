/*
 * Packs stored analytics event JSON strings into one byte payload under a size limit. Each event
 * is wrapped with its account and message metadata. The list is then cut down from the end until
 * the serialized JSON fits. The result records how many leading events it carries.
 */
package com.dorvomex.sdk.llprivate.analyticsevents

import com.google.gson.Gson
import com.google.gson.JsonObject

class AnalyticsEventBatch(
    val data: ByteArray,
    val numberOfEvents: Int,
) {
    companion object {
        fun createBatch(
            accountID: String,
            events: List<String>,
            maxBytes: Int,
        ): AnalyticsEventBatch {
            // An empty list fails before any parsing.
            if (events.isNullOrEmpty()) throw LLAnalyticsException(LLAnalyticsExceptionType.NO_EVENTS)

            // Wrap each event with the user properties expected by the event hub
            var nestedData: List<Map<String, Any>> =
                events.map { str: String ->
                    val strJsonObject: JsonObject = Gson().fromJson(str, JsonObject::class.java)
                    // Each string must parse as a JSON object whose _eventType and _eventVersion
                    // fields feed the metadata.
                    mapOf(
                        "Body" to str,
                        "UserProperties" to mapOf("ServiceType" to "venuemaps",
                                                  "AccountId" to accountID,
                                                  "MessageType" to strJsonObject.get("_eventType"),
                                                  "SourceMessageVersion" to strJsonObject.get("_eventVersion"))
                        )
                }

            // Reduce items until they fit
            var totalItems = nestedData.size
            var json: String
            var bytes: ByteArray
            // For example, 10 events over the limit are retried as 5, then 3; if 3 fit, the batch
            // holds the first three, which is not always the largest count that fits.
            while (totalItems > 0) {
                // Always a prefix of the original list, so any events left out are the trailing
                // ones.
                if (totalItems < nestedData.size) nestedData = nestedData.subList(0, totalItems)
                json = Gson().toJson(nestedData)
                bytes = json.toByteArray()
                if (bytes.size <= maxBytes) break
                // Halve the count, rounding up; a single event that is still too big ends the loop
                totalItems = if (totalItems == 1) 0 else (totalItems + 1) / 2
            }

            json = Gson().toJson(nestedData)
            bytes = json.toByteArray()
            // Zero means the first event alone exceeds maxBytes.
            if (totalItems == 0)
                throw LLAnalyticsException(LLAnalyticsExceptionType.FIRST_EVENT_TOO_BIG)

            return AnalyticsEventBatch(data = bytes, numberOfEvents = totalItems)
        }
    }
}
