package com.branelor.attachments.ui.models

/**
 * An attachment as the screens show it.
 */
data class AttachmentUI(val id: String)
