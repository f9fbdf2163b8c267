/*
 * Wraps an inflated student overview layout whose root is a pull-to-refresh container holding the
 * overview list, and exposes both views. No data is bound, so the rebind hooks do nothing and
 * never report pending work.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.branelor.app.R;

/**
 * Binding of fragment_student_overview (StudentOverviewFragment).
 * Views are found by id in fragment_student_overview (processed form, root tagged layout/fragment_student_overview_0).
 */
public class FragmentStudentOverviewBinding extends ViewDataBinding {
    public final SwipeRefreshLayout srlOverview;
    public final RecyclerView rvOverview;

    /**
     * Only the list gets an id slot (1); the refresh layout is not listed because it is the root
     * and lands in slot 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rvOverview, 1);
    }

    public FragmentStudentOverviewBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private FragmentStudentOverviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Casting slot 0 means the layout's root must be a SwipeRefreshLayout, otherwise
        // construction throws ClassCastException.
        this.srlOverview = (SwipeRefreshLayout) bindings[0];
        this.rvOverview = (RecyclerView) bindings[1];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentStudentOverviewBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation happens first; the public constructor then scans the resulting view tree using
        // the id table.
        return new FragmentStudentOverviewBinding(null, inflater.inflate(R.layout.fragment_student_overview, parent, attachToParent));
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view is bound by an expression.
    }
}
