/*
 * Binds the audio attachment bubble by view ids only. The constructor maps eight slots from the
 * layout, the root plus seven views, and the defaulted constructor parameters take each view from
 * that array. No binding ever runs: executeBindings does nothing and hasPendingBindings is always
 * false, so callers must fill the views themselves.
 */
package app.attachments

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.ToggleButton
import androidx.databinding.ViewDataBinding
import app.R
import com.branelor.attachments.ui.models.AttachmentUI
import com.google.android.material.card.MaterialCardView

/**
 * Binding of attachment_audio: an audio bubble with its player in a message. The layout has no binding expressions; [attachment]
 * is the bubble's attachment.
 */
class AudioAttachmentBinding private constructor(
    root: View,
    bindings: Array<Any?>,
    @JvmField val attachmentCard: MaterialCardView = bindings[1] as MaterialCardView,
    @JvmField val attachmentContainer: LinearLayout = bindings[2] as LinearLayout,
    @JvmField val playPauseToggle: ToggleButton = bindings[3] as ToggleButton,
    @JvmField val audioSeekBar: SeekBar = bindings[4] as SeekBar,
    @JvmField val timestamp: TextView = bindings[5] as TextView,
    @JvmField val optionsButton: ImageButton = bindings[6] as ImageButton,
    @JvmField val ivFlaggedIcon: ImageView = bindings[7] as ImageView
) : ViewDataBinding(null, root, 0) {

    /**
     * mapBindings puts the root in slot 0 and slots 1 to 7 from viewsWithIds; a view missing from
     * the layout leaves null there, and its cast then throws during construction.
     */
    constructor(root: View) : this(root, ViewDataBinding.mapBindings(null, root, 8, null, viewsWithIds))

    /**
     * Only stored; setting it requests no rebind and changes no view.
     */
    var attachment: AttachmentUI? = null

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
        private val viewsWithIds = SparseIntArray().apply {
            put(R.id.attachmentCard, 1)
            put(R.id.attachmentContainer, 2)
            put(R.id.attachment_audio_play_pause_toggle_button, 3)
            put(R.id.audioSeekBar, 4)
            put(R.id.timestamp, 5)
            put(R.id.optionsButton, 6)
            put(R.id.ivFlaggedIcon, 7)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AudioAttachmentBinding {
            return AudioAttachmentBinding(inflater.inflate(R.layout.attachment_audio, parent, attachToParent))
        }
    }
}
