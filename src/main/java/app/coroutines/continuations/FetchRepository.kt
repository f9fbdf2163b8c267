package app.coroutines.continuations

/**
 * The device's store of the synced items; SyncRepository serialises its writes.
 */
interface FetchRepository {
    /**
     * Items are ids; saving one already kept is allowed, and SyncedItemsStore then renews its save
     * time.
     */
    suspend fun saveItems(items: List<String>)

    /** Drops the cached items older than [days] days; [clearDatabase] drops all of them. */
    suspend fun refreshCache(days: Long, clearDatabase: Boolean)
}
