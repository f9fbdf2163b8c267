package com.branelor.rooms.streams.ui.announcements

import I9.AnnouncementDetailBinder
import I9.AnnouncementDetailClickHandler
import I9.AnnouncementDetailListener
import I9.AnnouncementDetailViewModel
import I9.AnnouncementErrorHandler
import K9.MediaDetailsBindingBase
import O3.AttachmentAdapter
import Te.AnnouncementLinkClickListener
import android.content.DialogInterface
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.branelor.rooms.streams.R
import dagger.hilt.android.AndroidEntryPoint
import m5.ParentViewModel
import tg.LinkClickMovementMethod

@AndroidEntryPoint
class AnnouncementDetailFragment : Hilt_AnnouncementDetailFragment() {
    /**
     * Scoped to the parent fragment, so this shares the parent's instance; requireParentFragment
     * throws if this fragment is not nested in another.
     */
    private val parentViewModel: ParentViewModel by viewModels({ requireParentFragment() })

    lateinit var binding: MediaDetailsBindingBase

    val detailViewModel: AnnouncementDetailViewModel by viewModels()
    var announcementId: String = ""
    var announcementSource: String? = null
    var announcementBody: String = ""
    var currentDialog: AnnouncementDetailListener? = null
    lateinit var fileAdapter: AttachmentAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set before the dialog is built, which happens after onCreate.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
        fileAdapter = AttachmentAdapter()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding =
            MediaDetailsBindingBase.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // announcementId and announcementSource must be assigned before the view is created,
        // because they are read here.
        detailViewModel.load(announcementId, announcementSource)
        parentViewModel.setLoading(false)
        binding.attachmentList.adapter = fileAdapter
        // Starts hidden; showOriginal hides it again when a translation is undone.
        binding.translatedBy.visibility = View.GONE
        detailViewModel.state.observe(viewLifecycleOwner, AnnouncementDetailClickHandler(this))
        detailViewModel.content.observe(
            viewLifecycleOwner,
            AnnouncementDetailBinder(this),
        )
        detailViewModel.error.observe(viewLifecycleOwner, AnnouncementErrorHandler(this))
    }

    /**
     * Closes any open child dialog first, then this one.
     */
    override fun onCancel(dialog: DialogInterface) {
        currentDialog?.dismiss(false)
        dismiss()
    }

    // Restores the menu to its untranslated state and shows the given body.
    fun showOriginal(body: String) {
        // Relies on menu order: item 0 is shown and item 1 hidden.
        binding.toolbar.menu.getItem(0).isVisible = true
        binding.toolbar.menu.getItem(1).isVisible = false
        binding.translatedBy.visibility = View.GONE
        setHtmlBody(body)
    }

    fun setHtmlBody(body: String) {
        binding.titleView.text =
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                Html.fromHtml(body, Html.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(body)
            }

        // Link taps on the body go to the listener, which needs this movement method.
        val movementMethod = LinkClickMovementMethod()
        movementMethod.linkClickListener = AnnouncementLinkClickListener(this)
        binding.titleView.movementMethod = movementMethod
    }
}
