/*
 * Provides typed access to an attachment row's four views: a file type icon, the file name, the
 * file size and a remove icon. The row is inflated detached and attached to a parent only on
 * request. bind then looks up the four views by id in order and throws naming the first absent
 * one, so every returned binding has non-null fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.branelor.attachments.R;

/**
 * View binding of list_item_attachment (an AttachmentAdapter row).
 */
public final class ListItemAttachmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView attachmentFileTypeImageView;

    @NonNull
    public final TextView attachmentFileNameTextView;

    @NonNull
    public final TextView attachmentFileSizeTextView;

    @NonNull
    public final ImageView removeAttachmentImageView;

    private ListItemAttachmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView attachmentFileTypeImageView, @NonNull TextView attachmentFileNameTextView, @NonNull TextView attachmentFileSizeTextView, @NonNull ImageView removeAttachmentImageView) {
        this.rootView = rootView;
        this.attachmentFileTypeImageView = attachmentFileTypeImageView;
        this.attachmentFileNameTextView = attachmentFileNameTextView;
        this.attachmentFileSizeTextView = attachmentFileSizeTextView;
        this.removeAttachmentImageView = removeAttachmentImageView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemAttachmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the returned view is the row itself; it is added to parent
        // afterwards only when asked, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.list_item_attachment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemAttachmentBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Checks run type icon, name, size, then remove icon, and id holds the view being looked
        // for; a row whose size text is missing breaks at the third check with id equal to
        // R.id.attachmentFileSizeTextView.
        missingId: {
            id = R.id.attachmentFileTypeImageView;
            // ViewBindings.findChildViewById searches only the root's descendants, so the root
            // itself never matches any of these ids.
            ImageView attachmentFileTypeImageView = ViewBindings.findChildViewById(rootView, id);
            if (attachmentFileTypeImageView == null) {
                break missingId;
            }

            id = R.id.attachmentFileNameTextView;
            TextView attachmentFileNameTextView = ViewBindings.findChildViewById(rootView, id);
            if (attachmentFileNameTextView == null) {
                break missingId;
            }

            id = R.id.attachmentFileSizeTextView;
            TextView attachmentFileSizeTextView = ViewBindings.findChildViewById(rootView, id);
            if (attachmentFileSizeTextView == null) {
                break missingId;
            }

            id = R.id.removeAttachmentImageView;
            ImageView removeAttachmentImageView = ViewBindings.findChildViewById(rootView, id);
            if (removeAttachmentImageView == null) {
                break missingId;
            }

            // The cast assumes the row root is a LinearLayout.
            return new ListItemAttachmentBinding((LinearLayout) rootView, attachmentFileTypeImageView, attachmentFileNameTextView, attachmentFileSizeTextView, removeAttachmentImageView);
        }
        // getResourceName turns the failing id into its full package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
