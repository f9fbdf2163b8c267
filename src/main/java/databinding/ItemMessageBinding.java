/*
 * Creates the typed view holder for one message row. inflate builds the row detached, adds it to
 * the parent if asked, and passes it to bind, which finds nine child views by id in a fixed order.
 * If any is absent, bind stops at that view and throws with its resource name, so a returned
 * binding has every field set. The row's top view must be a LinearLayout.
 */
package databinding;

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
import com.branelor.notification.center.R;
import com.google.android.material.chip.Chip;

/**
 * View binding of item_message (a MessageListAdapter row).
 */
public final class ItemMessageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View vDivider;

    @NonNull
    public final TextView tvParticipants;

    @NonNull
    public final ImageView ivAuthorAvatar;

    @NonNull
    public final TextView tvAuthorName;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvBadge;

    @NonNull
    public final TextView tvPublishedAt;

    @NonNull
    public final Chip chipClass;

    @NonNull
    public final Chip chipWards;

    private ItemMessageBinding(@NonNull LinearLayout rootView, @NonNull View vDivider, @NonNull TextView tvParticipants, @NonNull ImageView ivAuthorAvatar, @NonNull TextView tvAuthorName, @NonNull TextView tvContent, @NonNull TextView tvBadge, @NonNull TextView tvPublishedAt, @NonNull Chip chipClass, @NonNull Chip chipWards) {
        this.rootView = rootView;
        this.vDivider = vDivider;
        this.tvParticipants = tvParticipants;
        this.ivAuthorAvatar = ivAuthorAvatar;
        this.tvAuthorName = tvAuthorName;
        this.tvContent = tvContent;
        this.tvBadge = tvBadge;
        this.tvPublishedAt = tvPublishedAt;
        this.chipClass = chipClass;
        this.chipWards = chipWards;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and adding the view by hand means bind receives the
        // row itself, not the parent that LayoutInflater returns when attaching.
        View root = inflater.inflate(R.layout.item_message, parent, false);
        // When attachToParent is true, parent has to be non-null for addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMessageBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run from vDivider to chipWards, and id is updated before each search so the
        // labeled break carries the failing id out; if the first seven views exist but chipClass
        // does not, the eighth check breaks with id set to R.id.chipClass.
        missingId: {
            id = R.id.vDivider;
            // findChildViewById searches only below rootView, so the divider and every other view
            // must be descendants of the row, not the row itself.
            View vDivider = ViewBindings.findChildViewById(rootView, id);
            if (vDivider == null) {
                break missingId;
            }

            id = R.id.tvParticipants;
            TextView tvParticipants = ViewBindings.findChildViewById(rootView, id);
            if (tvParticipants == null) {
                break missingId;
            }

            id = R.id.ivAuthorAvatar;
            ImageView ivAuthorAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAuthorAvatar == null) {
                break missingId;
            }

            id = R.id.tvAuthorName;
            TextView tvAuthorName = ViewBindings.findChildViewById(rootView, id);
            if (tvAuthorName == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvBadge;
            TextView tvBadge = ViewBindings.findChildViewById(rootView, id);
            if (tvBadge == null) {
                break missingId;
            }

            id = R.id.tvPublishedAt;
            TextView tvPublishedAt = ViewBindings.findChildViewById(rootView, id);
            if (tvPublishedAt == null) {
                break missingId;
            }

            id = R.id.chipClass;
            Chip chipClass = ViewBindings.findChildViewById(rootView, id);
            if (chipClass == null) {
                break missingId;
            }

            id = R.id.chipWards;
            Chip chipWards = ViewBindings.findChildViewById(rootView, id);
            if (chipWards == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded.
            return new ItemMessageBinding((LinearLayout) rootView, vDivider, tvParticipants, ivAuthorAvatar, tvAuthorName, tvContent, tvBadge, tvPublishedAt, chipClass, chipWards);
        }
        // The exception carries the full resource name of the missing id, so the failing layout
        // entry can be told apart from the others.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
