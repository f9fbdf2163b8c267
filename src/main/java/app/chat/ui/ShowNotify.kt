package app.chat.ui

/**
 * Shows [notify] to the user.
 */
data class ShowNotify(val notify: WarningInvalidInput)
