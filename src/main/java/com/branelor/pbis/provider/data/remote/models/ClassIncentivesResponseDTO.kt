package com.branelor.pbis.provider.data.remote.models

import Ze.b_2
import androidx.annotation.Keep

/**
 * Any of the three lists may be missing and stay null rather than empty, so callers must handle
 * null.
 */
@Keep
data class ClassIncentivesResponseDTO(
  @b_2("positiveIncentives", alternate = ["positive_incentives"])
  val positiveIncentives: List<IncentiveDTO>? = null,
  @b_2("negativeIncentives", alternate = ["negative_incentives"])
  val negativeIncentives: List<IncentiveDTO>? = null,
  @b_2("rewardIncentives", alternate = ["reward_incentives"])
  val rewardIncentives: List<IncentiveDTO>? = null
)
