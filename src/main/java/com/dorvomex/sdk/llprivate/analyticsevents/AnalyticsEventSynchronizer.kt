/*
 * Reads every stored analytics event from a Room database, groups the events by server type and
 * account, and posts each group in size-limited batches to the endpoint configured for that group.
 * Accepted events are deleted; rejected ones get their retry count raised and are dropped once it
 * passes three. A WorkManager job runs every 15 minutes on a connected network and calls
 * flushEvents, which opens the "events" database, runs sendAllEvents and closes it. A mutex in the
 * companion object, shared by all instances, makes whole flushes run one at a time, so two runs
 * never send or delete the same rows at once.
 */
package com.dorvomex.sdk.llprivate.analyticsevents

import android.content.Context
import android.util.Log

import androidx.room.Room
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import com.dorvomex.sdk.llprivate.LLException
import com.dorvomex.sdk.llprivate.llLogWarning
import com.dorvomex.sdk.llprivate.llPrivateDI

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.sync.Mutex

import okhttp3.RequestBody.Companion.toRequestBody

// Sends analytics events to the eventHubs server.

class AnalyticsEventSynchronizer(private val analyticsDatabase: AnalyticsDatabase) {

    companion object {
        private val flushEventsMutex = Mutex()

        suspend fun flushEvents(context: Context) {
            // A fresh database handle is built for each flush, and the finally block closes it
            // even when sending throws.
            val analyticsDatabase = Room.databaseBuilder(context, AnalyticsDatabase::class.java, "events").build()
            val analyticsEventSynchronizer = AnalyticsEventSynchronizer(analyticsDatabase)
            try {
                analyticsEventSynchronizer.sendAllEvents()
            } finally {
                analyticsDatabase.close()
            }
        }

        fun scheduleAnalyticsEventSynchronizer(context: Context) {
            // The job is held back until a network connection is available.
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val analyticsEventSyncRequest = PeriodicWorkRequest.Builder(AnalyticsEventSyncWorker::class.java, 15, TimeUnit.MINUTES)
                .setConstraints(constraints)
                .build()
            WorkManager.getInstance(context).enqueue(analyticsEventSyncRequest)
        }
    }

    class AnalyticsEventSyncWorker(context: Context, parameters: WorkerParameters) : CoroutineWorker(context, parameters) {
        override suspend fun doWork(): Result {
            try {
                flushEvents(applicationContext)
                return Result.success()
            } catch (t: Throwable) {
                llLogWarning(t)
                return Result.failure()
            }
        }
    }

    suspend fun sendAllEvents() {
        // Sending and deleting events from the db is done under the flushEventsMutex.
        flushEventsMutex.lock()
        try {
            var events = analyticsDatabase.analyticsEventDao().getAll()
            // Each group needs its own endpoint configuration, so events are keyed by server type
            // and account: events A(prod, acct1), B(prod, acct2) and C(prod, acct1) form two
            // groups, {A, C} and {B}.
            val eventsGroupedByServerTypeAndAccount = mutableMapOf<Pair<AnalyticsServerType, String>, MutableList<AnalyticsEvent>>()
            events.forEach { event ->
                val key = Pair(event.serverType, event.accountID)
                val list = eventsGroupedByServerTypeAndAccount.getOrPut(key) { mutableListOf() }
                list.add(event)
            }
            // Only the first LLAnalyticsException is kept, so every group is still tried before it
            // is rethrown. Any other exception type escapes at once and skips the remaining
            // groups, but the finally block still unlocks the mutex.
            var firstError: LLAnalyticsException? = null
            for ((serverTypeAndAccount, events) in eventsGroupedByServerTypeAndAccount) {
                try {
                    sendEvents(serverTypeAndAccount.first, serverTypeAndAccount.second, events)
                } catch (e: LLAnalyticsException) {
                    if (firstError == null) firstError = e
                }
            }
            firstError?.let { throw it }
        } finally {
            flushEventsMutex.unlock()
        }
    }

