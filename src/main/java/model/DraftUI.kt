package model

/** A message not yet sent: the user ids it goes to and its text, if any. */
data class DraftUI(val recipients: List<String>, val text: String? = null)
