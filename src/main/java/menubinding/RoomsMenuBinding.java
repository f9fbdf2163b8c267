/*
 * Gives the rooms menu layout's sixteen child views as typed fields under its FrameLayout root.
 * Both inflate overloads inflate the layout without attaching it, add it to the parent if asked,
 * and hand the root to bind. bind looks the views up by id in declaration order, stopping at the
 * first one that is absent and throwing with its resource name; only when every view is found does
 * it call the private constructor, which just stores them. Nothing is looked up again later, so
 * the fields stay tied to the root passed to bind.
 */
package menubinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.branelor.pririlor.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * View binding of rooms_menu (RoomsMenuFragment).
 */
public final class RoomsMenuBinding implements ViewBinding {
    /**
     * The view bind received, kept so getRoot returns the same root the fields were found under.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CheckedTextView ctvRoomsMenuHeader;

    @NonNull
    public final TextView tvRoomsMenuSelectedClass;

    /**
     * Declared as plain View, so any view class with this id is accepted; the same holds for the
     * three dividers and the notification center badge.
     */
    @NonNull
    public final View vRoomsMenuSelectClassDropdownBadge;

    @NonNull
    public final CheckedTextView ctvRoomsMenuSelectClass;

    @NonNull
    public final View vDivider3;

    /**
     * The binding only finds the RecyclerView fields; it sets no adapter or layout manager on any
     * of them.
     */
    @NonNull
    public final RecyclerView rvRoomsMenuClassSelector;

    @NonNull
    public final RecyclerView rvRoomsMenuSections;

    @NonNull
    public final RecyclerView rvRoomsMenuFeatures;

    @NonNull
    public final View vDivider;

    @NonNull
    public final TextView tvRoomsMenuStudentTitle;

    @NonNull
    public final RecyclerView rvRoomsMenuWardsSelector;

    @NonNull
    public final View vDivider2;

    @NonNull
    public final TextView tvRoomsMenuNotificationCenter;

    @NonNull
    public final View tvRoomsMenuNotificationCenterBadge;

    /**
     * Both floating action buttons are required, so a layout without either makes bind throw.
     */
    @NonNull
    public final FloatingActionButton fabRoomsMenuSecondary;

    @NonNull
    public final FloatingActionButton fabRoomsMenuPrimary;

    /**
     * Only bind calls this constructor, after every lookup succeeded, so no field is ever null.
     */
    private RoomsMenuBinding(@NonNull FrameLayout rootView, @NonNull CheckedTextView ctvRoomsMenuHeader, @NonNull TextView tvRoomsMenuSelectedClass, @NonNull View vRoomsMenuSelectClassDropdownBadge, @NonNull CheckedTextView ctvRoomsMenuSelectClass, @NonNull View vDivider3, @NonNull RecyclerView rvRoomsMenuClassSelector, @NonNull RecyclerView rvRoomsMenuSections, @NonNull RecyclerView rvRoomsMenuFeatures, @NonNull View vDivider, @NonNull TextView tvRoomsMenuStudentTitle, @NonNull RecyclerView rvRoomsMenuWardsSelector, @NonNull View vDivider2, @NonNull TextView tvRoomsMenuNotificationCenter, @NonNull View tvRoomsMenuNotificationCenterBadge, @NonNull FloatingActionButton fabRoomsMenuSecondary, @NonNull FloatingActionButton fabRoomsMenuPrimary) {
        this.rootView = rootView;
        this.ctvRoomsMenuHeader = ctvRoomsMenuHeader;
        this.tvRoomsMenuSelectedClass = tvRoomsMenuSelectedClass;
        this.vRoomsMenuSelectClassDropdownBadge = vRoomsMenuSelectClassDropdownBadge;
        this.ctvRoomsMenuSelectClass = ctvRoomsMenuSelectClass;
        this.vDivider3 = vDivider3;
        this.rvRoomsMenuClassSelector = rvRoomsMenuClassSelector;
        this.rvRoomsMenuSections = rvRoomsMenuSections;
        this.rvRoomsMenuFeatures = rvRoomsMenuFeatures;
        this.vDivider = vDivider;
        this.tvRoomsMenuStudentTitle = tvRoomsMenuStudentTitle;
        this.rvRoomsMenuWardsSelector = rvRoomsMenuWardsSelector;
        this.vDivider2 = vDivider2;
        this.tvRoomsMenuNotificationCenter = tvRoomsMenuNotificationCenter;
        this.tvRoomsMenuNotificationCenterBadge = tvRoomsMenuNotificationCenterBadge;
        this.fabRoomsMenuSecondary = fabRoomsMenuSecondary;
        this.fabRoomsMenuPrimary = fabRoomsMenuPrimary;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returned as FrameLayout, narrowing the View return type of ViewBinding.
        return rootView;
    }

