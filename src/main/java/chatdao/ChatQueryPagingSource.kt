/*
 * Pages a Room query by limit and offset. Each load counts the whole result, then reads one page
 * by wrapping the original SQL in LIMIT and OFFSET with the same bound arguments. An observer on
 * the given tables invalidates the source after any write. The callback registered on invalidation
 * removes that observer, so an invalidated source stops listening.
 */
package chatdao

import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import app.chat.query.ChatDao
import app.chat.query.MessageQueryCallable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Room's limit-offset paging source over a chat query: [mode] 0 pages threads, 1 messages. Any
 * write to [tables] invalidates it.
 */
class ChatQueryPagingSource<T : Any>(
    private val dao: ChatDao,
    private val query: RoomSQLiteQuery,
    private val db: RoomDatabase,
    tables: Array<String>,
    private val mode: Int
) : PagingSource<Int, T>() {

    private val observer = object : InvalidationTracker.Observer(tables) {
        override fun onInvalidated(tables: Set<String>) = invalidate()
    }

    init {
        db.invalidationTracker.addObserver(observer)
        registerInvalidatedCallback { db.invalidationTracker.removeObserver(observer) }
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> = withContext(Dispatchers.IO) {
        val offset = params.key ?: 0
        val count = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM ( ${query.sql} )", query.argCount).let { countQuery ->
            countQuery.copyArgumentsFrom(query)
            query(db, countQuery, false).use { if (it.moveToFirst()) it.getInt(0) else 0 }.also { countQuery.release() }
        }
        val paged = RoomSQLiteQuery.acquire("SELECT * FROM ( ${query.sql} ) LIMIT ${params.loadSize} OFFSET $offset", query.argCount)
        paged.copyArgumentsFrom(query)
        // Mode 1 reads messages through MessageQueryCallable; any other mode reads threads.
        val items = (if (mode == 1) MessageQueryCallable(dao, paged, 1).call() else dao.readThreads(paged)) as List<T>
        val next = offset + items.size
        // With loadSize 20, offset 40, 20 items and count 70, prevKey is 20, nextKey 60,
        // itemsBefore 40 and itemsAfter 10. At offset 0 prevKey is null, and once next reaches
        // count nextKey is null.
        LoadResult.Page(items, if (offset > 0) maxOf(0, offset - params.loadSize) else null, if (next < count) next else null, offset, maxOf(0, count - next))
    }

    /**
     * A null key makes a refresh start again at offset 0.
     */
    override fun getRefreshKey(state: PagingState<Int, T>): Int? = null
}
