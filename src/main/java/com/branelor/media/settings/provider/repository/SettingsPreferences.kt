package com.branelor.media.settings.provider.repository

/** The user's preferences as the settings screen reads them. */
data class SettingsPreferences(val deviceId: DeviceId, val defaultSchool: SchoolId)

/** The id the server gave this device's push registration; null while it is not registered. */
@JvmInline
value class DeviceId(val value: Long?)

/** A school's id; 0 for none. */
@JvmInline
value class SchoolId(val value: Long)
