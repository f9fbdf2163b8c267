package app.data.sync

import app.coroutines.continuations.FetchRepository

/**
 * The synced items kept on the device, each with the time it was saved.
 */
class SyncedItemsStore : FetchRepository {
    private val items = mutableMapOf<String, Long>()

    /** The items kept. */
    val saved: Set<String> get() = items.keys

    override suspend fun saveItems(items: List<String>) {
        // Saving an id already kept only renews its save time, which keeps it longer.
        items.forEach { this.items[it] = System.currentTimeMillis() }
    }

    override suspend fun refreshCache(days: Long, clearDatabase: Boolean) {
        // A day is 86,400,000 ms; days = 7 drops items saved more than 604,800,000 ms ago.
        val oldest = System.currentTimeMillis() - days * 86_400_000L
        // clearDatabase empties the store whatever days is.
        items.entries.removeAll { clearDatabase || it.value < oldest }
    }
}
