package player

import android.media.MediaPlayer
import android.widget.SeekBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Follows the playing audio on its [seekBar] while [scope] lives; at the end (or when the player
 * stops) the bar goes back to the start and [onComplete] runs.
 */
class AudioSeekBarListener(
    private val seekBar: SeekBar,
    private val scope: CoroutineScope,
    private val onComplete: () -> Unit
) {
    private var ticker: Job? = null

    fun onStart(player: MediaPlayer) {
        seekBar.max = player.duration
        // Cancels an earlier ticker, so a second onStart never leaves two loops writing the bar.
        ticker?.cancel()
        ticker = scope.launch {
            while (isActive) {
                seekBar.progress = player.currentPosition
                // Polls every 200 ms; max is the duration, so the bar fills with playback.
                delay(200)
            }
        }
    }

    fun onStop() {
        // Cancelled before the reset so the loop stops writing positions.
        ticker?.cancel()
        seekBar.progress = 0
        onComplete()
    }
}
