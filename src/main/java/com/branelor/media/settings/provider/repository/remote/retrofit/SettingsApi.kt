/*
 * Declares Retrofit suspend calls for the settings endpoints, each returning its result inside a
 * Response, so an HTTP error status reaches the caller as a response to inspect rather than as an
 * exception. Preference and default-school calls act on the current user through the users/me
 * path. Group subscription calls are addressed by the device uuid and the group id placed in the
 * path.
 */
package com.branelor.media.settings.provider.repository.remote.retrofit

import com.branelor.media.settings.provider.repository.remote.retrofit.models.CreateDeviceRequestBody
import com.branelor.media.settings.provider.repository.remote.retrofit.models.CreateDeviceResponse
import com.branelor.media.settings.provider.repository.remote.retrofit.models.DeviceDataDTO
import com.branelor.media.settings.provider.repository.remote.retrofit.models.GroupSubscriptionRequestBody
import com.branelor.media.settings.provider.repository.remote.retrofit.models.GroupSubscriptionResponse
import com.branelor.media.settings.provider.repository.remote.retrofit.models.NotificationGroupsResponse
import com.branelor.media.settings.provider.repository.remote.retrofit.models.PreferencesDTO
import com.branelor.media.settings.provider.repository.remote.retrofit.models.SchoolDTO
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The settings calls of the API server: the user's schools and preferences, and the push device's
 * notification groups.
 */
interface SettingsApi {
    @GET("v1/users/me/preferences")
    suspend fun loadPreferences(): Response<PreferencesDTO>

    /**
     * The map is serialized as the whole request body, and the caller chooses its key and value.
     */
    @PUT("v1/users/me/default_school")
    suspend fun setDefaultSchool(@Body body: Map<String, Long>): Response<Unit>

    @GET("v1/schools")
    suspend fun loadSchools(): Response<List<SchoolDTO>>

    /**
     * {id} is replaced by the school id, and setFavourite below takes the same path parameter and
     * body shape.
     */
    @PUT("v1/schools/{id}/selection")
    suspend fun setSelected(@Path("id") id: Long, @Body body: Map<String, Boolean>): Response<Unit>

    @PUT("v1/schools/{id}/favourite")
    suspend fun setFavourite(@Path("id") id: Long, @Body body: Map<String, Boolean>): Response<Unit>

    @GET("v1/notification_groups")
    suspend fun loadGroups(): Response<NotificationGroupsResponse>

    /** The ids of the groups the device is subscribed to. */
    @GET("v1/devices/{uuid}/groups")
    suspend fun loadSubscriptions(@Path("uuid") uuid: String): Response<List<Long>>

    /**
     * Subscribe and unsubscribe share this path and body type and differ only in HTTP method.
     */
    @POST("v1/devices/{uuid}/groups/{id}")
    suspend fun subscribe(@Path("uuid") uuid: String, @Path("id") id: Long, @Body body: GroupSubscriptionRequestBody): Response<GroupSubscriptionResponse>

    @HTTP(method = "DELETE", path = "v1/devices/{uuid}/groups/{id}", hasBody = true)
    suspend fun unsubscribe(@Path("uuid") uuid: String, @Path("id") id: Long, @Body body: GroupSubscriptionRequestBody): Response<GroupSubscriptionResponse>

    /**
     * The uuid is sent in the query string rather than the path, and the answer is a list rather
     * than one device.
     */
    @GET("v1/devices")
    suspend fun loadDevices(@Query("uuid") uuid: String): Response<List<DeviceDataDTO>>

    @POST("v1/devices")
    suspend fun createDevice(@Body body: CreateDeviceRequestBody): Response<CreateDeviceResponse>
}
