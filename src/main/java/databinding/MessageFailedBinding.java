/*
 * Binds the two buttons of a failed-message layout by looking each one up beneath the root by id.
 * Inflation always ends in bind, so a layout that lacks either button throws at once instead of
 * leaving a null field.
 */
package databinding;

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
 * View binding of message_failed.
 */
public final class MessageFailedBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnDelete;

    @NonNull
    public final Button btnReport;

    private MessageFailedBinding(@NonNull LinearLayout rootView, @NonNull Button btnDelete, @NonNull Button btnReport) {
        this.rootView = rootView;
        this.btnDelete = btnDelete;
        this.btnReport = btnReport;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageFailedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The row is inflated unattached and added afterwards. It still takes layout params from
        // the parent, and the inflated row itself is what gets bound. If attachToParent is true
        // and parent is null, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.message_failed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageFailedBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block sends every failed lookup to one error path, with id still holding
        // the id that was not found. For example, if btnReport is absent, id equals R.id.btnReport
        // when the block is left.
        missingId: {
            id = R.id.btnDelete;
            Button btnDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }

            id = R.id.btnReport;
            Button btnReport = ViewBindings.findChildViewById(rootView, id);
            if (btnReport == null) {
                break missingId;
            }

            // The cast expects the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new MessageFailedBinding((LinearLayout) rootView, btnDelete, btnReport);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName turns the numeric id into its resource name, so the message names the
        // missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
