package common

import android.os.SystemClock
import android.view.View

/**
 * A click listener that ignores the taps coming within a second of the last one it passed on.
 */
class SafeClickListener(
    private val onSafeClick: (View) -> Unit,
) : View.OnClickListener {
    private val interval = 1000L
    private var lastClick = 0L

    override fun onClick(v: View) {
        // elapsedRealtime is monotonic, so changing the wall clock does not shift the one-second
        // window.
        val now = SystemClock.elapsedRealtime()
        // 0 means no tap has passed yet, so the first tap always runs. A dropped tap does not move
        // lastClick. A tap 999 ms after the last one passed is dropped; one at 1000 ms runs.
        if (lastClick != 0L && now - lastClick < interval) return
        lastClick = now
        onSafeClick(v)
    }
}
