package staffdata

import items.DeviceItem
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The staff directory service, created from the app's Retrofit instance.
 */
interface StaffApi {
    /** Up to [limit] of the school's staff from position [offset]; [staffId] is the selected member, if any. */
    @GET("v1/staff")
    suspend fun loadStaff(@Query("offset") offset: Int, @Query("limit") limit: Int, @Query("staff_id") staffId: Long?): List<DeviceItem>
}
