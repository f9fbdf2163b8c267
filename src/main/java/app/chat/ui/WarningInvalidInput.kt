package app.chat.ui

/**
 * A warning that the input was refused, with the reason.
 */
data class WarningInvalidInput(val message: String)
