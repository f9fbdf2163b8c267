/*
 * Shows one message's attachments in a RecyclerView, using one of three layouts per item.
 * getItemViewType returns a layout resource id, onCreateViewHolder inflates the matching binding
 * for that id, and onBindViewHolder fills it. Image rows are filled here; file and audio rows are
 * filled by their holders' bind. Each holder keeps a reference back to this adapter and reads
 * shared state through it: the view model for the current user's id, the message for its flag,
 * gravity for the side the message is on, and, for audio rows, the player and status holder that
 * every audio row shares.
 */
package app.chat.attachments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.attachments.AudioAttachmentBinding
import app.attachments.FileAttachmentBinding
import app.attachments.ImageAttachmentBinding
import app.attachments2.AttachmentListener
import app.chat.ui.ChatViewModel
import attachments.AttachmentClickListener
import media.AudioStatusHolder
import com.branelor.attachments.ui.models.AttachmentTypeUI
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.chat.ui.models.MessageUI
import com.bumptech.glide.Glide
import common.DimenUtils
import countrycode.ui.AttachmentDiffCallback
import drawables.DrawableLoader
import audio.AudioPlayerAdapter
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class AttachmentsAdapter(
    val viewModel: ChatViewModel,
    val message: MessageUI,
    val gravity: AttachmentGravity,
    val listener: AttachmentListener,
    val playerAdapter: AudioPlayerAdapter,
    val audioStatus: AudioStatusHolder
) : ListAdapter<AttachmentUI, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Created once in the companion and shared by every adapter instance; ListAdapter uses it
         * to decide which rows changed between lists.
         */
        val DIFF_CALLBACK = AttachmentDiffCallback<AttachmentUI>(9)
        /**
         * Converted to pixels once, when the companion is first used, and then reused for every
         * image row.
         */
        val thumbnailHeight = DimenUtils.dpToPx(122)
    }

    /**
     * Layout ids double as view types, so onCreateViewHolder can match on the same values. Any
     * type other than IMAGE or AUDIO gets the file layout; for example, an AUDIO item returns
     * R.layout.attachment_audio and is bound by AudioAttachmentViewHolder.
     */
    override fun getItemViewType(position: Int) =
        getItem(position).run {
            when (attachmentType) {
                AttachmentTypeUI.IMAGE -> R.layout.attachment_image
                AttachmentTypeUI.AUDIO -> R.layout.attachment_audio
                else -> R.layout.attachment_file
            }
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val attachment = getItem(position)

        when (holder) {
            is ImageAttachmentViewHolder -> with(holder) {
                // Type 1 makes both the options button and the sent-options button invisible; it
                // does not touch the timestamp, which is hidden below for every image row.
                if (adapter.gravity == AttachmentGravity.END) {
                    ImageVisibilityRunnable(this, 1).run()
                }
                binding.run {
                    // The flag icon shows only when the message is flagged and its flag details
                    // say the flag is visible to the current user's id.
                    ivFlaggedIcon.setVisibility(
                        if (adapter.message.isFlagged &&
                            adapter.message.flagDetails.isFlagVisible(adapter.viewModel.roomsUser.user.value.id)
                        )
                            View.VISIBLE
                        else View.GONE
                    )

                    timestamp.setVisibility(View.GONE)

                    // Only the height is given here; the width stays the layout's.
                    imageViewAttachment.layoutParams.height = thumbnailHeight
                    this.attachment = attachment
                    bOptionsSent.setVisibility(View.GONE)

                    // An empty thumbnail falls back to the full url; for example, thumbnail ""
                    // with url "u" loads "u". The image is center-cropped first and then given 8dp
                    // rounded corners, so the corners follow the cropped bounds.
                    val request = Glide.with(imageViewAttachment.context)
                        .load(attachment.thumbnail.takeIf { it.isNotEmpty() } ?: attachment.url)
                        .transform(
                            CenterCrop(),
                            RoundedCorners(DimenUtils.dpToPx(8))
                        )
                    val placeholder = DrawableLoader.getDrawable(imageViewAttachment.context, R.drawable.image_loading_background)
                    // Glide's into replaces any request still pending on this view, so a recycled
                    // row never shows the previous item's image once loading finishes.
                    request.placeholder(placeholder).into(imageViewAttachment)

                    // Listeners are set again on every bind so they capture the attachment now at
                    // this position, not the one the recycled holder showed before.
                    imageViewAttachment.setOnClickListener(
                        AttachmentClickListener(7, adapter, holder)
                    )
                    optionsButton.setOnClickListener(AttachmentOptionsListener(adapter, attachment, 2))
                    bOptionsSent.setOnClickListener(AttachmentOptionsListener(adapter, attachment, 3))
                }
            }

            is FileAttachmentViewHolder -> holder.bind(attachment)
            is AudioAttachmentViewHolder -> holder.bind(attachment)
        }
    }

    /**
     * Matches the ids from getItemViewType. Bindings are inflated with attachToRoot false because
     * the RecyclerView attaches the item view itself; any id not listed gets an image holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            R.layout.attachment_image -> ImageAttachmentViewHolder(
                this, ImageAttachmentBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
            R.layout.attachment_file -> FileAttachmentViewHolder(
                this, FileAttachmentBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
            R.layout.attachment_audio -> AudioAttachmentViewHolder(
                this, AudioAttachmentBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
            else -> ImageAttachmentViewHolder(
                this, ImageAttachmentBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }
}
