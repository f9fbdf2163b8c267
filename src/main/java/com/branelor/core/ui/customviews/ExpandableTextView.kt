package com.branelor.core.ui.customviews

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text that shows a few lines until expanded.
 */
class ExpandableTextView(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    var isExpanded = false
        private set

    fun setExpandableText(text: CharSequence?, a: Boolean, b: Boolean, c: Boolean, laidOut: () -> Unit) {
        this.text = text
        maxLines = if (isExpanded) Int.MAX_VALUE else COLLAPSED_LINES
        laidOut()
    }

    fun toggle() {
        isExpanded = !isExpanded
        maxLines = if (isExpanded) Int.MAX_VALUE else COLLAPSED_LINES
    }

    companion object {
        const val COLLAPSED_LINES = 3
    }
}
