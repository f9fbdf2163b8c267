/*
 * Shows a paged list of posts as expandable rows, with one of two row layouts chosen by the item's
 * type. getItemViewType returns a layout id, and onCreateViewHolder inflates the matching binding
 * into a DetailViewHolder or an ImageGroupViewHolder. onBindViewHolder fills detail rows itself
 * and hands the other rows to ImageGroupViewHolder.bind. Both kinds split attachments into files
 * and images and report taps through attachmentClick. Each non-null item is then registered with
 * the view model.
 */
package app.attachments.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import announcements.AnnouncementDetail
import announcements.AnnouncementDetailState
import announcements.PendingPost
import app.R
import app.databinding.media.AttachmentExpandableBindingBase
import app.databinding.media.ExpandableListBinding
import attachments.ActionClickListener
import attachments.AttachmentAdapter
import callbacks.AttachmentIndexClickListener
import callbacks.HolderCallback
import com.branelor.attachments.ui.models.AttachmentUI
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.material.carousel.CarouselLayoutManager
import diff.ItemDiffCallback
import extensions.isEmptyOrNull
import extensions.isToday
import extensions.orZero
import com.branelor.attachments.ui.models.AttachmentFileType
import app.streams.StreamViewModel
import utils.dp
import utils.relative
import utils.time
import utils.weekday

/**
 * attachmentClick receives the post's whole attachment list, files and images together, plus the
 * tapped attachment's index in it.
 */
