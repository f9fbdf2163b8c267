/*
 * Shows paged announcements in a RecyclerView. Each row's data-binding layout is inflated once
 * with the shared view model. It is then filled per position from the loaded AnnouncementItemUI:
 * author, time, attachments, unread badge, class, wards and HTML text. Rows are diffed by
 * ItemDiffCallback built with 8, and a tap on a row goes to an AttachmentClickListener.
 */
package app.announcements

import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.paging.PagingDataAdapter
import app.databinding.ItemAnnouncementBinding
import diff.ItemDiffCallback
import app.extensions.isNotZero
import app.text.htmlToSpanned
import com.branelor.notification.center.R
import images.loadAvatar
import notificationcenter.NotificationCenterViewModel
import com.branelor.notification.center.ui.models.AnnouncementItemUI
import app.ui.attachments.AttachmentClickListener

class AnnouncementAdapter(
    val viewModel: NotificationCenterViewModel
) : PagingDataAdapter<AnnouncementItemUI, AnnouncementViewHolder>(
    DIFF_CALLBACK
) {

    /** The row last tapped. */
    val selection = RowSelection()

    /** The loaded item at [position], or null where there is none. */
    fun getItemOrNull(position: Int): AnnouncementItemUI? = if (position in 0 until itemCount) peek(position) else null

    companion object {
        val DIFF_CALLBACK =
            ItemDiffCallback<AnnouncementItemUI>(8)

    }

    /**
     * getItem returns null for a position not loaded yet. The row is then left unbound and may
     * still show a recycled item until the data arrives.
     */
    override fun onBindViewHolder(holder: AnnouncementViewHolder, position: Int) {
        getItem(position)?.let { item ->
            val announcement = item
            with(holder.binding) {
                ivAvatar.loadAvatar(announcement.author.avatarUrl, announcement.author.fullName)
                ivAvatar.contentDescription = announcement.author.fullName

                name.text = announcement.author.fullName
                name.contentDescription = announcement.author.fullName

                postTime.text = announcement.publishedAt
                postTime.contentDescription = announcement.publishedAt

                // When isNotZero is false the count is hidden, but its quantity text is still set
                // from the same number.
                attachmentCount.isVisible = announcement.attachmentCount.isNotZero()
                attachmentCount.text = attachmentCount.resources.getQuantityString(
                    R.plurals.plural_attachment,
                    announcement.attachmentCount,
                    announcement.attachmentCount
                )

                // The unread badge shows only while the announcement is unseen.
                tvBadge.isVisible = !announcement.seen

                val className = holder.itemView.context.getString(
                    R.string.my_ward_plural_class,
                    announcement.className
                )
                className.also {
                    classTxt.text = it
                }

                // With no wards, studentTxt is cleared, so a recycled row keeps no old name.
                var studentName = ""
                announcement.wards.firstOrNull()?.let { student ->
                    studentName = holder.itemView.context.getString(R.string.my_ward_plural_item, student.firstName)
                }
                studentTxt.text = studentName

                // The extra-ward label shows only with two or more wards and counts the wards
                // after the first, e.g. 3 wards give "2".
                multi.isVisible = announcement.wards.size > 1
                multi.text =
                    multi.resources.getString(R.string.items_and_ott, (announcement.wards.size - 1).toString())

                // From API 24 the text goes through htmlToSpanned, and older devices use the
                // one-argument Html.fromHtml.
                val content = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    htmlToSpanned(announcement.content)
                } else {
                    Html.fromHtml(announcement.content)
                }
                text.text = content

                val onAttachmentClick = AttachmentClickListener(announcement, holder, item.wards.size, holder.binding)
                root.setOnClickListener(onAttachmentClick)
                // Applies binding changes now instead of on the next frame, so the row is measured
                // with this item's data.
                executePendingBindings()
            }
        }
    }

    /**
     * attachToParent is false because RecyclerView adds the view itself. The binding gets the
     * adapter's view model before the holder wraps it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnnouncementViewHolder {
        return AnnouncementViewHolder(
            this,
            ItemAnnouncementBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).apply {
                viewModel = this@AnnouncementAdapter.viewModel
            }

        )
    }
}
