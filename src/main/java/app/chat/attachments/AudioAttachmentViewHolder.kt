/*
 * Binds one audio row and keeps its play/pause toggle in step with the player state that all audio
 * rows share through adapter.audioStatus. bind hides the timestamp, sets the options and click
 * listeners, tints the card and hides options on the END side, and shows the flag icon when
 * needed. The toggle's checked state comes from two facts: whether this row's attachment is the
 * active one, and whether the player is playing. audioStatus.activeToggle is kept pointing only at
 * a toggle that currently shows the active attachment.
 */
package app.chat.attachments

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.attachments.AudioAttachmentBinding
import attachments.AttachmentClickListener
import com.branelor.attachments.ui.models.AttachmentUI

class AudioAttachmentViewHolder(
    val adapter: AttachmentsAdapter,
    val binding: AudioAttachmentBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object { const val DEFAULT_INDEX = 0 }

    fun bind(attachment: AttachmentUI) =
        binding.run {
            this.attachment = attachment
            // Type 0 hides the timestamp only.
            AudioVisibilityRunnable(this@AudioAttachmentViewHolder, 0).run()
            optionsButton.setOnClickListener(AttachmentOptionsListener(adapter, attachment, 0))

            // Gravity is fixed for the whole adapter, so a recycled holder never needs this tint
            // undone within the same list.
            if (adapter.gravity == AttachmentGravity.END) {
                attachmentCard.setCardBackgroundColor(ContextCompat.getColor(root.context, R.color.colorPrimary))
                optionsButton.setVisibility(View.GONE)
            }

            attachmentContainer.setOnClickListener(AttachmentClickListener(5, adapter, this@AudioAttachmentViewHolder))
            ivFlaggedIcon.setVisibility(
                if (adapter.message.isFlagged &&
                    adapter.message.flagDetails.isFlagVisible(adapter.viewModel.roomsUser.user.value.id)
                ) View.VISIBLE else View.GONE
            )

            audioSeekBar.setOnSeekBarChangeListener(AudioSeekBarChangeListener(adapter, this@AudioAttachmentViewHolder))
            // The toggle shows whether this attachment plays; the old listener goes first, so the
            // reset does not pause the attachment the holder showed before.
            playPauseToggle.setOnCheckedChangeListener(null)
            // Example: the active id is "a" and the player is playing. A row for "a" is checked
            // and becomes activeToggle. If this holder last showed "a" and now shows "b", the
            // stored toggle is cleared, so a later toggle press does not uncheck a row that now
            // shows "b".
            val isActive = adapter.audioStatus.activeAttachment?.id == attachment.id
            playPauseToggle.isChecked = isActive && adapter.playerAdapter.isPlaying()
            if (isActive) adapter.audioStatus.activeToggle = playPauseToggle
            else if (adapter.audioStatus.activeToggle == playPauseToggle) adapter.audioStatus.activeToggle = null
            // The listener is attached again only after isChecked is set, so the state restored
            // above does not itself start or pause playback.
            playPauseToggle.setOnCheckedChangeListener(AudioToggleListener(attachment, adapter, this@AudioAttachmentViewHolder))
        }
}
