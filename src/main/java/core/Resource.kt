package core

import androidx.annotation.StringRes

/**
 * A message for the screen to show: the string resource [message], and whether it reports a
 * success rather than a failure.
 */
data class Resource(@StringRes val message: Int, val isSuccessful: Boolean = true)
