package common

import android.os.SystemClock
import android.view.View

/**
 * Runs [action] on a click, but not again for a click within [DEBOUNCE_MS] of the last one run,
 * so a double tap sends once.
 */
class SendNoteMessageDebounceClickListener(private val action: (View) -> Unit) : View.OnClickListener {

    private var lastClick = 0L

    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        // Only taps that ran set lastClick. So taps at t, t+500 and t+700 ms run the first and the
        // third.
        if (lastClick != 0L && now - lastClick < DEBOUNCE_MS) return
        lastClick = now
        action(view)
    }

    companion object {
        const val DEBOUNCE_MS = 600L
    }
}
