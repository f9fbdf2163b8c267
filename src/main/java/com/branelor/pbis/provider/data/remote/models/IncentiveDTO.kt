/*
 * Gson model of one incentive. id and icon read the incentiveId and iconUrl keys or their
 * snake_case forms. value is a nullable Int, so a missing value is null, not 0.
 */
package com.branelor.pbis.provider.data.remote.models

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class IncentiveDTO(
  @SerializedName("incentiveId", alternate = ["incentive_id"])
  val id: String? = null,
  @SerializedName("title")
  val title: String? = null,
  @SerializedName("value")
  val value: Int? = null,
  @SerializedName("type")
  val type: String? = null,
  @SerializedName("iconUrl", alternate = ["icon_url"])
  val icon: String? = null,
  @SerializedName("createdAt", alternate = ["created_at"])
  val createdAt: String? = null
)
