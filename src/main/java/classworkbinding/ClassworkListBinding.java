/*
 * Holds the four views of the classwork list layout, found by id, and a nullable view model.
 * Setting the model only marks a dirty bit and requests a rebind. executeBindings just clears the
 * flags, since no view reads the model. invalidateAll runs from the constructor, so a new binding
 * has pending bindings until it first executes.
 */
package classworkbinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.branelor.app.BR;
import com.branelor.app.R;
import com.google.android.material.tabs.TabLayout;

import classwork.ClassworkViewModel;

/**
 * Data binding of classwork_list (ClassworkListFragment); the layout binds no expression, the view
 * model rides along as the model variable.
 */
public class ClassworkListBinding extends ViewDataBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array; slot 0 is the root, which is why
        // mapBindings is asked for 5 slots below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tabLayout, 1);
        sViewsWithIds.put(R.id.btnClassesMenu, 2);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 3);
        sViewsWithIds.put(R.id.rvClasswork, 4);
    }

    public final TabLayout tabLayout;
    public final Button btnClassesMenu;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final RecyclerView rvClasswork;

    @Bindable
    protected ClassworkViewModel mModel;
    /** Bit 0 is the model, bit 1 the initial full bind. */
    private long mDirtyFlags = -1L;

    public ClassworkListBinding(@NonNull View root) {
        this(root, mapBindings(null, root, 5, null, sViewsWithIds));
    }

    private ClassworkListBinding(View root, Object[] bindings) {
        super(null, root, 0);
        this.tabLayout = (TabLayout) bindings[1];
        this.btnClassesMenu = (Button) bindings[2];
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[3];
        this.rvClasswork = (RecyclerView) bindings[4];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Nullable
    public ClassworkViewModel getModel() {
        return mModel;
    }

    public void setModel(@Nullable ClassworkViewModel model) {
        this.mModel = model;
        synchronized (this) {
            // Bit 0 marks the model as changed; the flags stay non-zero, and hasPendingBindings
            // stays true, until executeBindings runs.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the model variable is accepted; any other id returns false, and a value of another
        // type fails the cast.
        if (BR.model == variableId) {
            setModel((ClassworkViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
