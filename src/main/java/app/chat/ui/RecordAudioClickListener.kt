/*
 * Handles a click on one button of the audio recording screen, chosen by the action code given at
 * construction. Reset reports that nothing was recorded and leaves the screen. Stop halts
 * playback, zeroes the chronometer and clears the current recording. Any other code hands over the
 * recorded file, or reports none, then leaves.
 */
package app.chat.ui

import android.os.SystemClock
import android.view.View
import com.branelor.chat.ui.RecordAudioMessageFragment

class RecordAudioClickListener(private val recordAudioFragment: RecordAudioMessageFragment,
                               private val actionType: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        recordAudioFragment.apply {
            when (actionType) {
                ACTION_RESET -> {
                    noFileRecorded.invoke()
                    safeNavigateUp()
                }

                ACTION_STOP -> {
                    playerAdapter.stopPlaying()
                    binding.chronometer.apply {
                        // Setting base to the current elapsed time makes the chronometer read
                        // zero.
                        base = SystemClock.elapsedRealtime()
                        stop()
                    }
                    // postValue makes the clearing safe to call from any thread.
                    viewModel.currentRecording.postValue(null)
                }

                else -> {
                    viewModel.recordedFile.value?.let {
                        recordedFile.invoke(it)
                    } ?: noFileRecorded.invoke()
                    safeNavigateUp()
                }
            }
        }
    }

    companion object {
        private const val ACTION_RESET = 0
        private const val ACTION_STOP = 1
    }
}
