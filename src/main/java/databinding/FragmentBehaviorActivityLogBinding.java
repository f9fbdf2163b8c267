/*
 * Gives the behavior activity log screen its RecyclerView, found once by id. The layout has no
 * variables and no bound expressions, so every binding hook does nothing, and nothing here sets
 * the list's adapter or contents.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.branelor.app.R;

/**
 * Binding of fragment_behavior_activity_log (BehaviorActivityLogFragment).
 * Views are found by id in fragment_behavior_activity_log (processed form, root tagged layout/fragment_behavior_activity_log_0).
 */
public class FragmentBehaviorActivityLogBinding extends ViewDataBinding {
    public final RecyclerView rvActivityLog;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rvActivityLog, 1);
    }

    public FragmentBehaviorActivityLogBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        // Two slots: the root at 0 and rvActivityLog at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private FragmentBehaviorActivityLogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rvActivityLog = (RecyclerView) bindings[1];
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root view so that it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentBehaviorActivityLogBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return new FragmentBehaviorActivityLogBinding(null, inflater.inflate(R.layout.fragment_behavior_activity_log, parent, attachToParent));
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
        // Returns false for every id because the layout declares no variables, so callers see any
        // id as unknown.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A field change never needs a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view is bound by an expression.
    }
}
