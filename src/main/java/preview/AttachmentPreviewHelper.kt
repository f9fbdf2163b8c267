package preview

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout

/**
 * Keeps the sender box's attachment rows in step with the input: [onAttachmentsShown] runs on
 * each refresh while a row shows attachments.
 */
class AttachmentPreviewHelper(
    private val senderBox: TextInputLayout,
    private val documentsRecycler: RecyclerView,
    private val imagesRecycler: RecyclerView,
    private val onAttachmentsShown: () -> Unit
) {
    fun refresh() {
        // Either row being visible is enough; the callback runs once per refresh, and never while
        // both rows are hidden.
        if (documentsRecycler.visibility == View.VISIBLE || imagesRecycler.visibility == View.VISIBLE) {
            onAttachmentsShown()
        }
    }
}
