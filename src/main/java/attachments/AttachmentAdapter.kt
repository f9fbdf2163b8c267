/*
 * Shows attachment images in a RecyclerView. onCreateViewHolder inflates each row and gives its
 * holder a lambda that forwards to the adapter's clickListener. onBindViewHolder loads the item's
 * url with Glide, rounds the image mask and routes row clicks through that holder lambda. setItems
 * replaces the whole backing list.
 */
package attachments

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.branelor.attachments.ui.models.AttachmentUI
import com.bumptech.glide.Glide
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.shape.ShapeAppearanceModel
import app.R
import utils.dpToPx

class AttachmentAdapter(val clickListener: (AttachmentViewHolder, AttachmentUI) -> Unit) :
    RecyclerView.Adapter<AttachmentViewHolder>() {
    private val singleSelect = true
    private val attachments = arrayListOf<AttachmentUI>()

    override fun getItemCount(): Int = attachments.size

    override fun onBindViewHolder(holder: AttachmentViewHolder, position: Int) {
        val attachment = attachments[position]
        with(holder.itemView) {
            val ivImage = findViewById<ImageView>(R.id.iv_image)
            val mskImage = findViewById<MaskableFrameLayout>(R.id.msk_image)
            // Each bind builds a fresh shape with 8 dp on every corner, so recycled rows all get
            // the same rounding.
            val shape = ShapeAppearanceModel().toBuilder().setAllCornerSizes(dpToPx(8).toFloat()).build()
            mskImage.shapeAppearanceModel = shape
            Glide.with(ivImage).load(attachment.url).into(ivImage)
            // The click passes the item captured at bind time, and rebinding a recycled row
            // replaces the listener.
            setOnClickListener { holder.clickListener(holder, attachment) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.view_item_attachment, parent, false)
        return AttachmentViewHolder(view) { viewHolder, item ->
            clickListener(viewHolder, item)
        }
    }

    fun setItems(list: List<AttachmentUI>) {
        val oldSize = attachments.size
        attachments.clear()
        notifyItemRangeRemoved(0, oldSize)
        attachments.addAll(list)
        // The old items are reported as removed and every new item as inserted, so a list
        // replacing a non-empty one keeps the RecyclerView's count in step.
        notifyItemRangeInserted(0, list.size)
    }
}
