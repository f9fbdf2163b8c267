/*
 * Shows a thread title that, when it overflows maxLines, is cut short with room left for a suffix
 * telling how many comma-separated names were cut off. All the work happens in onMeasure. It
 * ellipsizes the text once to detect overflow, then again against the width left after the widest
 * possible suffix. It then counts the names in the part of threadName past the cut. The kept text
 * and the suffix get two text appearances on a reused builder, which then replaces the text. With
 * thread unset, the count comes out null and the suffix is empty.
 */
package com.branelor.chat.ui.header

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.branelor.chat.R
import com.branelor.chat.ui.models.ThreadUI
import extensions.orZero

class ChatHeaderTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var thread: ThreadUI? = null
    private var ellipsis: String = defaultEllipsis.toString()
    private val ellipsisSpan = SpannableStringBuilder()
    private val leading: TextAppearanceSpan =
        TextAppearanceSpan(
            context, R.style.ChatHeaderThreadPrimaryStyle
        )
    private val trail: TextAppearanceSpan =
        TextAppearanceSpan(
            context, R.style.ChatHeaderThreadSecondaryStyle
        )

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val availableWidth = measuredWidth.toFloat() - compoundPaddingLeft - compoundPaddingRight
        // Treats the lines as one strip, so 300px over 2 lines gives 600px to fit the text into.
        val maxVisibleWidth = maxLines * availableWidth
        val truncatableText = TextUtils.ellipsize(
            text, paint, maxVisibleWidth.toFloat(), ellipsize
        )
        // The check compares plain strings, so a difference in spans alone does not count as
        // truncation.
        val isTruncated = truncatableText.toString() != text.toString()
        if (isTruncated) {
            // Reserves room for the suffix, for example a 300px width, a 40px suffix and 2 lines
            // give (300-40)*2 = 520px.
            // The suffix is at its widest with the count of every name.
            val widestSuffix = String.format(context.getString(R.string.chat_title_non_selectable_ellipsis), thread?.threadName()?.split(",")?.size.orZero())
            val availableForEllipsis = (availableWidth - paint.measureText(widestSuffix)) * maxLines
            val truncated = TextUtils.ellipsize(
                text, paint, availableForEllipsis.toFloat(), ellipsize
            )
            val partialText = truncated.length
            val fullText = thread?.threadName()?.length.orZero()
            // Number of comma-separated names cut off from the thread name
            val remainingChars = if (partialText < fullText) {
                // For example, a 10-character name cut to 5 characters takes characters 5 to 10,
                // such as "ob,Cy", which splits into 2.
                thread?.threadName()?.substring(
                    truncated.length, fullText
                )
                    ?.split(",")?.size
            } else null
            // When nothing was cut from the name, remainingChars is null and the suffix is empty.
            // The format still runs, but its result is dropped.
            ellipsis = String.format(
                context.getString(R.string.chat_title_non_selectable_ellipsis), remainingChars
            ).takeIf { remainingChars != null }.orEmpty()
            // The style boundary sits just after the ellipsis character. If truncated has none,
            // indexOf gives -1, the boundary becomes 0 and the whole text takes the trailing
            // style.
            val ellipsisIndex = truncated.indexOf(defaultEllipsis) + 1
            with(ellipsisSpan) {
                // Cleared first because the same builder and span objects are reused on every
                // measure, and setting a span object again moves it.
                clear()
                append(truncated)
                append(ellipsis)
                setSpan(
                    leading, 0, ellipsisIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    trail, ellipsisIndex, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            isFocusable = true
            text = ellipsisSpan
        }
    }

    /**
     * A getter with no backing field, so it already returns its value while the ellipsis field
     * above is being initialized.
     */
    private val defaultEllipsis: Char
        get() = '\u2026'
}
