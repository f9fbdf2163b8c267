package com.branelor.notification.center.ui.models

import androidx.annotation.Keep

/** A member of a message thread. */
@Keep
data class ParticipantUI(val fullName: String = "")
