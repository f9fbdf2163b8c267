package com.branelor.pbis.provider.data.remote.models

import Ze.b_2
import androidx.annotation.Keep

/**
 * Each field accepts camelCase or snake_case keys, and all default to null when a key is absent.
 */
@Keep
data class AuthorDTO(
  @b_2("userId", alternate = ["user_id"])
  val userId: String? = null,
  @b_2("firstName", alternate = ["first_name"])
  val firstName: String? = null,
  @b_2("lastName", alternate = ["last_name"])
  val lastName: String? = null,
  @b_2("avatarUrl", alternate = ["avatar_url"])
  val avatarUrl: String? = null
)
