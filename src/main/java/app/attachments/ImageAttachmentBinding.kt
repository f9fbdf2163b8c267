/*
 * Builds the binding for an image bubble from attachment_image. The public constructor maps the
 * inflated tree into a six-slot array with mapBindings, and the private constructor casts slots 1
 * to 5 into the image, timestamp, two option buttons and flag icon. The bubble has two option
 * buttons, optionsButton and bOptionsSent, each at its own slot. As in the file bubble, the
 * data-binding overrides accept no variable and bind nothing, so the holder fills the views
 * directly.
 */
package app.attachments

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.R
import com.branelor.attachments.ui.models.AttachmentUI

/**
 * Binding of attachment_image: an image bubble in a message. The layout has no binding expressions; [attachment]
 * is the bubble's attachment.
 */
class ImageAttachmentBinding private constructor(
    root: View,
    bindings: Array<Any?>,
    @JvmField val imageViewAttachment: ImageView = bindings[1] as ImageView,
    @JvmField val timestamp: TextView = bindings[2] as TextView,
    @JvmField val optionsButton: ImageButton = bindings[3] as ImageButton,
    @JvmField val bOptionsSent: ImageButton = bindings[4] as ImageButton,
    @JvmField val ivFlaggedIcon: ImageView = bindings[5] as ImageView
) : ViewDataBinding(null, root, 0) {

    /**
     * Six slots: slot 0 plus indices 1 to 5 from viewsWithIds.
     */
    constructor(root: View) : this(root, ViewDataBinding.mapBindings(null, root, 6, null, viewsWithIds))

    var attachment: AttachmentUI? = null

    /**
     * Leaves the root tagged with this binding once slot 0's tag is cleared.
     */
    init {
        (bindings[0] as View).tag = null
        setRootTag(root)
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun invalidateAll() = requestRebind()

    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() = Unit

    companion object {
        /**
         * Slot numbers here must match the casts in the private constructor's defaults.
         */
        private val viewsWithIds = SparseIntArray().apply {
            put(R.id.imageViewAttachment, 1)
            put(R.id.timestamp, 2)
            put(R.id.optionsButton, 3)
            put(R.id.bOptionsSent, 4)
            put(R.id.ivFlaggedIcon, 5)
        }

        /**
         * Inflates attachment_image and maps the new tree in one call.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ImageAttachmentBinding {
            return ImageAttachmentBinding(inflater.inflate(R.layout.attachment_image, parent, attachToParent))
        }
    }
}
