/*
 * Display model for one announcement: class, content, author, wards, attachments and publish time;
 * only seen can change after construction.
 */
package com.branelor.notification.center.ui.models

import androidx.annotation.Keep

@Keep
data class AnnouncementItemUI(
    val id: String = "",
    val classId: String = "",
    val className: String = "",
    val content: String = "",
    val author: AuthorUI,
    val wards: List<WardUI>,
    var seen: Boolean,
    val attachmentCount: Int,
    val publishedAt: String
)
