/*
 * Fills a file-upload question row. It binds the SectionItem, writes the numbered caption, styles
 * the action button with the brand color and shows the view model's selected and total counts. The
 * files already attached are listed through an AttachmentAdapter. After a submit attempt, the row
 * is highlighted when its SectionKey is in the view model's list of entries missing an answer.
 */
package app.ui.section

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import app.R
import app.attachments.ui.AttachmentAdapter
import com.branelor.attachments.ui.models.AttachmentFileType
import com.branelor.attachments.ui.models.AttachmentUI
import java.net.URLConnection
import models.FilesQuestion
import app.binding.layouts.ListBindingBase
import app.binding.layouts.ListItemBinding
import app.language.viewmodel.ClickListenerByIndex
import base.BindingViewHolder
import drawables.DrawableLoader
import extensions.hasText
import extensions.isPresent
import viewmodel.AttachmentViewModel
import viewmodel.SectionKey
import models.HeaderEntry
import models.SectionItem

@SuppressLint("UnknownNullness")
class FilesQuestionViewHolder(val binding: ListBindingBase, val viewModel: AttachmentViewModel) :
    BindingViewHolder(binding) {

    companion object {
        const val INITIAL_COUNT = 0
    }

    /**
     * Binds the section item to the ListItem.
     */
    @SuppressLint("SetTextI18n")
    fun bind(item: SectionItem, brandColor: String) {
        val viewModel = viewModel
        (binding as ListItemBinding).model = item
        // Applying the bindings at once lets the lines below override the views the layout binds.
        binding.invalidateAll()
        binding.executePendingBindings()
        val attachmentList = viewModel.formPages.value

        // Count the non-header items
        val position = attachmentList.count { it !is HeaderEntry }
        val string = itemView.context.getString(R.string.formatted)
        // For example, five formPages entries, one of them a HeaderEntry, put 4 into the formatted
        // caption.
        binding.captionView.text = String.format(string, item.title, position)

        // Show the section indicator for visible items with a limit
        if (!item.hidden && item.limit.isPresent) {
            binding.spaceView.visibility = View.VISIBLE
        } else {
            binding.spaceView.visibility = View.GONE
        }

        if (brandColor.hasText()) {
            binding.captionView.setTextColor(Color.parseColor(brandColor))
            binding.actionButton.setBackgroundColor(Color.parseColor(brandColor))
            binding.actionButton.setTextColor(Color.WHITE)
        }

        // The counts come from the view model, not from this item, so every file question row
        // bound from the same view model shows the same pair.
        binding.extraText.text = binding.root.context.getString(
            R.string.item_count,
            viewModel.selectedCount,
            viewModel.totalCount
        )
        binding.actionButton.setOnClickListener(ClickListenerByIndex(25, this))
        // The files attached so far, each with its button that takes it off.
        binding.itemList.adapter = AttachmentAdapter(viewModel, bindingAdapterPosition).apply {
            // Only a FilesQuestion carries files, so any other SectionItem gives an empty list.
            // The MIME type is guessed from the file name alone; an unknown extension yields null,
            // which orEmpty turns into an empty string before it reaches fromMimeType.
            submitList((item as? FilesQuestion)?.files.orEmpty().map { file ->
                val mimeType = URLConnection.guessContentTypeFromName(file.name).orEmpty()
                AttachmentUI(file.path, fileName = file.name, mimeType = mimeType, fileType = AttachmentFileType.fromMimeType(mimeType), fileSize = file.length())
            })
        }
        val keys = viewModel.attemptToSubmitForm.value
        // With no submit attempted yet, the value is null and the highlight keeps its last state.
        if (keys != null) {
            if (keys.contains(SectionKey(item, bindingAdapterPosition))) {
                if (brandColor.hasText()) {
                    binding.captionView.setTextColor(Color.parseColor(brandColor))
                }

                binding.backgroundView.visibility = View.VISIBLE
                binding.content.background =
                    DrawableLoader.getDrawable(binding.root.context, R.drawable.drawable_rect)
            } else {
                binding.backgroundView.visibility = View.GONE
                binding.content.background = null
            }
        }
    }
}
