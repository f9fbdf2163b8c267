/*
 * Binds one row of the image-group layout. It splits the post's attachments into files and images,
 * then fills the file list, the image carousel and the first-image preview, and sets the
 * expandable description with its chevron button. A tap on an attachment looks up its index in the
 * full attachment list and goes to the owning adapter's attachmentClick. The adapter calls bind
 * from onBindViewHolder and keeps the view-model registration and long press for itself.
 */
package app.attachments.adapter

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import announcements.AnnouncementDetailState
import app.R
import app.databinding.media.AttachmentExpandableBindingBase
import attachments.ActionClickListener
import attachments.AttachmentAdapter
import callbacks.AttachmentIndexClickListener
import callbacks.HolderCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.material.carousel.CarouselLayoutManager
import extensions.isEmptyOrNull
import com.branelor.attachments.ui.models.AttachmentFileType
import ui.BindingViewHolder
import utils.dp

class ImageGroupViewHolder(
    val adapter: AttachmentListAdapter,
    val binding: AttachmentExpandableBindingBase
) : BindingViewHolder(binding) {

    fun bind(item: AnnouncementDetailState) {
        binding.setItem(item)
        // The button is hidden here, though its icon and click listener are still set further
        // down.
        binding.showMoreButton.isVisible = false
        if (item.attachments.isNotEmpty()) {
            binding.container.isVisible = true
            val fileAttachments = item.attachments.filter {
                it.fileType != AttachmentFileType.IMAGE
            }
            val imageAttachments = item.attachments.filter {
                it.fileType == AttachmentFileType.IMAGE
            }
            binding.attachments.apply {
                isVisible = fileAttachments.isNotEmpty()
                setAttachments(fileAttachments)
                setAttachmentClick(AttachmentClickListener(item, this@ImageGroupViewHolder.adapter))
            }
            binding.recyclerView.apply {
                isVisible = !imageAttachments.isEmptyOrNull()
                if (isVisible) {
                    // Qualified with this@ImageGroupViewHolder because inside RecyclerView.apply a
                    // bare adapter would name the RecyclerView's own adapter property.
                    val adapter = AttachmentAdapter { _, attachment -> AttachmentClickListener(item, this@ImageGroupViewHolder.adapter)(attachment) }
                    adapter.setItems(imageAttachments)
                    this.adapter = adapter
                    layoutManager = CarouselLayoutManager()
                }
            }
            binding.arrowView.apply {
                val thumbnail = imageAttachments.firstOrNull()
                isVisible = thumbnail != null
                if (thumbnail != null) {
                    Glide.with(this)
                        .load(thumbnail.url)
                        .transform(
                            CenterCrop(),
                            RoundedCorners(8.dp)
                        )
                        .into(this)
                    // The index is taken within all attachments, files included: with [doc, img1]
                    // the preview img1 gives 1.
                    val index = item.attachments.indexOf(thumbnail)
                    setOnClickListener(AttachmentIndexClickListener(adapter, item, index, 2))
                }
            }
        } else {
            binding.container.isVisible = false
        }
        // Uses the description view's expanded state from before setExpandableText below runs for
        // this item.
        binding.nameView.text = itemView.context.getString(R.string.show_more)
            .takeIf { !binding.descriptionView.isExpanded }
            ?: itemView.context.getString(R.string.show_less)

        // The text is fullText while collapsed and description while expanded, chosen by
        // item.expanded.
        binding.descriptionView.setExpandableText(
            item.fullText.takeIf { !item.expanded } ?: item.description,
            true,
            true,
            false,
            HolderCallback(17, this)
        )
        binding.descriptionView.contentDescription = binding.descriptionView.text
        binding.descriptionView.isVisible = binding.descriptionView.text.isNotEmpty()

        binding.showMoreButton.apply {
            icon = if (item.expanded) {
                ContextCompat.getDrawable(binding.root.context, R.drawable.ic_chevron_up_16)
            } else {
                ContextCompat.getDrawable(binding.root.context, R.drawable.ic_chevron_down_16)
            }
        }
        binding.showMoreButton.setOnClickListener(ActionClickListener(27, adapter, item))
        // The chevron listener gets the adapter, but this one gets the holder itself and is shared
        // by the root, description and title views.
        val onClickListener = ActionClickListener(28, this, item)
        binding.root.setOnClickListener(onClickListener)
        binding.descriptionView.setOnClickListener(onClickListener)
        binding.titleView.setOnClickListener(onClickListener)
        binding.executePendingBindings()
    }

}
