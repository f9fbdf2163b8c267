/*
 * On a finger lift, finds the URL span under the touch and passes its address to onLinkClick,
 * consuming the touch; with no callback, no span there, or any other action, LinkMovementMethod's
 * own handling runs.
 */
package linkmovement

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView

/** Hands a tapped link's address to [onLinkClick] instead of opening it. */
class LinkClickMovementMethod : LinkMovementMethod() {
    var onLinkClick: ((String) -> Unit)? = null

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        val click = onLinkClick
        if (click != null && event.action == MotionEvent.ACTION_UP) {
            val layout = widget.layout
            // Touch coordinates are relative to the view, so padding is subtracted and scroll
            // added to reach the text layout's coordinates.
            val line = layout.getLineForVertical(event.y.toInt() - widget.totalPaddingTop + widget.scrollY)
            val offset = layout.getOffsetForHorizontal(line, event.x - widget.totalPaddingLeft + widget.scrollX)
            buffer.getSpans(offset, offset, URLSpan::class.java).firstOrNull()?.let {
                click(it.url)
                return true
            }
        }
        return super.onTouchEvent(widget, buffer, event)
    }
}
