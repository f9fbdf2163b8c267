/*
 * Message composer view that inflates its own layout with a text input, a send button, an attach
 * button, and two lists of pending attachments: image cards and file rows. Typed text leaves
 * through onSend, and attach taps leave through onAttach. Item events from both adapters come back
 * through the AttachmentListener overrides and are forwarded to the AttachmentActionListener given
 * to setListener. After each list update, the AttachmentPreviewHelper, which holds the input
 * layout and both lists, is refreshed.
 */
package com.branelor.chat.ui.senderbox

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import attachments.AttachmentActionListener
import app.attachments2.AttachmentAdapter
import app.attachments2.AttachmentCardAdapter
import app.attachments2.AttachmentItemDecoration
import app.attachments2.AttachmentListener
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.chat.R
import com.branelor.chat.ui.models.MessageUI
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import preview.AttachmentPreviewHelper

class SenderCenterBox @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = DEFAULT_FLAGS,
) : ConstraintLayout(context, attrs, defStyle), AttachmentListener {

    /**
     * Null until setListener is called. While it is null, forwarded attachment events and the
     * preview helper's callback are dropped.
     */
    private var listener: AttachmentActionListener? = null
    /**
     * Both adapters take this view as their AttachmentListener, so item actions return through the
     * overrides below.
     */
    private val imageAdapter = AttachmentCardAdapter(this)
    private val documentAdapter = AttachmentAdapter(this)
    private val imagesRecycler: RecyclerView
    private val documentsRecycler: RecyclerView
    private val messageInput: TextInputEditText
    private val sendButton: View

    /** The message input. */
    val text: TextInputEditText get() = messageInput

    /** Sends the typed text; set by the binding. */
    var onSend: ((String) -> Unit)? = null

    /** Opens the attachment picker; set by the binding. */
    var onAttach: (() -> Unit)? = null

    /**
     * The setter copies the value onto sendButton. The initial false is a field initializer that
     * skips the setter, which is why init disables the button itself.
     */
    var isSendEnabled: Boolean = false
        set(value) {
            field = value
            sendButton.isEnabled = value
        }

    var isTranslationAvailable: Boolean = false
    var isTranslating: Boolean = false
    private val attachmentPreviewHelper: AttachmentPreviewHelper

    init {
        // The layout is inflated into this view, and the apply block finds the children on the
        // returned root. Every view val above is assigned only here, so nothing may read them
        // before init finishes.
        inflate(context, R.layout.sender_center_box_layout, this).apply {
            val senderBox: TextInputLayout = findViewById(R.id.sendBox)
            imagesRecycler = findViewById(R.id.imagesRecycler)
            documentsRecycler = findViewById(R.id.documentsRecycler)
            messageInput = findViewById(R.id.messageInput)
            sendButton = findViewById(R.id.sendButton)
            sendButton.isEnabled = false
            sendButton.setOnClickListener {
                // Text is trimmed, so "  hi " is sent as "hi". Blank or whitespace-only text sends
                // nothing and leaves the input unchanged.
                val message = messageInput.text?.toString().orEmpty().trim()
                if (message.isNotEmpty()) {
                    onSend?.invoke(message)
                    // The input is cleared after any non-blank send, even when onSend is null and
                    // nothing received the text.
                    messageInput.setText("")
                }
            }
            val showAttachmentsButton: ImageButton = findViewById(R.id.attachment)
            imagesRecycler.addItemDecoration(AttachmentItemDecoration())
            imagesRecycler.adapter = imageAdapter
            documentsRecycler.adapter = documentAdapter
            showAttachmentsButton.setOnClickListener {
                onAttach?.invoke()
            }
            // The callback reads listener when it runs, so a listener set after construction is
            // still reached.
            attachmentPreviewHelper = AttachmentPreviewHelper(
                senderBox,
                documentsRecycler,
                imagesRecycler
            ) { listener?.showMessageSendActions() }
        }
    }

    override fun onAttachmentDeleted(attachment: AttachmentUI) {
        listener?.onAttachmentDeleted(attachment)
    }

    override fun onAttachmentDownload(attachment: AttachmentUI) {

    }

    override fun showAttachmentOptions(
        message: MessageUI,
        attachment: AttachmentUI,
        isOwnerObserver: Boolean,
    ) {
    }

    override fun openAttachmentPreview(attachment: AttachmentUI) {
        listener?.openAttachmentPreview(attachment)
    }

    override fun onAttachmentRemoved(attachment: AttachmentUI) {
        listener?.onAttachmentRemoved(attachment)
    }

    fun setDocuments(documents: List<AttachmentUI>) {
        documentAdapter.submitList(documents)
        // GONE rather than INVISIBLE, so an empty list takes no room in the layout.
        documentsRecycler.visibility = if (documents.isEmpty()) View.GONE else View.VISIBLE
        // The last index is itemCount - 1, so the newest document stays in view.
        documentsRecycler.scrollToPosition(documentAdapter.itemCount - 1)
        attachmentPreviewHelper.refresh()
    }

    fun setImages(images: List<AttachmentUI>) {
        imageAdapter.submitList(images)
        imagesRecycler.visibility = if (images.isEmpty()) GONE else VISIBLE
        // As with documents, scrolling to the last index keeps the last image card visible.
        imagesRecycler.scrollToPosition(imageAdapter.itemCount - 1)
        attachmentPreviewHelper.refresh()
    }

    /** Images show as cards, other files as rows. */
    fun setAttachments(attachments: List<AttachmentUI>) {
        // Attachments are split by MIME prefix: "image/png" becomes a card and "application/pdf" a
        // row. The check is case-sensitive, so "IMAGE/PNG" counts as a document. Each call
        // replaces both lists and refreshes the helper twice.
        setImages(attachments.filter { it.mimeType.startsWith("image/") })
        setDocuments(attachments.filterNot { it.mimeType.startsWith("image/") })
    }

    /** Attachments taken off the message are no longer shown. */
    fun setRemovedAttachments(attachments: List<AttachmentUI>) {
        // List minus set drops every element equal to one in the set: images [a, b] with removed
        // {b} become [a]. Removed items that are not shown change nothing.
        setImages(imageAdapter.currentList - attachments.toSet())
        setDocuments(documentAdapter.currentList - attachments.toSet())
    }

    /** A touch on the input's flag icon is the input's own. */
    fun onInputTouch(view: View, event: MotionEvent): Boolean = false

    fun setListener(l: AttachmentActionListener) {
        listener = l
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
