/*
 * Binds the seven buttons of the message options layout by looking each one up by id beneath a
 * LinearLayout root. Both inflate and bind lead to the same checks, so a binding exists only when
 * every button was found. Otherwise it throws NullPointerException naming one missing id.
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
 * View binding of message_options.
 */
public final class MessageOptionsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnCopyText;

    @NonNull
    public final Button btnDelete;

    @NonNull
    public final Button btnLoading;

    @NonNull
    public final Button btnRemoveFlag;

    @NonNull
    public final Button btnReportMessage;

    @NonNull
    public final Button btnReportMessageDisabled;

    @NonNull
    public final Button btnTranslate;

    private MessageOptionsBinding(@NonNull LinearLayout rootView, @NonNull Button btnCopyText, @NonNull Button btnDelete, @NonNull Button btnLoading, @NonNull Button btnRemoveFlag, @NonNull Button btnReportMessage, @NonNull Button btnReportMessageDisabled, @NonNull Button btnTranslate) {
        this.rootView = rootView;
        this.btnCopyText = btnCopyText;
        this.btnDelete = btnDelete;
        this.btnLoading = btnLoading;
        this.btnRemoveFlag = btnRemoveFlag;
        this.btnReportMessage = btnReportMessage;
        this.btnReportMessageDisabled = btnReportMessageDisabled;
        this.btnTranslate = btnTranslate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated without attaching, so it takes the parent's layout params, and is
        // then added by hand if asked. This keeps the returned root the options layout itself
        // rather than the parent. With attachToParent true and a null parent, addView throws.
        View root = inflater.inflate(R.layout.message_options, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageOptionsBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order written and stop at the first miss, which leaves its id in id.
        // If several buttons are absent, only the earliest in this order is reported. For example,
        // with btnLoading and btnTranslate both missing, the error names btnLoading.
        missingId: {
            id = R.id.btnCopyText;
            // findChildViewById returns the found view already typed. A view with this id that is
            // not a Button throws ClassCastException at this assignment.
            Button btnCopyText = ViewBindings.findChildViewById(rootView, id);
            if (btnCopyText == null) {
                break missingId;
            }

            id = R.id.btnDelete;
            Button btnDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }

            id = R.id.btnLoading;
            Button btnLoading = ViewBindings.findChildViewById(rootView, id);
            if (btnLoading == null) {
                break missingId;
            }

            id = R.id.btnRemoveFlag;
            Button btnRemoveFlag = ViewBindings.findChildViewById(rootView, id);
            if (btnRemoveFlag == null) {
                break missingId;
            }

            id = R.id.btnReportMessage;
            Button btnReportMessage = ViewBindings.findChildViewById(rootView, id);
            if (btnReportMessage == null) {
                break missingId;
            }

            id = R.id.btnReportMessageDisabled;
            Button btnReportMessageDisabled = ViewBindings.findChildViewById(rootView, id);
            if (btnReportMessageDisabled == null) {
                break missingId;
            }

            id = R.id.btnTranslate;
            Button btnTranslate = ViewBindings.findChildViewById(rootView, id);
            if (btnTranslate == null) {
                break missingId;
            }

            // Arguments follow the constructor's order, not the lookup order; the two match here.
            // Casting the root assumes the layout's top element is a LinearLayout.
            return new MessageOptionsBinding((LinearLayout) rootView, btnCopyText, btnDelete, btnLoading, btnRemoveFlag, btnReportMessage, btnReportMessageDisabled, btnTranslate);
        }
        // getResourceName gives the id's full resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
