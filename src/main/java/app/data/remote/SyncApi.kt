package app.data.remote

import com.google.gson.annotations.SerializedName
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The server's synced items.
 */
interface SyncApi {
    /** The ids of the items changed in the last [days] days. */
    @GET("v1/sync/items")
    suspend fun items(@Query("days") days: Long): SyncItems
}

/** The answer of [SyncApi.items]: the items' ids. */
data class SyncItems(@SerializedName("value") val value: List<String>)
