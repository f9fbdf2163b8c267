/*
 * Binds one attachment card's image. The constructor maps the card's views into a three-slot
 * array, and init clears their tags and schedules a first pass. executeBindings then loads the
 * attachment's url with Glide, centre-cropped with rounded corners and a placeholder. A dirtyFlags
 * bit mask, guarded by the instance lock, records which bindings must rerun.
 */
package app.attachments

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import utils.dpToPx
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

public class AttachmentItemBindingImpl2 private constructor(
    view: View,
    bindings: Array<Any?>
) : AttachmentCardBinding(
    view,
    bindings[2] as View,
    bindings[1] as ImageView
) {

    public var dirtyFlags: Long = -1L

    public constructor(view: View) : this(
        view,
        ViewDataBinding.mapBindings(null, view, 0x3, null, viewIdToIndex)
    )

    init {
        imageView.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        setRootTag(view)
        // Setting bit 0x2 makes the first pass match the 0x3 mask, so it runs even before an
        // attachment is set.
        synchronized(this) { dirtyFlags = 0x2L }
        requestRebind()
    }
    override fun hasPendingBindings(): Boolean {
        return synchronized(this) { dirtyFlags.takeIf { it != 0L } != null }
    }

    override fun executeBindings() {
        val pending: Long
        // Flags are read and cleared together under the lock, so a change flagged during this pass
        // leaves a fresh bit for the next one.
        synchronized(this) {
            pending = dirtyFlags
            dirtyFlags = 0x0L
        }
        val item = attachment
        var url: String? = null
        var fileName: String? = null
        // With no attachment, url and fileName stay null. Glide then shows the placeholder, and
        // the content description is set to null.
        if ((pending and 0x3L) != 0L && item != null) {
            url = item.url
            fileName = item.fileName
        }
        if ((pending and 0x3L) != 0L) {
            if (getBuildSdkInt() >= 4) {
                imageView.contentDescription = fileName
            }
            Glide.with(imageView.context)
                .load(url)
                .transform(CenterCrop(), RoundedCorners(dpToPx(8)))
                .placeholder(ContextCompat.getDrawable(imageView.context, 2131231239))
                .into(imageView)
        }
    }

    /**
     * No observed field is tracked, so no field change marks this binding dirty.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    companion object {
        val viewIdToIndex = SparseIntArray()

        init {
            // view id -> index in the mapped bindings array
            viewIdToIndex.put(2131361989, 2)
        }
    }


}
