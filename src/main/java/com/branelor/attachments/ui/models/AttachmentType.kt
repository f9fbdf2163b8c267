package com.branelor.attachments.ui.models

/** The attachment kinds under the name the announcement file list uses. */
typealias AttachmentType = AttachmentTypeUI