    private suspend fun sendEvents(serverType: AnalyticsServerType, accountID: String, events: List<AnalyticsEvent>) {
        var analyticsEventHubsConfigProvider = llPrivateDI().analyticsEventHubsConfigProvider
        var eventHubsConfig = analyticsEventHubsConfigProvider.getEventHubsConfig(accountID, serverType.environmentName)
        Log.d("dorvomex", "eventHubs configuration url: ${eventHubsConfig.url}")

        // The JSON strings share indices with events, so a batch's numberOfEvents maps straight
        // back onto the matching AnalyticsEvent rows.
        var losEvents: MutableList<String> = events.map { it.jsonString }.toMutableList()
        var eventIndex = 0
        try {
            while (eventIndex < events.size) {
                // The batch is packed from eventIndex onward, taking as many events as fit under
                // the byte limit. With 5 events and a first batch of 3, events 0 to 2 go first,
                // eventIndex moves to 3, and the next batch starts at event 3.
                var sendingBatch = AnalyticsEventBatch.createBatch(accountID, losEvents.subList(eventIndex, losEvents.size), eventHubsConfig.maxMessageLengthBytes)
                var batchEvents = events.subList(eventIndex, eventIndex + sendingBatch.numberOfEvents)
                // A rejected batch only marks its events failed; the loop still moves on to the
                // next batch.
                if (sendBatch(eventHubsConfig, sendingBatch)) {
                    markEventsSent(batchEvents)
                } else {
                    markEventsFailed(batchEvents)
                }
                eventIndex += sendingBatch.numberOfEvents
            }
        } catch (e: LLAnalyticsException) {
            // For FIRST_EVENT_TOO_BIG, the event at eventIndex is counted as a failure, so after
            // enough retries it is dropped instead of blocking the group forever. After the
            // rethrow, the group's later events wait for the next flush.
            if (e.type == LLAnalyticsExceptionType.FIRST_EVENT_TOO_BIG) {
                markEventsFailed(listOf(events[eventIndex]))
            }
            throw e
        }
    }

    private suspend fun sendBatch(
        eventHubsConfig: AnalyticsEventHubsConfig,
        sendingBatch: AnalyticsEventBatch
    ): Boolean {
        Log.d("dorvomex", "analytics events sending count |" + sendingBatch.numberOfEvents + "| data |" + sendingBatch.data + "|")

        // post the sendingEvents
        val dorvoMexAnalyticsEventSender = llPrivateDI().analyticsEventSender
        val response = dorvoMexAnalyticsEventSender.postEvents(
            eventHubsConfig.url,
            eventHubsConfig.headers,
            sendingBatch.data.toRequestBody()
        )
        // A non-success HTTP code is logged and reported as false, while exceptions thrown by
        // postEvents propagate to the caller.
        return if (response.isSuccessful) {
            true
        } else {
            llLogWarning(
                LLException("error response from analytics server |${response.code()}|", null)
            )
            false
        }
    }

    private suspend fun markEventsSent(events: List<AnalyticsEvent>) {
        Log.d("dorvomex", "analytics events sent $events")
        analyticsDatabase.analyticsEventDao().deleteAll(*events.toTypedArray())
    }

    private suspend fun markEventsFailed(events: List<AnalyticsEvent>) {
        Log.d("dorvomex", "analytics events failed $events")

        // The count is raised on the in-memory objects before they are split: a count of 3 becomes
        // 4 and the event is removed, while a count of 2 becomes 3 and the event is kept.
        events.forEach { it.retryCount += 1 }

        var removeEvents: MutableList<AnalyticsEvent> = mutableListOf()
        var retryEvents: MutableList<AnalyticsEvent> = mutableListOf()
        for (event in events) {
            if (event.retryCount > 3) {
                removeEvents.add(event)
            } else {
                retryEvents.add(event)
            }
        }

        analyticsDatabase.analyticsEventDao().deleteAll(*removeEvents.toTypedArray())
        // One warning is logged for each removed event.
        removeEvents.forEach({ llLogWarning(LLException("analytics event removed after retrying 3 times to send it", null)) })

        // add any events that have more retries left
        analyticsDatabase.analyticsEventDao().updateAll(*retryEvents.toTypedArray())
    }
}
