/*
 * Row holder carrying only the item view and a click callback.
 */
package attachments

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.branelor.attachments.ui.models.AttachmentUI

class AttachmentViewHolder(
    itemView: View,
    val clickListener: (AttachmentViewHolder, AttachmentUI) -> Unit
) : RecyclerView.ViewHolder(itemView) {
}
