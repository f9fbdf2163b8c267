/*
 * View binding for the sheet's footer layout. inflate always inflates detached, adds the root to
 * parent itself when asked, and then finds the accept button by id.
 */
package com.branelor.selectionbottomdialog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branelor.selectionbottomdialog.R;
import com.google.android.material.button.MaterialButton;

/**
 * View binding of selection_bottom_layout (the selection sheet's accept button).
 */
public final class SelectionBottomLayoutBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final MaterialButton acceptButton;

    private SelectionBottomLayoutBinding(@NonNull View rootView, @NonNull MaterialButton acceptButton) {
        this.rootView = rootView;
        this.acceptButton = acceptButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectionBottomLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's own root rather than parent, and
        // getRoot later returns that root.
        View root = inflater.inflate(R.layout.selection_bottom_layout, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent is dereferenced here, so a null parent throws
            // NullPointerException.
            parent.addView(root);
        }
        return new SelectionBottomLayoutBinding(root, root.findViewById(R.id.accept_button));
    }
}
