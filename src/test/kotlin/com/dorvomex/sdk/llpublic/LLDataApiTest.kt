/*
 * Robolectric tests of the SDK's public data API, calling it the way a host app would against a
 * local StubServer. Before each test the configuration and dependency-injector singletons are
 * replaced. The await helper turns callback-style calls into return values, which only works when
 * the callback fires before the call returns. The tests cover venue lists and details, POI details
 * and search, direct, accessible and multipoint directions with security-lane choices, the
 * analytics queue and its batched upload, dynamic POI data, and unpacking map packs into the venue
 * cache.
 */
package com.dorvomex.sdk.llpublic

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import com.dorvomex.sdk.llprivate.LLPrivateDependencyInjector
import com.dorvomex.sdk.llprivate.MapPack
import com.dorvomex.sdk.llprivate.MapPackCache
import com.dorvomex.sdk.llprivate.getVenuesDir
import com.dorvomex.sdk.llprivate.analyticsevents.AnalyticsEventSynchronizer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** The SDK's data API as a host app calls it, against the stand-in server's demo venue. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LLDataApiTest {
    private lateinit var server: StubServer

    @Before
    fun configure() {
        // A new server per test. stop clears the endpoint properties afterwards so later tests do
        // not read this server's URL.
        server = StubServer.start().useForApp()
        val context = ApplicationProvider.getApplicationContext<Application>()
        // Setting the context schedules the analytics upload with WorkManager (once per process).
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().build())
        // New singletons for each test, so state from an earlier test does not carry over. The
        // context is set on the new configuration before the injector is replaced and the account
        // id is set.
        LLConfiguration.singleton = LLConfiguration()
        LLConfiguration.singleton.applicationContext = context
        LLPrivateDependencyInjector.singleton = LLPrivateDependencyInjector()
        LLConfiguration.singleton.accountID = "airport"
    }

    @After
    fun stop() {
        listOf("sawasdee.baseUrl", "sawasdee.ocrUrl", "sawasdee.translateUrl", "dorvomex.assetsURL", "dorvomex.restURL",
            "dorvomex.analyticsConfigURL", "legacy.feed.url").forEach(System::clearProperty)
        server.close()
    }

    /**
     * Calls call with a success and a failure lambda that each store a Result, then returns the
     * value or throws the error. If neither lambda ran before call returned, result is still null
     * and the !! throws.
     */
    private fun <T> await(call: ((T) -> Unit, (Throwable) -> Unit) -> Unit): T {
        var result: Result<T>? = null
        call({ result = Result.success(it) }, { result = Result.failure(it) })
        return result!!.getOrThrow()
    }

    /**
     * Directions within venue BKK from one POI through each id in to, in order. lanes maps a lane
     * group to its chosen lanes, e.g. SecurityLane to tsapre.
     */
    private fun directions(from: String, to: List<String>, type: LLNavAccessibilityType, lanes: Map<String, List<String>>) =
        await<LLNavPath> { ok, fail ->
            LLNavigationDatabase().getMultipointDirections("BKK", LLNavigationPointForPOI(from), to.map { LLNavigationPointForPOI(it) }, type, lanes,
                object : LLOnGetDirectionsCallback {
                    override fun successCallback(navPath: LLNavPath) = ok(navPath)
                    override fun failureCallback(error: Throwable) = fail(error)
                })
        }

    /**
     * Fetches the venue list and details, one POI and a search result, then compares direct,
     * accessible and multipoint routes.
     */
    @Test
    fun m6VenuesPOIsSearchAndDirections() {
        val venueList = await<LLVenueList> { ok, fail ->
            LLVenueDatabase().getVenueList(object : LLOnGetVenueListCallback {
                override fun successCallback(venueList: LLVenueList) = ok(venueList)
                override fun failureCallback(error: Throwable) = fail(error)
            })
        }
        // The list is looked up by the lower-case id bkk, while getVenueDetails below is called
        // with BKK.
        assertEquals("2026-12-01T00:00:00", venueList.getValue("bkk").assetVersion)

        val venue = await<LLVenue> { ok, fail ->
            LLVenueDatabase().getVenueDetails("BKK", object : LLOnGetVenueDetailsCallback {
                override fun successCallback(venue: LLVenue) = ok(venue)
                override fun failureCallback(error: Throwable) = fail(error)
            })
        }
        assertEquals(listOf("Level 2", "Level 1"), venue.buildings.single().levels.map { it.name }) // top floor first

        val poiDatabase = LLPOIDatabase()
        val cafe = await<LLPOI> { ok, fail ->
            poiDatabase.getPOIDetails("bkk", "cafe", object : LLOnGetPOIDetailsCallback {
                override fun successCallback(poi: LLPOI) = ok(poi)
                override fun failureCallback(error: Throwable) = fail(error)
            })
        }
        assertEquals("+66 2 000 0000", cafe.phone)
        val found = await<List<LLPOI>> { ok, fail ->
            poiDatabase.getSearchResults("bkk", listOf(listOf("coffee")), null, null, null, Locale.ENGLISH, object : LLOnGetSearchResultsCallback {
                override fun successCallback(searchResults: List<LLPOI>) = ok(searchResults)
                override fun failureCallback(error: Throwable) = fail(error)
            })
        }
        assertEquals(listOf("cafe"), found.map { it.id })

        // The direct route takes the stairs, the accessible one the elevator; the chosen lane is crossed.
        val direct = directions("checkin", listOf("gate-a1"), LLNavAccessibilityType.Direct, mapOf("SecurityLane" to listOf("tsapre")))
        val accessible = directions("checkin", listOf("gate-a1"), LLNavAccessibilityType.Accessible, mapOf("SecurityLane" to listOf("general")))
        assertTrue(direct.segments.any { it.type == "Stairs" } && direct.segments.none { it.type == "Elevator" })
        assertTrue(accessible.segments.any { it.type == "Elevator" } && accessible.segments.none { it.type == "Stairs" })
        // General lane: 12 min queue (dynamic data) instead of the fast lane's 3.
        assertTrue(accessible.transitTimeInMinutes > direct.transitTimeInMinutes + 8)
        val multipoint = directions("checkin", listOf("cafe", "gate-a1"), LLNavAccessibilityType.Direct, emptyMap())
        // The distinct isStop values must be exactly false and true, so the route has at least one
        // stop segment and at least one ordinary segment.
        assertEquals(listOf(false, true), multipoint.segments.map { it.isStop }.distinct().sorted())
    }

    /**
     * Queues six user-property events and flushes once against a missing config, which must upload
     * nothing. It then flushes against the real config and expects seven events spread over more
     * than one batch.
     */
    @Test
    fun m7AnalyticsEventsAreQueuedThenUploadedInBatches() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // Six events under the same key, with values A0 to A5.
        repeat(6) { LLConfiguration.singleton.setAnalyticsUserPropertyString("gate", "A$it") }
        // Unreachable config: the events stay queued for the next try.
        System.setProperty("dorvomex.analyticsConfigURL", server.url + "map/no-such-config/")
        // runCatching absorbs the failed flush; only what the server received is checked.
        runCatching { withContext(Dispatchers.IO) { AnalyticsEventSynchronizer.flushEvents(context) } }
        assertTrue(server.analyticsEvents().isEmpty())

        System.setProperty("dorvomex.analyticsConfigURL", server.url + "map/analytics-config/")
        // This flush runs on Dispatchers.IO without runCatching, so any exception fails the test.
        withContext(Dispatchers.IO) { AnalyticsEventSynchronizer.flushEvents(context) }
        val batches = server.analyticsEvents()
        assertTrue("several batches of at most 4096 bytes", batches.size > 1)
        // Each batch is a list, and their sizes must add up to seven, so every queued event
        // reaches the server exactly once.
        assertEquals(7, batches.sumOf { (it as List<*>).size })
    }

    /**
     * The general security lane's dynamic data must carry a queue time of 12.
     */
    @Test
    fun m8DynamicPOIDataIsMergedIntoThePOIs() {
        val lane = await<LLPOI> { ok, fail ->
            LLPOIDatabase().getPOIDetails("bkk", "security-general", object : LLOnGetPOIDetailsCallback {
                override fun successCallback(poi: LLPOI) = ok(poi)
                override fun failureCallback(error: Throwable) = fail(error)
            })
        }
        // queueTime may arrive as any Number type, so it is compared as a double with zero
        // tolerance.
        assertEquals(12.0, (lane.dynamicData.getValue("queue")["queueTime"] as Number).toDouble(), 0.0)
    }

    @Test
    fun m8MapPackIsUnpackedIntoTheVenueCacheOnceAndAnEntryOutsideItIsRefused() {
        // Holds the most recent onUnpack result; each unpack below overwrites it.
        var outcome: Pair<Boolean, Exception?>? = null
        val callback = object : LLOnUnpackCallback {
            override fun onUnpack(didInstall: Boolean, exception: Exception?) { outcome = didInstall to exception }
        }
        // this app bundles no pack under assets/dorvomex: asking for the newest one reports the failure
        LLMapPackFinder.installMapPack("airport", null, callback)
        // outcome?.first is null if the callback never ran, which also fails this check.
        assertEquals(false, outcome?.first)

        // Builds an in-memory zip whose entries each contain {}. zip() with no names gives an
        // empty archive, which is enough for needsInstall.
        fun zip(vararg names: String) = ByteArrayOutputStream().also { out ->
            ZipOutputStream(out).use { z -> names.forEach { z.putNextEntry(ZipEntry(it)); z.write("{}".toByteArray()); z.closeEntry() } }
        }.toByteArray().inputStream()
        val cache = MapPackCache.getDefaultCache(ApplicationProvider.getApplicationContext())
        // The entry is written under the account's venues directory at its own relative path.
        MapPack(cache, "airport-2.zip", zip("packtest/1/v5/venue.json")).unpack("airport", callback)
        assertEquals(true to null, outcome)
        assertTrue(File(getVenuesDir("airport"), "packtest/1/v5/venue.json").isFile)
        // Once airport-2.zip is installed, a pack with that name no longer needs installing,
        // whatever its content.
        assertFalse(MapPack(cache, "airport-2.zip", zip()).needsInstall("airport"))

        // An entry whose path climbs two levels out of the target directory must be reported as a
        // SecurityException through the callback.
        MapPack(cache, "airport-3.zip", zip("../../outside.json")).unpack("airport", callback)
        assertTrue(outcome!!.second is SecurityException)
        // A refused pack is not recorded as installed, so airport-3.zip still needs installing.
        assertTrue(MapPack(cache, "airport-3.zip", zip()).needsInstall("airport"))
    }
}
