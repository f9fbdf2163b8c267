/*
 * Wraps an inflated attachment_file view tree in a binding that holds typed view fields but binds
 * no data. The public constructor has ViewDataBinding.mapBindings walk the root and fill a
 * seven-slot array, putting each view whose id is in viewsWithIds at its mapped index. The private
 * constructor then casts slots 1 to 6 into the fields. Slot 0 is not in viewsWithIds; it is the
 * view whose tag init clears. setVariable rejects every variable and executeBindings does nothing,
 * so callers set text, icons and listeners on the fields themselves.
 */
package app.attachments

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.R
import com.branelor.attachments.ui.models.AttachmentUI
import com.google.android.material.card.MaterialCardView

/**
 * Binding of attachment_file: a file bubble in a message. The layout has no binding expressions; [attachment]
 * is the bubble's attachment.
 */
class FileAttachmentBinding private constructor(
    root: View,
    bindings: Array<Any?>,
    @JvmField val attachmentCard: MaterialCardView = bindings[1] as MaterialCardView,
    @JvmField val attachmentContainer: LinearLayout = bindings[2] as LinearLayout,
    @JvmField val fileNameText: TextView = bindings[3] as TextView,
    @JvmField val timestamp: TextView = bindings[4] as TextView,
    @JvmField val optionsButton: ImageButton = bindings[5] as ImageButton,
    @JvmField val ivFlaggedIcon: ImageView = bindings[6] as ImageView
) : ViewDataBinding(null, root, 0) {

    /**
     * The size 7 has to cover every index in viewsWithIds, which runs up to 6.
     */
    constructor(root: View) : this(root, ViewDataBinding.mapBindings(null, root, 7, null, viewsWithIds))

    /**
     * A plain property, not a bindable variable, so setting it starts no rebind and changes no
     * view.
     */
    var attachment: AttachmentUI? = null

    /**
     * Clearing slot 0's tag before setRootTag leaves the root tagged with this binding, so the
     * binding can be found again from the inflated view.
     */
    init {
        (bindings[0] as View).tag = null
        setRootTag(root)
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    /**
     * The rebind this schedules ends in the empty executeBindings, so no view changes.
     */
    override fun invalidateAll() = requestRebind()

    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() = Unit

    companion object {
        /**
         * Maps each layout id to its slot in the bindings array; a view whose id is missing here
         * is not captured.
         */
        private val viewsWithIds = SparseIntArray().apply {
            put(R.id.attachmentCard, 1)
            put(R.id.attachmentContainer, 2)
            put(R.id.fileNameText, 3)
            put(R.id.timestamp, 4)
            put(R.id.optionsButton, 5)
            put(R.id.ivFlaggedIcon, 6)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FileAttachmentBinding {
            return FileAttachmentBinding(inflater.inflate(R.layout.attachment_file, parent, attachToParent))
        }
    }
}
