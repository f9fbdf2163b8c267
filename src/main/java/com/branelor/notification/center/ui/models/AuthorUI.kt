/*
 * Display model for an announcement's author. fullName is not a constructor property, so equals,
 * hashCode and toString leave it out.
 */
package com.branelor.notification.center.ui.models

import androidx.annotation.Keep

@Keep
data class AuthorUI(
    val userId: String = "",
    val avatarUrl: String = "",
    val firstName: String = "",
    val lastName: String = "",
) {
    // Joins only the non-empty name parts
    val fullName: String = listOf(firstName, lastName).filter { it.isNotEmpty() }.joinToString(" ")
}
