package com.branelor.auth.provider.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A time zone the user can pick: its display name, its offset from UTC and its IANA id.
 */
@Keep
data class TimeZoneItem(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("utc_offset")
    val utcOffset: Int? = null,
    @SerializedName("canonical_name")
    val canonicalName: String? = null
)
