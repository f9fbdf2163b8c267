package app.chat.attachments

import android.widget.SeekBar

/** Dragging the seek bar of the audio that plays moves the player there. */
class AudioSeekBarChangeListener(
    private val adapter: AttachmentsAdapter,
    private val holder: AudioAttachmentViewHolder
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Seeks only on user drags, and only in the row whose attachment is playing. Progress set
        // from code and drags in other rows are ignored.
        if (fromUser && holder.binding.attachment?.id == adapter.audioStatus.activeAttachment?.id) {
            adapter.playerAdapter.seekTo(progress)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) = Unit

    override fun onStopTrackingTouch(seekBar: SeekBar) = Unit
}
