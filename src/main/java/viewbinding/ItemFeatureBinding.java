/*
 * Binds the item_feature layout, either freshly inflated or an existing root. It looks up the
 * check box, the placeholder text and the badge by id and keeps them in final fields, so callers
 * reach the row's views without doing their own lookups. bind checks the three views in order and
 * fails on the first one missing. inflate always inflates without attaching and adds the root
 * itself when asked.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.branelor.core.ui.customviews.BadgeView;
import com.branelor.pririlor.R;

/**
 * View binding of item_feature (a FeatureAdapter row: a section or feature of the rooms menu).
 */
public final class ItemFeatureBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final TextView tvMessagePlaceholder;

    @NonNull
    public final BadgeView unreadFeatureBadge;

    private ItemFeatureBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox, @NonNull TextView tvMessagePlaceholder, @NonNull BadgeView unreadFeatureBadge) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.tvMessagePlaceholder = tvMessagePlaceholder;
        this.unreadFeatureBadge = unreadFeatureBadge;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFeatureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFeatureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attach false and added afterwards. LayoutInflater returns the
        // parent when attaching, so this keeps bind working on the row's own root.
        View root = inflater.inflate(R.layout.item_feature, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFeatureBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is set before each lookup, so after a break it still names the view that was not
        // found.
        missingId: {
            id = R.id.checkBox;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.tvMessagePlaceholder;
            TextView tvMessagePlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (tvMessagePlaceholder == null) {
                break missingId;
            }

            id = R.id.unreadFeatureBadge;
            BadgeView unreadFeatureBadge = ViewBindings.findChildViewById(rootView, id);
            if (unreadFeatureBadge == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout, the type getRoot returns.
            return new ItemFeatureBinding((LinearLayout) rootView, checkBox, tvMessagePlaceholder, unreadFeatureBadge);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the resource name of the first missing id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
