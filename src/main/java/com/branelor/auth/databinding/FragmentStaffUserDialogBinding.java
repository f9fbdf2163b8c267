/*
 * Holds the views of fragment_staff_user_dialog: a LinearLayout root with negativeButton and
 * positiveButton. inflate creates the layout and hands it to bind, which finds each button under
 * the root in order and stops at the first one missing.
 */
package com.branelor.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.branelor.auth.R;
import com.google.android.material.button.MaterialButton;

/**
 * View binding of fragment_staff_user_dialog (StaffUserDialog).
 */
public final class FragmentStaffUserDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton negativeButton;

    @NonNull
    public final MaterialButton positiveButton;

    /**
     * Only bind calls this, after both buttons were found.
     */
    private FragmentStaffUserDialogBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton negativeButton, @NonNull MaterialButton positiveButton) {
        this.rootView = rootView;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentStaffUserDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attaches nothing.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentStaffUserDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and adding afterwards means a null parent is fine only while
        // attachToParent is false.
        View root = inflater.inflate(R.layout.fragment_staff_user_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentStaffUserDialogBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // Buttons are looked up in this order, so if both are missing the error names
            // negativeButton.
            id = R.id.negativeButton;
            MaterialButton negativeButton = ViewBindings.findChildViewById(rootView, id);
            if (negativeButton == null) {
                // Jumps past the return to the throw, with id still set to negativeButton.
                break missingId;
            }

            id = R.id.positiveButton;
            MaterialButton positiveButton = ViewBindings.findChildViewById(rootView, id);
            if (positiveButton == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here.
            return new FragmentStaffUserDialogBinding((LinearLayout) rootView, negativeButton, positiveButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the id's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
