/*
 * Binds an AnnouncementDetailState onto the views of an AnnouncementDetailFragment each time the
 * binder is invoked. Attachments are split by file type. Non-image files go to the fragment's file
 * adapter. Images fill a carousel and a rounded thumbnail of the first image. Every attachment tap
 * goes through AnnouncementDetailClickHandler with type 1, which opens the viewer at that
 * attachment. The body, subtitle and toolbar listeners are set again on every call, so each new
 * state replaces the previous rendering.
 */
package announcementdetail

import android.view.View
import app.notifications.preferences.ToolbarNavClickListener
import attachments.AttachmentAdapter
import com.branelor.rooms.streams.ui.announcements.AnnouncementDetailFragment
import announcements.AnnouncementDetailState
import common.DimenUtils
import ui.ListEmptyCheck
import com.branelor.attachments.ui.models.AttachmentFileType
import com.bumptech.glide.Glide
import com.google.android.material.carousel.CarouselLayoutManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class AnnouncementDetailBinder(private val fragment: AnnouncementDetailFragment) : Function1<Any, Unit> {

    override fun invoke(item: Any) {

        // Invoking with anything other than an AnnouncementDetailState throws ClassCastException
        // here.
        val state = item as AnnouncementDetailState
        with (fragment.binding) {
            scrollView.visibility = View.VISIBLE

            setItem(state)

            if (state.attachments.isNotEmpty()) {
                container.visibility = View.VISIBLE

                // The two filters split attachments by fileType and keep input order; two images
                // and one other file give photos of size 2 and files of size 1.
                val files = state.attachments.filter { it.fileType != AttachmentFileType.IMAGE }
                val photos = state.attachments.filter { it.fileType == AttachmentFileType.IMAGE }

                // With no non-image files the adapter is not touched, so it keeps whatever list it
                // held before.
                if (files.isNotEmpty()) {
                    fragment.fileAdapter.attachments = files
                    fragment.fileAdapter.notifyDataSetChanged()
                    // A new click handler is assigned on each bind.
                    fragment.fileAdapter.onAttachmentClick = AnnouncementDetailClickHandler(fragment, 1)
                }

                fragment.binding.recyclerView.apply {
                    visibility = if (!ListEmptyCheck.isEmpty(photos)) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                    if (visibility == View.VISIBLE) {
                        // When photos exist, each bind builds a new adapter and
                        // CarouselLayoutManager rather than updating the old ones.
                        val adapter = AttachmentAdapter { _, attachment -> AnnouncementDetailClickHandler(fragment, 1)(attachment) }
                        adapter.setItems(photos)
                        this.adapter = adapter
                        layoutManager = CarouselLayoutManager()
                    }
                }

                fragment.binding.avatarView.apply {
                    // Only the first image is previewed here; with three photos the thumbnail
                    // shows photos[0] while the carousel lists all three.
                    visibility = if (photos.firstOrNull() != null) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                    if (photos.firstOrNull() != null) {
                        var photo = photos.firstOrNull()

                        // CenterCrop runs before RoundedCorners, so the corners are cut from the
                        // cropped bitmap with an 8 dp radius converted to pixels.
                        Glide
                            .with(this)
                            .load(photo?.url)
                            .transform(CenterCrop(), RoundedCorners(DimenUtils.dpToPx(8)))
                            .into(this)

                        // The listener captures the same first photo that was loaded, so a tap
                        // opens the viewer on that image.
                        setOnClickListener { AnnouncementDetailClickHandler(fragment, 1)(photo!!) }
                    }

                }

            } else {
                // Only the container is hidden; the carousel and thumbnail inside it keep their
                // last visibility.
                container.visibility = View.GONE
            }

            // This visibility depends only on whether googleClassroomLink is non-empty.
            imageView.visibility = if (state.googleClassroomLink.isNotEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // This visibility follows the same test as the container above, so both appear or
            // vanish together.
            attachments.visibility = if (state.attachments.isNotEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }

            fragment.renderContent(state.body)

            // a non-empty override on the fragment replaces the state's suffix
            setSubtitle(if (state.subtitleSuffix == null || state.subtitleSuffix.isEmpty()) state.subtitle
                else state.subtitle + " | " + (if (fragment.subtitleSuffixOverride.isEmpty()) state.subtitleSuffix else fragment.subtitleSuffixOverride))


            // The menu listener is rebuilt with this state, so menu actions act on the
            // announcement just bound.
            toolbar.setOnMenuItemClickListener(AnnouncementDetailMenuListener(fragment, state))
            toolbar.setNavigationOnClickListener(ToolbarNavClickListener(3, fragment))

        }

    }

}
