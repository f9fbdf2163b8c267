package app.coroutines.continuations

/**
 * The items kept on the device: stores fetched items and clears old ones.
 */
interface FetchRepository {
    suspend fun saveItems(items: List<String>)

    suspend fun refreshCache(days: Long, clearDatabase: Boolean)
}
