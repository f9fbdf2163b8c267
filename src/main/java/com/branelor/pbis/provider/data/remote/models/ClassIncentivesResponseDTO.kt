/*
 * Gson response holding three incentive lists by kind: positive, negative and reward. A list
 * missing from the JSON stays null rather than empty, so callers must treat null apart from no
 * items.
 */
package com.branelor.pbis.provider.data.remote.models

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class ClassIncentivesResponseDTO(
  @SerializedName("positiveIncentives", alternate = ["positive_incentives"])
  val positiveIncentives: List<IncentiveDTO>? = null,
  @SerializedName("negativeIncentives", alternate = ["negative_incentives"])
  val negativeIncentives: List<IncentiveDTO>? = null,
  @SerializedName("rewardIncentives", alternate = ["reward_incentives"])
  val rewardIncentives: List<IncentiveDTO>? = null
)
