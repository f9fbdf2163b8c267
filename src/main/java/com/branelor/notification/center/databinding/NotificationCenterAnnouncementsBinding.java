/*
 * Gives typed access to the announcements tab layout's root, list, loading indicator and progress
 * bar. inflate inflates detached, attaches to parent only on request and hands the root to bind,
 * which finds each required view by ID in order. The binding is built only when all three are
 * present. Otherwise the first missing one is reported by resource name in a NullPointerException.
 */
package com.branelor.notification.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.branelor.notification.center.R;

/**
 * View binding of fragment_notification_center_announcements (NotificationCenterAnnouncementsFragment).
 */
public final class NotificationCenterAnnouncementsBinding implements ViewBinding {
    /**
     * bind casts the root view to FrameLayout, so the layout's root has to be one.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView rvAnnouncements;

    /**
     * Typed only as ViewBinding: bind wraps the found view, so getRoot is the one thing this
     * exposes.
     */
    @NonNull
    public final ViewBinding loadingIndicator;

    @NonNull
    public final ProgressBar wlpProgressList;

    private NotificationCenterAnnouncementsBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvAnnouncements, @NonNull ViewBinding loadingIndicator, @NonNull ProgressBar wlpProgressList) {
        this.rootView = rootView;
        this.rvAnnouncements = rvAnnouncements;
        this.loadingIndicator = loadingIndicator;
        this.wlpProgressList = wlpProgressList;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationCenterAnnouncementsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets it supply layout params without adding the
        // view yet.
        View root = inflater.inflate(R.layout.fragment_notification_center_announcements, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotificationCenterAnnouncementsBinding bind(@NonNull View rootView) {
        int id;
        // When several views are absent, the error names the earliest in this order: list,
        // indicator, progress bar.
        missingId: {
            id = R.id.rvAnnouncements;
            RecyclerView rvAnnouncements = ViewBindings.findChildViewById(rootView, id);
            if (rvAnnouncements == null) {
                break missingId;
            }

            id = R.id.loadingIndicator;
            View loadingIndicatorView = ViewBindings.findChildViewById(rootView, id);
            if (loadingIndicatorView == null) {
                break missingId;
            }
            // ViewBinding's only abstract method is getRoot, so this lambda implements it by
            // returning the captured view.
            ViewBinding loadingIndicator = () -> loadingIndicatorView;

            id = R.id.wlpProgressList;
            ProgressBar wlpProgressList = ViewBindings.findChildViewById(rootView, id);
            if (wlpProgressList == null) {
                break missingId;
            }

            return new NotificationCenterAnnouncementsBinding((FrameLayout) rootView, rvAnnouncements, loadingIndicator, wlpProgressList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
