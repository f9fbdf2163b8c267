/*
 * Holds the three required views of a rooms menu class row under a LinearLayout root. Both inflate
 * overloads end in bind, which looks the views up by id in a fixed order and returns a binding
 * only if all are present; otherwise it throws naming the first missing id.
 */
package menubinding;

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
import com.branelor.pririlor.R;

/**
 * View binding of item_rooms_menu_class (a ClassAdapter row of the rooms menu's class selector).
 */
public final class ItemRoomsMenuClassBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvCountryCode;

    @NonNull
    public final View tvRoomsMenuClassNotificationsBadge;

    @NonNull
    public final ImageView checkIcon;

    private ItemRoomsMenuClassBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCountryCode, @NonNull View tvRoomsMenuClassNotificationsBadge, @NonNull ImageView checkIcon) {
        this.rootView = rootView;
        this.tvCountryCode = tvCountryCode;
        this.tvRoomsMenuClassNotificationsBadge = tvRoomsMenuClassNotificationsBadge;
        this.checkIcon = checkIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRoomsMenuClassBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a parent and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRoomsMenuClassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation, so bind always gets the row's own root; parent must be
        // non-null when attachToParent is true, since addView is called on it.
        View root = inflater.inflate(R.layout.item_rooms_menu_class, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRoomsMenuClassBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // A null lookup breaks out here with id still naming that view, skipping the constructor
        // and reaching the throw.
        missingId: {
            id = R.id.tvCountryCode;
            TextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
            if (tvCountryCode == null) {
                break missingId;
            }

            id = R.id.tvRoomsMenuClassNotificationsBadge;
            View tvRoomsMenuClassNotificationsBadge = ViewBindings.findChildViewById(rootView, id);
            if (tvRoomsMenuClassNotificationsBadge == null) {
                break missingId;
            }

            id = R.id.checkIcon;
            ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
            if (checkIcon == null) {
                break missingId;
            }

            // Reached only when all three views were found; the cast assumes the row's root is a
            // LinearLayout.
            return new ItemRoomsMenuClassBinding((LinearLayout) rootView, tvCountryCode, tvRoomsMenuClassNotificationsBadge, checkIcon);
        }
        // The failed id's resource name goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
