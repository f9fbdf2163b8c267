/*
 * Exercises the sync repository against standIn in three cases: a signed-in fetch limited to a
 * window of days, runs serialised through the lock on the repository's scope, and a failed fetch.
 * The repository and its local SyncedItemsStore are fetched from the app's provider on every
 * access rather than held in a field. The tests read the value that sync returns as the failure:
 * null when the sync succeeds, non-null when it fails.
 */
package com.branelor.app.sync

import app.data.sync.SyncedItemsStore
import com.branelor.app.AppRun
import com.branelor.rooms.streams.ui.StreamsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SyncTest : AppRun() {

    /**
     * A getter rather than a stored value, so each use asks the provider again after start() has
     * built the app.
     */
    val repository get() = app.syncRepositoryProvider.get()
    val store get() = repository.local as SyncedItemsStore

    /**
     * Marks the language as already chosen, so the sign-in ends on the streams screen instead of
     * stopping at the language picker.
     */
    fun signedIn() = start().apply {
        preferences.edit().putBoolean("key_language_preference", true).commit()
        signIn("student@school.example")
        await { screen() is StreamsFragment }
    }

    @Test
    fun theItemsOfTheLastDaysAreFetchedAndSaved() {
        signedIn()
        // With sync(7), the store is expected to end up with the entries valued 1 and 7 and to
        // leave out the one valued 30, and standIn should record 7 as the only window asked for.
        standIn.sync.items["student@school.example"] = mutableMapOf("a" to 1L, "b" to 7L, "old" to 30L)

        val failed = runBlocking(Dispatchers.IO) { repository.sync(7) }

        assertEquals(null, failed)
        assertEquals(setOf("a", "b"), store.saved)
        assertEquals(listOf(7L), standIn.sync.asked)
    }

    @Test
    fun aRunWaitsUntilTheOneBeforeHasStoredItsItems() = runBlocking {
        signedIn()
        // Holding the scope's lock plays the part of an earlier run that is still storing. The 500
        // ms sleep gives the new run time to reach standIn if it were not blocked, so an empty
        // asked list shows that it waited.
        repository.scope.lock()
        val run = async(Dispatchers.IO) { repository.sync(7) }
        Thread.sleep(500)
        assertTrue(standIn.sync.asked.isEmpty())

        repository.scope.unlock()
        run.await()

        assertEquals(listOf(7L), standIn.sync.asked)
    }

    @Test
    fun aFailedFetchIsReturnedAndSavesNothing() {
        // There is no sign-in here, and the test expects this fetch to fail: the returned failure
        // is non-null and the store stays empty.
        start()

        val failed = runBlocking(Dispatchers.IO) { repository.sync(7) }

        assertNotNull(failed)
        assertTrue(store.saved.isEmpty())
    }
}
