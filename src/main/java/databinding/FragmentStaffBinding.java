/*
 * Inflates the staff list layout and exposes its root frame, the list and the empty-results
 * message as typed fields, holding only view references and no data.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.branelor.app.R;

/**
 * View binding of fragment_staff (StaffFragment): the staff list and its empty message.
 */
public final class FragmentStaffBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView rvStaffList;

    @NonNull
    public final TextView txtEmptyResults;

    private FragmentStaffBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvStaffList, @NonNull TextView txtEmptyResults) {
        this.rootView = rootView;
        this.rvStaffList = rvStaffList;
        this.txtEmptyResults = txtEmptyResults;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentStaffBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_staff, parent, attachToParent);
        // The root must be a FrameLayout or the cast throws; each child is looked up by id from
        // that root, and an id not found leaves its field null.
        return new FragmentStaffBinding((FrameLayout) root, root.findViewById(R.id.rvStaffList), root.findViewById(R.id.txtEmptyResults));
    }
}
