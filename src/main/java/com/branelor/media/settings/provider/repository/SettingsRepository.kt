package com.branelor.media.settings.provider.repository

import com.branelor.media.settings.provider.repository.remote.retrofit.SettingsApi
import com.branelor.media.settings.provider.repository.remote.retrofit.models.CreateDeviceRequestBody
import com.branelor.media.settings.provider.repository.remote.retrofit.models.DeviceDataDTO
import com.branelor.media.settings.provider.repository.remote.retrofit.models.GroupSubscriptionRequestBody
import com.branelor.media.settings.provider.repository.remote.retrofit.models.NotificationGroupDTO
import com.branelor.media.settings.provider.repository.remote.retrofit.models.SchoolDTO
import com.branelor.media.settings.provider.repository.remote.retrofit.models.SubscriptionGroupDTO
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.flow
import common.ResourceBoolean
import model.School
import notifications.Failure
import notifications.FailureReason
import notifications.NotificationsRepository
import preferences.PreferenceStore
import push.PushManager
import result.EmptyResult
import result.ResultSuccess
import result.ResultWrapper
import retrofit2.Response
import usecase.SetCurrentSchoolUseCase

/**
 * The user's schools (those picked as organizations, the default one, the one shown) and this
 * device's notification groups, as the server keeps them.
 */
class SettingsRepository(
    private val api: SettingsApi,
    private val preferences: PreferenceStore,
    private val notificationsRepository: NotificationsRepository,
    private val pushManager: PushManager
) : SetCurrentSchoolUseCase {
    /** The schools as last loaded, each marked when it is one of the user's organizations. */
    val schools = MutableStateFlow<List<SchoolDTO>>(emptyList())

    /** The default school's id; 0 until the preferences are loaded. */
    val defaultSchoolId = MutableStateFlow(0L)

    /**
     * Last loaded notification groups, where subscribe() looks up a group's name. Empty until
     * groups() is collected, and emptied again when that load fails.
     */
    private var groups = emptyList<NotificationGroupDTO>()

    /** The school shown: the default school until another is picked. */
    override val currentSchool = MutableStateFlow(ResourceBoolean(School(0L, "")))
    /**
     * Null until invoke() runs. From then on the pick, not the default school, decides the shown
     * school for this repository's lifetime.
     */
    private var pickedSchoolId: Long? = null

    override suspend fun invoke(schoolId: Long) {
        pickedSchoolId = schoolId
        showCurrentSchool()
    }

    private fun showCurrentSchool() {
        // An id missing from the loaded list, such as 0 before anything loads, shows an empty
        // name.
        val id = pickedSchoolId ?: defaultSchoolId.value
        currentSchool.value = ResourceBoolean(School(id, schools.value.firstOrNull { it.id == id }?.name.orEmpty()))
    }

    /** The id this device registers for push messages under, made once and kept. */
    val deviceUuid: String
        get() = preferences.getString("device_uuid") ?: UUID.randomUUID().toString().also { preferences.putString("device_uuid", it) }

    suspend fun loadSchools(): ResultWrapper<List<School>> {
        // On a failed load the school list, the default and the shown school all stay as they
        // were.
        val list = api.loadSchools().dataOrNull() ?: return EmptyResult()
        schools.value = list
        // A failed preferences call or a null default keeps the previous default id; the schools
        // are still returned.
        api.loadPreferences().dataOrNull()?.defaultSchool?.let { defaultSchoolId.value = it }
        showCurrentSchool()
        return ResultSuccess(list.map { School(it.id, it.name, it.logo, it.favourite) })
    }

    /** The user's preferences: the id of this device's registration (null while unregistered) and the default school. */
    suspend fun fetchPreferences(): ResultWrapper<SettingsPreferences> {
        val preferences = api.loadPreferences().dataOrNull() ?: return EmptyResult()
        // This also calls loadDevices. No device or a failed lookup gives a null id, and a null
        // default school becomes 0.
        return ResultSuccess(SettingsPreferences(DeviceId((fetch() as? ResultSuccess)?.data?.firstOrNull()?.id), SchoolId(preferences.defaultSchool ?: 0L)))
    }

    /** This device's registrations for push messages: one once it is registered, none before. */
    suspend fun fetch(): ResultWrapper<List<DeviceDataDTO>> =
        api.loadDevices(deviceUuid).dataOrNull()?.let { ResultSuccess(it) } ?: EmptyResult()

    /**
     * Returns whether the server accepted. The default changes only then, though the shown school
     * is recomputed either way.
     */
    suspend fun setDefaultSchool(id: Long): Boolean =
        api.setDefaultSchool(mapOf("school_id" to id)).isSuccessful.also {
            if (it) defaultSchoolId.value = id
            showCurrentSchool()
        }

    /** Adds the school to the user's organizations or removes it. */
    suspend fun setSelected(id: Long, selected: Boolean) {
        if (api.setSelected(id, mapOf("selected" to selected)).isSuccessful) {
            schools.value = schools.value.map { if (it.id == id) it.copy(selected = selected) else it }
        }
    }

    /** Marks the school as one of the user's favourites, or unmarks it. */
    suspend fun setFavourite(id: Long, favourite: Boolean) {
        if (api.setFavourite(id, mapOf("favourite" to favourite)).isSuccessful) {
            schools.value = schools.value.map { if (it.id == id) it.copy(favourite = favourite) else it }
        }
    }

    /**
     * Cold flow: every collection calls the server again and replaces the cache.
     */
    fun groups(): Flow<ResultWrapper<List<NotificationGroupDTO>>> = flow {
        val list = api.loadGroups().dataOrNull()?.groups
        groups = list.orEmpty()
        emit(if (list != null) ResultSuccess(list) else EmptyResult())
    }

    /** The ids of the groups this device is subscribed to; none while it is not registered. */
    suspend fun subscriptions(): List<Long> = api.loadSubscriptions(deviceUuid).dataOrNull().orEmpty()

    /** A device the server does not know fails with [FailureReason.NOT_FOUND]. */
    suspend fun subscribe(id: Long, subscribe: Boolean): ResultWrapper<Unit> {
        // An id not in the cache sends an empty group name.
        val body = GroupSubscriptionRequestBody(SubscriptionGroupDTO(groups.firstOrNull { it.id == id }?.name.orEmpty()))
        val response = if (subscribe) api.subscribe(deviceUuid, id, body) else api.unsubscribe(deviceUuid, id, body)
        return when {
            response.isSuccessful -> ResultSuccess(Unit)
            response.code() == 404 -> Failure(FailureReason.NOT_FOUND)
            else -> EmptyResult()
        }
    }

    /** Registers this device with its push token. */
    suspend fun createDevice(): ResultWrapper<Unit> {
        // Takes the latest replayed token without waiting. If the flow is not a SharedFlow or has
        // replayed nothing yet, an empty token is registered.
        val token = (pushManager.tokenFlow() as? SharedFlow<String>)?.replayCache?.lastOrNull().orEmpty()
        val device = api.createDevice(CreateDeviceRequestBody(token, deviceUuid)).dataOrNull()?.data ?: return EmptyResult()
        notificationsRepository.device.value = device
        return ResultSuccess(Unit)
    }

    /**
     * A non-2xx response and a 2xx with no body both give null.
     */
    private fun <T> Response<T>.dataOrNull(): T? = if (isSuccessful) body() else null
}
