package com.branelor.rooms.streams.ui.announcements

import announcementdetail.AnnouncementDetailBinder
import announcementdetail.AnnouncementDetailClickHandler
import listeners.AnnouncementDetailListener
import app.databinding.media.MediaDetailsBindingBase
import app.ui.attachments.AttachmentAdapter
import android.content.DialogInterface
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.branelor.rooms.streams.R
import dagger.hilt.android.AndroidEntryPoint
import linkmovement.LinkClickMovementMethod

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

    /** Told when the detail closes: true when it closed on an error. */
    var resultListener: AnnouncementDetailListener? = null

    /** The label shown while the body is a translation. */
    val translatedBy: View get() = binding.root.findViewById(R.id.translated_by)

    /** Replaces the subtitle's suffix when not empty. */
    var subtitleSuffixOverride = ""

    fun viewModel() = detailViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set before the dialog is built, which happens after onCreate.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
        fileAdapter = AttachmentAdapter()
        // The id survives the dialog's recreation in its arguments.
        arguments?.getString("announcementId")?.let { announcementId = it }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding =
            MediaDetailsBindingBase.inflate(layoutInflater, container, false)
        // The first binding pass runs now, so the views set up below keep their state.
        binding.executePendingBindings()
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
        binding.attachments.adapter = fileAdapter
        // The menu: translate, and the original once translated.
        binding.toolbar.menu.add(0, R.id.announcement_translate, 0, R.string.announcement_translate)
        binding.toolbar.menu.add(0, R.id.announcement_show_original, 1, R.string.announcement_show_original).isVisible = false
        // Starts hidden; showOriginal hides it again when a translation is undone.
        translatedBy.visibility = View.GONE
        detailViewModel.announcementGone.observe(viewLifecycleOwner, AnnouncementDetailClickHandler(this, 0)::invoke)
        detailViewModel.content.observe(
            viewLifecycleOwner,
            AnnouncementDetailBinder(this)::invoke,
        )
        detailViewModel.translation.observe(viewLifecycleOwner, AnnouncementDetailClickHandler(this, 2)::invoke)
        detailViewModel.error.observe(viewLifecycleOwner, AnnouncementErrorHandler(this))
    }

    /**
     * Closes any open child dialog first, then this one.
     */
    override fun onCancel(dialog: DialogInterface) {
        currentDialog?.onAnnouncementDetailDismissed(false)
        dismiss()
    }

    /** However it closes, the opener forgets the announcement. */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        resultListener?.onAnnouncementDetailDismissed(false)
    }

    /** Shows the announcement's [body], which the original returns to after a translation. */
    fun renderContent(body: String) {
        announcementBody = body
        setHtmlBody(body)
    }

    /** Shows [text] (a translation) in place of the body. */
    fun showText(text: String) = setHtmlBody(text)

    // Restores the menu to its untranslated state and shows the given body.
    fun showOriginal(body: String) {
        // Relies on menu order: item 0 is shown and item 1 hidden.
        binding.toolbar.menu.getItem(0).isVisible = true
        binding.toolbar.menu.getItem(1).isVisible = false
        translatedBy.visibility = View.GONE
        setHtmlBody(body)
    }

    fun setHtmlBody(body: String) {
        binding.textView.text =
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                Html.fromHtml(body, Html.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(body)
            }

        // Link taps on the body go to the listener, which needs this movement method.
        val movementMethod = LinkClickMovementMethod()
        movementMethod.onLinkClick = AnnouncementLinkClickListener(this)
        binding.textView.movementMethod = movementMethod
    }

    companion object {
        /**
         * Opens the detail of [announcementId] over the screen whose fragment manager is [fm];
         * [listener] is told when it closes.
         */
        fun createAnnouncementDetailFragment(fm: FragmentManager, announcementId: String, listener: AnnouncementDetailListener, source: String?, extras: Bundle?) =
            AnnouncementDetailFragment().apply {
                arguments = Bundle(extras ?: Bundle()).apply { putString("announcementId", announcementId) }
                this.announcementId = announcementId
                announcementSource = source
                resultListener = listener
                show(fm, "AnnouncementDetailFragment")
            }
    }
}
