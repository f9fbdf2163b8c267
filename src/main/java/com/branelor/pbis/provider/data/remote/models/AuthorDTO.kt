/*
 * Gson model of an author record. Each field accepts either a camelCase or a snake_case JSON key,
 * and a missing key leaves it null.
 */
package com.branelor.pbis.provider.data.remote.models

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class AuthorDTO(
  @SerializedName("userId", alternate = ["user_id"])
  val userId: String? = null,
  @SerializedName("firstName", alternate = ["first_name"])
  val firstName: String? = null,
  @SerializedName("lastName", alternate = ["last_name"])
  val lastName: String? = null,
  @SerializedName("avatarUrl", alternate = ["avatar_url"])
  val avatarUrl: String? = null
)
