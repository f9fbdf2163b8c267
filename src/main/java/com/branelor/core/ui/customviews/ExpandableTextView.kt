/*
 * Shows text clipped to COLLAPSED_LINES lines until toggle lifts the limit, and turns web and mail
 * addresses into links first.
 */
package com.branelor.core.ui.customviews

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.text.util.Linkify
import android.util.AttributeSet
import app.ui.handlers.DocsLinkSpan
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text that shows a few lines until expanded.
 */
class ExpandableTextView(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    var isExpanded = false
        private set

    /**
     * Keeps the current expanded state across new text. laidOut runs right away, after the text
     * and the line limit are set.
     */
    fun setExpandableText(text: CharSequence?, a: Boolean, b: Boolean, c: Boolean, laidOut: () -> Unit) {
        this.text = withLinks(text)
        maxLines = if (isExpanded) Int.MAX_VALUE else COLLAPSED_LINES
        laidOut()
    }

    /**
     * The text with its web and mail addresses as links, each opened by [DocsLinkSpan]; a text
     * without any is left as it is.
     */
    private fun withLinks(text: CharSequence?): CharSequence? {
        val spannable = SpannableString(text ?: return null)
        if (!Linkify.addLinks(spannable, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES)) return text
        // Each URLSpan is swapped for a DocsLinkSpan over the same start and end.
        spannable.getSpans(0, spannable.length, URLSpan::class.java).forEach { span ->
            val start = spannable.getSpanStart(span)
            val end = spannable.getSpanEnd(span)
            spannable.removeSpan(span)
            spannable.setSpan(DocsLinkSpan(this, span.url), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Without this movement method the link spans would not receive taps.
        movementMethod = LinkMovementMethod.getInstance()
        return spannable
    }

    fun toggle() {
        isExpanded = !isExpanded
        // Example: a ten-line text shows 3 lines when collapsed and all 10 when expanded, since
        // Int.MAX_VALUE means no limit.
        maxLines = if (isExpanded) Int.MAX_VALUE else COLLAPSED_LINES
    }

    companion object {
        const val COLLAPSED_LINES = 3
    }
}
