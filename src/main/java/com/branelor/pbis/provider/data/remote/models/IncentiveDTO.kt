package com.branelor.pbis.provider.data.remote.models

import Ze.b_2
import androidx.annotation.Keep

@Keep
data class IncentiveDTO(
  @b_2("incentiveId", alternate = ["incentive_id"])
  val id: String? = null,
  @b_2("title")
  val title: String? = null,
  @b_2("value")
  val value: Int? = null,
  @b_2("type")
  val type: String? = null,
  @b_2("iconUrl", alternate = ["icon_url"])
  val icon: String? = null,
  @b_2("createdAt", alternate = ["created_at"])
  val createdAt: String? = null
)
