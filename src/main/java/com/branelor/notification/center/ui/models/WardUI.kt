package com.branelor.notification.center.ui.models

import androidx.annotation.Keep

/** A ward an announcement or message is about. */
@Keep
data class WardUI(
    val userId: String = "",
    val firstName: String = "",
    val lastName: String = "",
)
