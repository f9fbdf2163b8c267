/*
 * Callback with no arguments, chosen by lambdaType. A value of 0 unchecks the fragment's playback
 * switch and returns Unit, and any other value returns the fragment's
 * defaultViewModelProviderFactory.
 */
package app.chat.ui

import com.branelor.chat.ui.RecordAudioMessageFragment

class RecordAudioFragmentLambda(private val fragment: RecordAudioMessageFragment, private val lambdaType: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (lambdaType) {
            0 -> {
                fragment.binding.playbackSwitch.isChecked = false
                Unit
            }
            else -> fragment.defaultViewModelProviderFactory
        }
    }
}
