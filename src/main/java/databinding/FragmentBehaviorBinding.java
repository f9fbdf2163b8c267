/*
 * Exposes the behavior screen's root, tab row and pager, found once by id, and holds the view
 * model variable. Setting the view model stores it, notifies viewModel observers and schedules a
 * bind pass. That pass binds nothing, so the tabs and pages are not set up by this class.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import app.dorsavio.DorsaVioViewModel;
import com.branelor.app.BR;
import com.branelor.app.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding of fragment_behavior (BehaviorFragment): the tab row and its pages; variable viewModel.
 * Views are found by id in fragment_behavior (processed form, root tagged layout/fragment_behavior_0).
 */
public class FragmentBehaviorBinding extends ViewDataBinding {
    public final LinearLayout behaviorRoot;
    public final TabLayout tlBehavior;
    public final ViewPager2 vpBehavior;

    @Nullable
    protected DorsaVioViewModel mViewModel;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The root has no id entry but always lands in slot 0, which is why behaviorRoot reads
        // bindings[0] and mapBindings is given three slots.
        sViewsWithIds.put(R.id.tlBehavior, 1);
        sViewsWithIds.put(R.id.vpBehavior, 2);
    }

    public FragmentBehaviorBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentBehaviorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.behaviorRoot = (LinearLayout) bindings[0];
        this.tlBehavior = (TabLayout) bindings[1];
        this.vpBehavior = (ViewPager2) bindings[2];
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root view so that it can be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentBehaviorBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return new FragmentBehaviorBinding(null, inflater.inflate(R.layout.fragment_behavior, parent, attachToParent));
    }

    public void setViewModel(@Nullable DorsaVioViewModel viewModel) {
        this.mViewModel = viewModel;
        notifyPropertyChanged(BR.viewModel);
        // The scheduled pass runs executeBindings, which changes no view.
        super.requestRebind();
    }

    @Nullable
    public DorsaVioViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This is false even right after setViewModel, because a pass would have nothing to
        // update.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the viewModel id is accepted; the cast throws ClassCastException for an object of
        // another type.
        if (BR.viewModel == variableId) {
            setViewModel((DorsaVioViewModel) variable);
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
        // No view is bound by an expression.
    }
}
