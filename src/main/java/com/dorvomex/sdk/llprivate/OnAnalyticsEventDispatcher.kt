/*
 * Forwards analytics event names into a queue, tagging each one with the configured server type
 * and account ID, and drops them when the server type is NONE. The queue is built from the
 * application context at construction.
 */
package com.dorvomex.sdk.llprivate

import com.dorvomex.sdk.llprivate.analyticsevents.AnalyticsEventQueue
import com.dorvomex.sdk.llprivate.analyticsevents.AnalyticsServerType
import com.dorvomex.sdk.llpublic.OnAnalyticsEventListener

class OnAnalyticsEventDispatcher: OnAnalyticsEventListener {
    private val analyticsEventQueue: AnalyticsEventQueue = AnalyticsEventQueue(llConfig().requireApplicationContext())

    override suspend fun onAnalyticsEvent(eventName: String) {
        if(llConfig().analyticsServerType != AnalyticsServerType.NONE) {
            analyticsEventQueue.queueAnalyticsEvent(
                llConfig().analyticsServerType,
                llConfig().requireAccountID(),
                eventName
            )
        } else {
            // NO-OP
        }
    }
}
