/*
 * Vertical list with one TextView per attachment, each showing the attachment id. Tapping a row
 * passes that attachment to the current click callback, and toggle or toggleExpanded flips the
 * list between shown and gone.
 */
package com.branelor.attachments.expandable.list

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.branelor.attachments.ui.models.AttachmentUI

/**
 * The files of a post, one line each, shown once expanded; a tap on one goes to the click.
 */
class ExpandableAttachmentList(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private var click: (AttachmentUI) -> Unit = {}

    init {
        orientation = VERTICAL
    }

    fun setAttachments(attachments: List<AttachmentUI>) {
        removeAllViews()
        attachments.forEach { attachment ->
            addView(TextView(context).apply {
                text = attachment.id
                // Reads click at tap time, so a callback set after setAttachments still applies.
                setOnClickListener { click(attachment) }
            })
        }
    }

    fun setAttachmentClick(click: (AttachmentUI) -> Unit) {
        this.click = click
    }

    fun toggle() = toggleExpanded()

    fun toggleExpanded() {
        visibility = if (visibility == VISIBLE) GONE else VISIBLE
    }
}
