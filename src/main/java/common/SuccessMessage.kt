package common

import androidx.annotation.StringRes

/**
 * A success to show to the user, by its string resource; 0 means no text.
 */
data class SuccessMessage(@StringRes val messageId: Int)
