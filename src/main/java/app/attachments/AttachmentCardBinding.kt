/*
 * An abstract binding for the attachment card. The subclass passes in the views, cardView is
 * simply the root, and setting attachment requests a rebind. It declares no binding variables, so
 * setVariable always reports them as unknown. inflate builds the concrete
 * AttachmentItemBindingImpl2.
 */
package app.attachments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.chat.R

/**
 * Binding of attachment_card: an image card (the root, [cardView]) with its remove action.
 */
abstract class AttachmentCardBinding(
    root: View,
    @JvmField val actionView: View,
    @JvmField val imageView: ImageView
) : ViewDataBinding(null, root, 0) {

    @JvmField
    val cardView: View = root

    var attachment: AttachmentUI? = null
        set(value) {
            field = value
            invalidateAll()
        }

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun invalidateAll() = requestRebind()

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AttachmentCardBinding =
            AttachmentItemBindingImpl2(inflater.inflate(R.layout.attachment_card, parent, attachToParent))
    }
}
