package app.chat.ui

/**
 * Carries the raw text to send, not a mapped message.
 */
data class SendMessage(val message: String) : com.google.android.gms.internal.measurement.m1_2()
