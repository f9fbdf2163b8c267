/*
 * An abstract document-row binding and its concrete implementation, which finds the inflated
 * layout's views by id and writes the attachment's file name into primaryView. Setting attachment
 * calls invalidateAll, which marks both dirty bits and requests a rebind. executeBindings then
 * takes and clears the flags under a lock before it touches any view.
 */
package app.attachments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.chat.R

/**
 * Binding of item_attachment_document: a document row, its name ([primaryView]) and remove action
 * ([secondaryView]).
 */
abstract class AttachmentItemBinding(
    root: View,
    @JvmField val primaryView: TextView,
    @JvmField val secondaryView: ImageButton
) : ViewDataBinding(null, root, 0) {

    var attachment: AttachmentUI? = null
        set(value) {
            field = value
            invalidateAll()
        }

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AttachmentItemBinding =
            AttachmentItemBindingImpl(inflater.inflate(R.layout.item_attachment_document, parent, attachToParent))
    }
}

class AttachmentItemBindingImpl private constructor(root: View, bindings: Array<Any?>) :
    AttachmentItemBinding(root, bindings[1] as TextView, bindings[2] as ImageButton) {

    /** Bit 0 is the attachment, bit 1 the initial full bind. */
    private var dirtyFlags: Long = -1L

    /**
     * mapBindings fills 3 slots: slot 0 is the root, and slots 1 and 2 come from sViewsWithIds.
     */
    constructor(root: View) : this(root, mapBindings(null, root, 3, null, sViewsWithIds))

    init {
        (bindings[0] as View).tag = null
        setRootTag(root)
        // Marks a full first bind as pending, so the name is written even if attachment is never
        // set.
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) { dirtyFlags = 0x3L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirtyFlags != 0L }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        val pending: Long
        synchronized(this) {
            pending = dirtyFlags
            dirtyFlags = 0L
        }
        // Any set bit writes the name; a null attachment clears the text.
        if ((pending and 0x3L) != 0L) {
            primaryView.text = attachment?.fileName
        }
    }

    companion object {
        private val sViewsWithIds = android.util.SparseIntArray().apply {
            put(R.id.primaryView, 1)
            put(R.id.secondaryView, 2)
        }
    }
}