class AttachmentListAdapter(
    val viewModel: StreamViewModel,
    val attachmentClick: (List<AttachmentUI>, Int) -> Unit
) : PagingDataAdapter<PendingPost, ViewHolder>(DIFF_CALLBACK) {
    /** Whether the posts are offered in translation. */
    var translatable = false


    companion object {
        /**
         * One shared instance is passed to PagingDataAdapter to work out which rows changed when
         * new PendingPost pages arrive.
         */
        private val DIFF_CALLBACK = ItemDiffCallback<PendingPost>(14)
    }
    /**
     * The layout resource id doubles as the view type, so onCreateViewHolder compares against it
     * directly; any other item, or a null paging placeholder, falls back to expandable_list.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is AnnouncementDetail -> R.layout.expandable_list
            is AnnouncementDetailState -> R.layout.attachment_expandable
            else -> R.layout.expandable_list
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Paging returns null for placeholders; such a row is left unbound, is not registered with
        // the view model and gets no long-press handler.
        val item = getItem(position) ?: return
        when (holder) {
            is DetailViewHolder -> {
                item as AnnouncementDetail
                holder.binding.state = item
                holder.binding.setState(item)
                holder.binding.primaryButton.isVisible = false
                if (item.attachments.isNotEmpty()) {
                    holder.binding.container.isVisible = true
                    // Example: attachments [pdf, img1, img2] give fileAttachments [pdf] and
                    // imageAttachments [img1, img2]; the file list view is hidden when no files
                    // remain.
                    val fileAttachments = item.attachments.filter { it.fileType != AttachmentFileType.IMAGE }
                    val imageAttachments = item.attachments.filter { it.fileType == AttachmentFileType.IMAGE }
                    holder.binding.attachments.apply {
                        isVisible = fileAttachments.isNotEmpty()
                        setAttachments(fileAttachments)
                        setAttachmentClick(ItemAttachmentClickListener(item, holder.adapter))
                    }
                    holder.binding.recyclerView.apply {
                        isVisible = !imageAttachments.isEmptyOrNull()
                        if (isVisible) {
                            // When the post has images, a fresh adapter and CarouselLayoutManager
                            // replace whatever a recycled row held before.
                            val adapter = AttachmentAdapter { _, attachment -> ItemAttachmentClickListener(item, holder.adapter)(attachment) }
                            adapter.setItems(imageAttachments)
                            this.adapter = adapter
                            layoutManager = CarouselLayoutManager()
                        }
                    }
                    holder.binding.thumbnailView.apply {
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
                            // The index counts positions among all attachments, files included:
                            // with [pdf, img1, img2] the thumbnail img1 gives 1, not 0.
                            val index = item.attachments.indexOf(thumbnail)
                            setOnClickListener(AttachmentIndexClickListener(holder.adapter, item, index, 3))
                        }
                    }
                } else {
                    holder.binding.container.isVisible = false
                }
                holder.binding.notesView.text = item.shortText
                    .takeIf { !item.expanded } ?: item.title
                // Reads the description view's expanded state as it stands before
                // setExpandableText below runs for this item.
                holder.binding.countView.text = holder.itemView.context.getString(R.string.show_more)
                    .takeIf { !holder.binding.descriptionView.isExpanded }
                    ?: holder.itemView.context.getString(R.string.show_less)
                holder.binding.descriptionView.setExpandableText(
                    item.fullText.takeIf { !item.expanded } ?: item.description,
                    true,
                    true,
                    false,
                    HolderCallback(18, holder)
                )
                // The accessibility description copies whatever text setExpandableText left in the
                // view, and the view is hidden when that text is empty.
                holder.binding.descriptionView.contentDescription = holder.binding.descriptionView.text
                holder.binding.descriptionView.isVisible = holder.binding.descriptionView.text.isNotEmpty()

                holder.binding.primaryButton.apply {
                    icon = if(item.expanded) {
                        ContextCompat.getDrawable(holder.binding.root.context, R.drawable.ic_chevron_up_16)
                    } else {
                        ContextCompat.getDrawable(holder.binding.root.context, R.drawable.ic_chevron_down_16)
                    }
                }
                holder.binding.primaryButton.setOnClickListener(ActionClickListener(29, holder.adapter, item))
                holder.binding.footerView.isVisible = item.link.isNotEmpty()
                // Invisible (not gone) while a link is shown, visible otherwise
                holder.binding.secondaryButton.visibility = View.INVISIBLE.takeIf { item.link.isNotEmpty() }.orZero()
                // One listener instance handles taps on the row and its three text views; type 0
                // makes it toggle the notes and description together, and the file attachments
                // when there are any.
                val onClickListener = ItemClickListener(holder, item, 0)
                // The date line stays blank when the date is null or its relative() form is
                // "Unknown"; otherwise it joins weekday and time through stream_date_format.
                val date = holder.itemView.context.getString(
                    R.string.stream_date_format,
                    item.date.weekday(false),
                    item.date.time()
                ).takeIf { item.date.let { it != null && it.relative() != "Unknown" } } ?: ""
                holder.binding.authorView.text = date
                holder.binding.root.setOnClickListener(onClickListener)
                holder.binding.notesView.setOnClickListener(onClickListener)
                holder.binding.descriptionView.setOnClickListener(onClickListener)
                holder.binding.countView.setOnClickListener(onClickListener)
                holder.binding.iconView.isVisible = item.date.isToday()
                // secondaryButton counts as visible only when the link is empty, so a row without
                // a link always shows rootLayout, and a row with a link shows it only on today's
                // date.
                holder.binding.rootLayout.isVisible = item.date.isToday() || holder.binding.secondaryButton.isVisible
                holder.binding.executePendingBindings()
            }
            is ImageGroupViewHolder -> {
                holder.bind(item as AnnouncementDetailState)
            }
        }

        viewModel.addPendingItem(position, item)
        // A long press translates the post, or shows its original again, where translation is offered.
        holder.itemView.setOnLongClickListener { translatable.also { if (it) viewModel.translate(item) } }
    }
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        return if (viewType == R.layout.expandable_list) {
            val binding = ExpandableListBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            binding.viewModel = viewModel
            // The view model and the current user's value are bound once when the row is created,
            // not again on each bind.
            binding.callback = viewModel.currentUser.value
            return DetailViewHolder(this, binding)
        } else {
            val binding = AttachmentExpandableBindingBase.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return ImageGroupViewHolder(this, binding)
        }
    }
}
