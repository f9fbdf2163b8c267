package com.branelor.core.ui.customviews

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * An unread badge: shows its count, and is hidden while the count is 0.
 */
class BadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    /**
     * Only a count of exactly 0 hides the badge. The text is updated even then, so the last count
     * is always the one shown.
     */
    fun setBadgeCount(count: Int) {
        text = count.toString()
        visibility = if (count == 0) GONE else VISIBLE
    }
}
