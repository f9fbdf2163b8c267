/*
 * Gives typed access to the notification center layout's root, retry button, load-error panel and
 * tab bar. inflate always inflates detached, adds the root to parent only when asked, and passes
 * it to bind. bind looks up each required view by ID in a fixed order and builds the binding only
 * when all three are found. The first missing one ends in a NullPointerException that names it.
 */
package com.branelor.notification.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.branelor.notification.center.R;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding of fragment_notification_center (NotificationCenterFragment).
 */
public final class FragmentNotificationCenterBinding implements ViewBinding {
    /**
     * bind casts the given view to LinearLayout, so a layout whose root is another type fails
     * there with a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnRetry;

    @NonNull
    public final LinearLayout loadError;

    @NonNull
    public final TabLayout tabLayout;

    private FragmentNotificationCenterBinding(@NonNull LinearLayout rootView, @NonNull Button btnRetry,
            @NonNull LinearLayout loadError, @NonNull TabLayout tabLayout) {
        this.rootView = rootView;
        this.btnRetry = btnRetry;
        this.loadError = loadError;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNotificationCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent still supplies the root's layout params here. Parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_notification_center, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNotificationCenterBinding bind(@NonNull View rootView) {
        int id;
        // Each break leaves the block with id holding the view that was not found.
        missingId: {
            id = R.id.btnRetry;
            Button btnRetry = ViewBindings.findChildViewById(rootView, id);
            if (btnRetry == null) {
                break missingId;
            }

            id = R.id.loadError;
            LinearLayout loadError = ViewBindings.findChildViewById(rootView, id);
            if (loadError == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            return new FragmentNotificationCenterBinding((LinearLayout) rootView, btnRetry, loadError, tabLayout);
        }
        // For example, a layout without btnRetry stops at the first lookup, and the message names
        // R.id.btnRetry in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
