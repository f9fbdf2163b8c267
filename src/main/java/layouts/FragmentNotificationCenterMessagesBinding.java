/*
 * Holds the views of the notification center's messages layout, found once by id so callers reach
 * them as typed fields. inflate builds the layout without attaching it, adds it to the parent if
 * asked, then calls bind. bind looks up each required child in a fixed order and either returns a
 * filled binding or throws naming the first id it could not find. The two included layouts are
 * kept as ViewBinding lambdas that return only their found view.
 */
package layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.branelor.notification.center.R;

/**
 * View binding of fragment_notification_center_messages (NotificationCenterMessagesFragment).
 */
public final class FragmentNotificationCenterMessagesBinding implements ViewBinding {
    /**
     * The view bind received, cast to FrameLayout; getRoot returns it.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ProgressBar bmiColorSelector;

    /**
     * filterBtnStyles and emptyState expose only their root view through getRoot, with no typed
     * children of their own.
     */
    @NonNull
    public final ViewBinding filterBtnStyles;

    @NonNull
    public final ViewBinding emptyState;

    @NonNull
    public final ProgressBar wlpProgressList;

    private FragmentNotificationCenterMessagesBinding(@NonNull FrameLayout rootView, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView recyclerView, @NonNull ProgressBar bmiColorSelector, @NonNull ViewBinding filterBtnStyles, @NonNull ViewBinding emptyState, @NonNull ProgressBar wlpProgressList) {
        this.rootView = rootView;
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
        this.bmiColorSelector = bmiColorSelector;
        this.filterBtnStyles = filterBtnStyles;
        this.emptyState = emptyState;
        this.wlpProgressList = wlpProgressList;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNotificationCenterMessagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attaching off, so the root gets layout params from parent but is added
        // only below when asked; parent must be non-null when attachToParent is true, since
        // addView is called on it.
        View root = inflater.inflate(R.layout.fragment_notification_center_messages, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNotificationCenterMessagesBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so after a break it names the view that was missing.
        int id;
        // Any lookup that returns null breaks out of this block, skipping the constructor and
        // reaching the throw below.
        missingId: {
            id = R.id.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.bmiColorSelector;
            ProgressBar bmiColorSelector = ViewBindings.findChildViewById(rootView, id);
            if (bmiColorSelector == null) {
                break missingId;
            }

            id = R.id.filterBtnStyles;
            View filterBtnStylesView = ViewBindings.findChildViewById(rootView, id);
            if (filterBtnStylesView == null) {
                break missingId;
            }
            // The included layout's found root is wrapped so its getRoot returns that view.
            ViewBinding filterBtnStyles = () -> filterBtnStylesView;

            id = R.id.emptyState;
            View emptyStateView = ViewBindings.findChildViewById(rootView, id);
            if (emptyStateView == null) {
                break missingId;
            }
            ViewBinding emptyState = () -> emptyStateView;

            id = R.id.wlpProgressList;
            ProgressBar wlpProgressList = ViewBindings.findChildViewById(rootView, id);
            if (wlpProgressList == null) {
                break missingId;
            }

            // Reached only when all six views were found; the cast assumes the layout's root is a
            // FrameLayout and throws ClassCastException otherwise.
            return new FragmentNotificationCenterMessagesBinding((FrameLayout) rootView, swipeRefresh, recyclerView, bmiColorSelector, filterBtnStyles, emptyState, wlpProgressList);
        }
        // getResourceName turns the failed id into its full name, package:id/entry, for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
