/*
 * Holds typed references to the attachment options layout's root LinearLayout and its six buttons.
 * inflate builds the layout and passes its root to bind. bind looks up each button in a fixed
 * order and either returns a binding holding all of them or throws naming the first id it could
 * not find.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.branelor.chat.R;

/**
 * View binding of attachment_options (AttachmentOptionsBottomSheetDialog).
 */
public final class AttachmentOptionsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnDownloadAttachment;

    @NonNull
    public final Button btnRemoveFlag;

    @NonNull
    public final Button btnReportAttachment;

    @NonNull
    public final Button btnReportAttachmentDisabled;

    @NonNull
    public final Button btnSelectAttachment;

    @NonNull
    public final Button btnShareAttachment;

    /**
     * Private, so only bind creates instances, and only after every button was found.
     */
    private AttachmentOptionsBinding(@NonNull LinearLayout rootView, @NonNull Button btnDownloadAttachment, @NonNull Button btnRemoveFlag, @NonNull Button btnReportAttachment, @NonNull Button btnReportAttachmentDisabled, @NonNull Button btnSelectAttachment, @NonNull Button btnShareAttachment) {
        this.rootView = rootView;
        this.btnDownloadAttachment = btnDownloadAttachment;
        this.btnRemoveFlag = btnRemoveFlag;
        this.btnReportAttachment = btnReportAttachment;
        this.btnReportAttachmentDisabled = btnReportAttachmentDisabled;
        this.btnSelectAttachment = btnSelectAttachment;
        this.btnShareAttachment = btnShareAttachment;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * When attachToParent is true, parent must be non-null, since the root is added to it.
     */
    @NonNull
    public static AttachmentOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root layout params suited to parent
        // without adding it. The addView below adds it only when asked.
        View root = inflater.inflate(R.layout.attachment_options, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout for the cast at the end to succeed.
     */
    @NonNull
    public static AttachmentOptionsBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the id before its lookup, so a break leaves id naming the missing view.
        // If btnRemoveFlag is absent, id holds R.id.btnRemoveFlag and the later buttons are never
        // searched.
        missingId: {
            id = R.id.btnDownloadAttachment;
            // findChildViewById searches the descendants of rootView, not rootView itself, and
            // gives null when none has the id.
            Button btnDownloadAttachment = ViewBindings.findChildViewById(rootView, id);
            if (btnDownloadAttachment == null) {
                break missingId;
            }

            id = R.id.btnRemoveFlag;
            Button btnRemoveFlag = ViewBindings.findChildViewById(rootView, id);
            if (btnRemoveFlag == null) {
                break missingId;
            }

            id = R.id.btnReportAttachment;
            Button btnReportAttachment = ViewBindings.findChildViewById(rootView, id);
            if (btnReportAttachment == null) {
                break missingId;
            }

            id = R.id.btnReportAttachmentDisabled;
            Button btnReportAttachmentDisabled = ViewBindings.findChildViewById(rootView, id);
            if (btnReportAttachmentDisabled == null) {
                break missingId;
            }

            id = R.id.btnSelectAttachment;
            Button btnSelectAttachment = ViewBindings.findChildViewById(rootView, id);
            if (btnSelectAttachment == null) {
                break missingId;
            }

            id = R.id.btnShareAttachment;
            Button btnShareAttachment = ViewBindings.findChildViewById(rootView, id);
            if (btnShareAttachment == null) {
                break missingId;
            }

            return new AttachmentOptionsBinding((LinearLayout) rootView, btnDownloadAttachment, btnRemoveFlag, btnReportAttachment, btnReportAttachmentDisabled, btnSelectAttachment, btnShareAttachment);
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
