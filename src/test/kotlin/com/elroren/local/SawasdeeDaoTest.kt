/*
 * Checks the recent flight-number searches of SawasdeeDao on an in-memory Room database built
 * fresh for each test instance and closed after it. Main-thread queries are allowed so the suspend
 * calls can run under runBlocking.
 */
package com.elroren.local

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.elroren.model.local.AppSearchFlightByNoEntity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The recent-search rules of SawasdeeDao on the hand-written Room database. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SawasdeeDaoTest {
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), SawasdeeDatabase::class.java)
        .allowMainThreadQueries().build()
    private val dao = db.sawasdeeDao()

    @After
    fun tearDown() = db.close()

    /**
     * Only the id and the last field differ between entries; the flight number is TG followed by
     * the id.
     */
    private fun flight(id: String, at: Long) = AppSearchFlightByNoEntity(null, id, "TG$id", "BKK", "CNX", at)

    @Test
    fun recentFlightSearchesKeepOnePerFlightAndTheFiveNewest() = runBlocking {
        (1..6).forEach { dao.insertRecentSearchNoWithLimit(flight("$it", it.toLong())) }
        dao.insertRecentSearchNoWithLimit(flight("3", 10))

        // Trace: ids 1 to 6 go in at 1 to 6, then 3 again at 10; 3 moves to the front instead of
        // appearing twice, and with five kept, 1, the oldest, drops out.
        assertEquals(listOf("3", "6", "5", "4", "2"), dao.getRecentSearchNo().map { it.flightId })
    }
}
