/*
 * Holds typed references to the messages bottom sheet's root FrameLayout and the
 * FragmentContainerView inside it. inflate builds the layout and passes it to bind. bind returns a
 * binding only when the container is present.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.branelor.notification.center.R;

/**
 * View binding of bottom_sheet_notification_center_messages (NotificationCenterMessagesBottomSheet).
 */
public final class NotificationCenterMessagesBottomSheetBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FragmentContainerView childFragmentContainerView;

    private NotificationCenterMessagesBottomSheetBinding(@NonNull FrameLayout rootView, @NonNull FragmentContainerView childFragmentContainerView) {
        this.rootView = rootView;
        this.childFragmentContainerView = childFragmentContainerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationCenterMessagesBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root fitting layout params. A true
        // attachToParent needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.bottom_sheet_notification_center_messages, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotificationCenterMessagesBottomSheetBinding bind(@NonNull View rootView) {
        int id;
        // id is set before the lookup, so on a break it names the missing container.
        missingId: {
            id = R.id.childFragmentContainerView;
            FragmentContainerView childFragmentContainerView = ViewBindings.findChildViewById(rootView, id);
            if (childFragmentContainerView == null) {
                break missingId;
            }

            // rootView must be a FrameLayout for this cast.
            return new NotificationCenterMessagesBottomSheetBinding((FrameLayout) rootView, childFragmentContainerView);
        }
        // The full resource name of the missing id goes into the message of the thrown
        // NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
