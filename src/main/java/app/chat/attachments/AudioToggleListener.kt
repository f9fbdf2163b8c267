/*
 * Turns a press on the play/pause toggle into a player action. It compares the pressed attachment
 * with audioStatus.activeAttachment and unchecks the previously active toggle when they differ. It
 * then maps the toggle's checked state and whether the player is playing to a playback state. PLAY
 * prepares and starts the pressed attachment, PAUSE pauses the player, and INITIAL does nothing.
 */
package app.chat.attachments

import android.net.Uri
import android.widget.CompoundButton
import app.R
import app.chat.ui.AudioPlaybackState
import com.branelor.attachments.ui.models.AttachmentUI
import androidx.lifecycle.viewModelScope
import player.AudioSeekBarListener

class AudioToggleListener(
    private val attachment: AttachmentUI,
    private val adapter: AttachmentsAdapter,
    private val holder: AudioAttachmentViewHolder
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        adapter.run {
            val isOtherAttachment = attachment.id != audioStatus.activeAttachment?.id

            // Another attachment was active: release its toggle
            if (isOtherAttachment)
                // CompoundButton runs that toggle's own listener synchronously. Its attachment is
                // the active one, so when the player is playing it takes the pause branch before
                // this listener picks its state.
                audioStatus.activeToggle?.isChecked = false

            // Checked while another attachment plays gives PLAY, and checked while idle gives
            // PLAY. Unchecked while playing gives PAUSE, and unchecked while idle gives INITIAL,
            // so nothing happens.
            when {
                isChecked && playerAdapter.isPlaying() ->
                    if (isOtherAttachment) AudioPlaybackState.PLAY_AUDIO else AudioPlaybackState.PAUSE_AUDIO
                isChecked && !playerAdapter.isPlaying() -> AudioPlaybackState.PLAY_AUDIO
                !isChecked && playerAdapter.isPlaying() -> AudioPlaybackState.PAUSE_AUDIO
                else -> AudioPlaybackState.INITIAL_AUDIO
            }.run {
                when (this) {
                    AudioPlaybackState.PAUSE_AUDIO -> playerAdapter.pause()
                    AudioPlaybackState.PLAY_AUDIO -> with(holder) {
                        playerAdapter.run {
                            // A new progress listener drives this row's seek bar in the view
                            // model's scope; its callback unchecks this row's toggle when the
                            // listener calls it.
                            progressListener = AudioSeekBarListener(
                                binding.audioSeekBar, viewModel.viewModelScope
                            ) { binding.playPauseToggle.isChecked = false }
                            prepare(Uri.parse(attachment.url))
                            // The active toggle and attachment are recorded before play, so a bind
                            // or toggle press that runs meanwhile already sees this attachment as
                            // active.
                            audioStatus.run {
                                activeToggle = holder.itemView.findViewById(R.id.attachment_audio_play_pause_toggle_button)
                                activeAttachment = attachment
                            }
                            play()
                        }
                    }
                    else -> {}
                }
            }
        }
    }
}
