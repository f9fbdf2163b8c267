package common

import androidx.annotation.StringRes

/**
 * An error to show to the user, by its string resource.
 */
data class ErrorMessage(@StringRes val messageId: Int)
