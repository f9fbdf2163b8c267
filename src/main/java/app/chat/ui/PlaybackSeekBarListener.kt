/*
 * Seek bar listener for recording playback. Every progress change rewrites durationText. A user
 * drag pauses a playing player and stores the position, and releasing the thumb seeks there and
 * resumes if the playback switch is on. isPaused is true for the length of the drag.
 */
package app.chat.ui

import android.widget.SeekBar
import com.branelor.chat.ui.RecordAudioMessageFragment
import numbers.ListEmptyCheck

class PlaybackSeekBarListener(private val fragment: RecordAudioMessageFragment) : SeekBar.OnSeekBarChangeListener {
    /**
     * Last progress set by the user, which onStopTrackingTouch passes to seekTo. It starts at 0
     * and is not reset after a seek.
     */
    var pendingProgress: Int = 0

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        val binding = fragment.binding
        val textView = binding.durationText

        // Without progress the full length is shown
        val maxProgress = ListEmptyCheck.orZero(seekBar?.max)
        val time = progress.takeIf { it > 0 } ?: maxProgress

        // The value is split as milliseconds. For example, 3725000 gives 1 hour, 2 minutes and 5
        // seconds and shows 1:02:05, while 65000 has no hour part and shows 01:05.
        val hours = ListEmptyCheck.orZero((time / 3600000).takeIf { it >= 0 })
        val minutes = ListEmptyCheck.orZero((time % 3600000 / 60000).takeIf { it >= 0 })
        val seconds = ListEmptyCheck.orZero((time % 3600000 % 60000 / 1000).takeIf { it >= 0 })

        textView.text = (if (hours > 0) "$hours:" else "") +
            (if (minutes < 10) "0$minutes:" else "$minutes:") +
            (if (seconds < 10) "0$seconds" else seconds.toString())
        if (fromUser) {
            pendingProgress = progress
            val playerAdapter = fragment.playerAdapter
            if (fragment.binding.playbackSwitch.isChecked) {
                playerAdapter.pause()
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        fragment.viewModel.isPaused.value = true
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        fragment.viewModel.isPaused.value = false
        val mediaPlayer = fragment.playerAdapter.player
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(pendingProgress)
        }
        val playerAdapter = fragment.playerAdapter
        if (fragment.binding.playbackSwitch.isChecked) {
            playerAdapter.play()
        }
    }
}
