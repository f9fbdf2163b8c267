/*
 * Binds the views of the thread info layout: a toolbar, a check box, two lists and a button. Both
 * inflate and bind search beneath a LinearLayout root for each view by id in a fixed order. The
 * binding exists only if all five are found; otherwise it throws NullPointerException naming the
 * first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.branelor.chat.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * View binding of thread_info (ThreadInfoFragment).
 */
public final class ThreadInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox allStudentsCheckBox;

    @NonNull
    public final RecyclerView fileContainer;

    @NonNull
    public final Button showMore;

    @NonNull
    public final RecyclerView studentsContainer;

    @NonNull
    public final MaterialToolbar topAppBar;

    private ThreadInfoBinding(@NonNull LinearLayout rootView, @NonNull CheckBox allStudentsCheckBox, @NonNull RecyclerView fileContainer, @NonNull Button showMore, @NonNull RecyclerView studentsContainer, @NonNull MaterialToolbar topAppBar) {
        this.rootView = rootView;
        this.allStudentsCheckBox = allStudentsCheckBox;
        this.fileContainer = fileContainer;
        this.showMore = showMore;
        this.studentsContainer = studentsContainer;
        this.topAppBar = topAppBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ThreadInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached keeps the parent's layout params on the root, which is then added
        // by hand when asked. A null parent with attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.thread_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ThreadInfoBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup records its id before searching, so the first miss leaves id naming that
        // view and skips the rest. For example, if fileContainer is absent, the error names
        // fileContainer whatever else is missing.
        missingId: {
            id = R.id.allStudentsCheckBox;
            CheckBox allStudentsCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (allStudentsCheckBox == null) {
                break missingId;
            }

            id = R.id.fileContainer;
            // The two RecyclerView fields differ only by id, so swapping the ids in the layout
            // would silently swap the lists.
            RecyclerView fileContainer = ViewBindings.findChildViewById(rootView, id);
            if (fileContainer == null) {
                break missingId;
            }

            id = R.id.showMore;
            Button showMore = ViewBindings.findChildViewById(rootView, id);
            if (showMore == null) {
                break missingId;
            }

            id = R.id.studentsContainer;
            RecyclerView studentsContainer = ViewBindings.findChildViewById(rootView, id);
            if (studentsContainer == null) {
                break missingId;
            }

            id = R.id.topAppBar;
            MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
            if (topAppBar == null) {
                break missingId;
            }

            // Arguments follow the lookup order. The root cast expects a LinearLayout at the top
            // of the layout.
            return new ThreadInfoBinding((LinearLayout) rootView, allStudentsCheckBox, fileContainer, showMore, studentsContainer, topAppBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName turns the numeric id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
