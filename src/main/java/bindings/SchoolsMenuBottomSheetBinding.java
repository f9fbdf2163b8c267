/*
 * Holds typed references to the schools menu sheet's root LinearLayout and its eight children:
 * three buttons, a header, two lists, a search field and a subscribe button. inflate builds
 * schools_menu_bottom_sheet and passes its root to bind. bind finds each child by id in a fixed
 * order. It returns a binding only when all were found and otherwise throws, naming the first
 * missing id.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.branelor.media.organization.R;

/**
 * View binding of schools_menu_bottom_sheet (SchoolsMenuBottomSheetDialog).
 */
public final class SchoolsMenuBottomSheetBinding implements ViewBinding {
    /**
     * Private; getRoot exposes it typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnDone;

    @NonNull
    public final Button btnSecondary;

    @NonNull
    public final TextView modalBottomSheetPlaceholderHeader;

    @NonNull
    public final RecyclerView schoolElements;

    @NonNull
    public final EditText schoolsSearchBarET;

    @NonNull
    public final RecyclerView subscribeElements;

    @NonNull
    public final Button subscribeSchoolsButton;

    /**
     * Private, so instances come only from bind, after every child was found.
     */
    private SchoolsMenuBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel, @NonNull Button btnDone, @NonNull Button btnSecondary, @NonNull TextView modalBottomSheetPlaceholderHeader, @NonNull RecyclerView schoolElements, @NonNull EditText schoolsSearchBarET, @NonNull RecyclerView subscribeElements, @NonNull Button subscribeSchoolsButton) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnDone = btnDone;
        this.btnSecondary = btnSecondary;
        this.modalBottomSheetPlaceholderHeader = modalBottomSheetPlaceholderHeader;
        this.schoolElements = schoolElements;
        this.schoolsSearchBarET = schoolsSearchBarET;
        this.subscribeElements = subscribeElements;
        this.subscribeSchoolsButton = subscribeSchoolsButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it.
     */
    @NonNull
    public static SchoolsMenuBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent but not attaching gives the root layout params that suit parent. The view
        // is then added below only when asked.
        View root = inflater.inflate(R.layout.schools_menu_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds a view already inflated from schools_menu_bottom_sheet; rootView must be a
     * LinearLayout for the final cast.
     */
    @NonNull
    public static SchoolsMenuBottomSheetBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its id, so a break leaves id naming the child that was not
        // found. If schoolElements is absent, id holds R.id.schoolElements and the three later
        // children are skipped.
        missingId: {
            id = R.id.btnCancel;
            // findChildViewById searches the descendants of rootView, not rootView itself, and
            // gives null when no view has the id.
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }
            id = R.id.btnDone;
            Button btnDone = ViewBindings.findChildViewById(rootView, id);
            if (btnDone == null) {
                break missingId;
            }
            id = R.id.btnSecondary;
            Button btnSecondary = ViewBindings.findChildViewById(rootView, id);
            if (btnSecondary == null) {
                break missingId;
            }
            id = R.id.modalBottomSheetPlaceholderHeader;
            TextView modalBottomSheetPlaceholderHeader = ViewBindings.findChildViewById(rootView, id);
            if (modalBottomSheetPlaceholderHeader == null) {
                break missingId;
            }
            id = R.id.schoolElements;
            RecyclerView schoolElements = ViewBindings.findChildViewById(rootView, id);
            if (schoolElements == null) {
                break missingId;
            }
            id = R.id.schoolsSearchBarET;
            EditText schoolsSearchBarET = ViewBindings.findChildViewById(rootView, id);
            if (schoolsSearchBarET == null) {
                break missingId;
            }
            id = R.id.subscribeElements;
            RecyclerView subscribeElements = ViewBindings.findChildViewById(rootView, id);
            if (subscribeElements == null) {
                break missingId;
            }
            id = R.id.subscribeSchoolsButton;
            Button subscribeSchoolsButton = ViewBindings.findChildViewById(rootView, id);
            if (subscribeSchoolsButton == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded, so no field of the result is null.
            return new SchoolsMenuBottomSheetBinding((LinearLayout) rootView, btnCancel, btnDone, btnSecondary, modalBottomSheetPlaceholderHeader, schoolElements, schoolsSearchBarET, subscribeElements, subscribeSchoolsButton);
        }
        // getResourceName gives the full resource name of the missing id for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        // Stops binding at once instead of returning a binding that lacks a view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