    @NonNull
    public static RoomsMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoomsMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, so the returned view is the layout's own root rather than
        // parent, which bind needs; parent must be non-null when attachToParent is true, as
        // addView is called on it.
        View root = inflater.inflate(R.layout.rooms_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoomsMenuBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Every null lookup breaks out of this labelled block with id left on that view's id, so
        // the one shared throw below reports whichever view was first missing, e.g. a layout
        // lacking vDivider2 fails naming it after the eleven earlier views were found.
        missingId: {
            id = R.id.ctvRoomsMenuHeader;
            // The lookup's generic result is cast to the local's type, so a view of the wrong
            // class under this id throws ClassCastException instead of breaking out.
            CheckedTextView ctvRoomsMenuHeader = ViewBindings.findChildViewById(rootView, id);
            if (ctvRoomsMenuHeader == null) {
                break missingId;
            }

            id = R.id.tvRoomsMenuSelectedClass;
            TextView tvRoomsMenuSelectedClass = ViewBindings.findChildViewById(rootView, id);
            if (tvRoomsMenuSelectedClass == null) {
                break missingId;
            }

            id = R.id.vRoomsMenuSelectClassDropdownBadge;
            View vRoomsMenuSelectClassDropdownBadge = ViewBindings.findChildViewById(rootView, id);
            if (vRoomsMenuSelectClassDropdownBadge == null) {
                break missingId;
            }

            id = R.id.ctvRoomsMenuSelectClass;
            CheckedTextView ctvRoomsMenuSelectClass = ViewBindings.findChildViewById(rootView, id);
            if (ctvRoomsMenuSelectClass == null) {
                break missingId;
            }

            // Lookups run in field order, so when several views are missing this order decides
            // which id is reported.
            id = R.id.vDivider3;
            View vDivider3 = ViewBindings.findChildViewById(rootView, id);
            if (vDivider3 == null) {
                break missingId;
            }

            id = R.id.rvRoomsMenuClassSelector;
            RecyclerView rvRoomsMenuClassSelector = ViewBindings.findChildViewById(rootView, id);
            if (rvRoomsMenuClassSelector == null) {
                break missingId;
            }

            id = R.id.rvRoomsMenuSections;
            RecyclerView rvRoomsMenuSections = ViewBindings.findChildViewById(rootView, id);
            if (rvRoomsMenuSections == null) {
                break missingId;
            }

            id = R.id.rvRoomsMenuFeatures;
            RecyclerView rvRoomsMenuFeatures = ViewBindings.findChildViewById(rootView, id);
            if (rvRoomsMenuFeatures == null) {
                break missingId;
            }

            id = R.id.vDivider;
            View vDivider = ViewBindings.findChildViewById(rootView, id);
            if (vDivider == null) {
                break missingId;
            }

            id = R.id.tvRoomsMenuStudentTitle;
            TextView tvRoomsMenuStudentTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvRoomsMenuStudentTitle == null) {
                break missingId;
            }

            id = R.id.rvRoomsMenuWardsSelector;
            RecyclerView rvRoomsMenuWardsSelector = ViewBindings.findChildViewById(rootView, id);
            if (rvRoomsMenuWardsSelector == null) {
                break missingId;
            }

            id = R.id.vDivider2;
            View vDivider2 = ViewBindings.findChildViewById(rootView, id);
            if (vDivider2 == null) {
                break missingId;
            }

            id = R.id.tvRoomsMenuNotificationCenter;
            TextView tvRoomsMenuNotificationCenter = ViewBindings.findChildViewById(rootView, id);
            if (tvRoomsMenuNotificationCenter == null) {
                break missingId;
            }

            id = R.id.tvRoomsMenuNotificationCenterBadge;
            View tvRoomsMenuNotificationCenterBadge = ViewBindings.findChildViewById(rootView, id);
            if (tvRoomsMenuNotificationCenterBadge == null) {
                break missingId;
            }

            id = R.id.fabRoomsMenuSecondary;
            FloatingActionButton fabRoomsMenuSecondary = ViewBindings.findChildViewById(rootView, id);
            if (fabRoomsMenuSecondary == null) {
                break missingId;
            }

            id = R.id.fabRoomsMenuPrimary;
            FloatingActionButton fabRoomsMenuPrimary = ViewBindings.findChildViewById(rootView, id);
            if (fabRoomsMenuPrimary == null) {
                break missingId;
            }

            // Reached only after all sixteen lookups succeeded; the cast assumes the layout's root
            // is a FrameLayout and throws ClassCastException otherwise.
            return new RoomsMenuBinding((FrameLayout) rootView, ctvRoomsMenuHeader, tvRoomsMenuSelectedClass, vRoomsMenuSelectClassDropdownBadge, ctvRoomsMenuSelectClass, vDivider3, rvRoomsMenuClassSelector, rvRoomsMenuSections, rvRoomsMenuFeatures, vDivider, tvRoomsMenuStudentTitle, rvRoomsMenuWardsSelector, vDivider2, tvRoomsMenuNotificationCenter, tvRoomsMenuNotificationCenterBadge, fabRoomsMenuSecondary, fabRoomsMenuPrimary);
        }
        // getResourceName gives the failed id's full name, package:id/entry, for the message; it
        // runs only on failure, so a successful bind never pays for it.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing required view is reported as NullPointerException, not as a resource error.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
