package mainbinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.branelor.core.ui.customviews.BadgeView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentContainerView;

import app.language.viewmodel.MainViewModel;

import com.branelor.app.BR;
import com.branelor.app.R;
import com.branelor.app.main.activity.BranelorSwitch;

/**
 * The binding of activity_main: it only looks up views and holds the view model.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No view is bound by an expression: slot 0 is the tagged root, slots 1 to 11 are the
        // views found by these ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topBar, 1);
        sViewsWithIds.put(R.id.tvMenu, 2);
        sViewsWithIds.put(R.id.roomsMenuBadgeView, 3);
        sViewsWithIds.put(R.id.organizationAliasView, 4);
        sViewsWithIds.put(R.id.switchView, 5);
        sViewsWithIds.put(R.id.chatButton, 6);
        sViewsWithIds.put(R.id.navBadge, 7);
        sViewsWithIds.put(R.id.nav_host_main_activity, 8);
        sViewsWithIds.put(R.id.progressBar, 9);
        sViewsWithIds.put(R.id.overlayBackground, 10);
        sViewsWithIds.put(R.id.overlayView, 11);
    }

    private final ConstraintLayout mboundView0;
    /** Bit 0 is the view model, bit 1 the initial full bind. */
    private long mDirtyFlags = -1L;

    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        // 12 slots: the root plus the 11 ids above; no included layouts (null).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indices must match the put calls above; changing one list means changing the other.
        super(bindingComponent, root, 0, (ImageButton) bindings[6], (BadgeView) bindings[7], (FragmentContainerView) bindings[8], (TextView) bindings[4], (View) bindings[10], (View) bindings[11], (ProgressBar) bindings[9], (BadgeView) bindings[3], (BranelorSwitch) bindings[5], (LinearLayout) bindings[1], (TextView) bindings[2]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the initial full bind, bit 1, as pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: any pending bit is replaced by the full-bind bit.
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
        // Only BR.viewModel is accepted; true tells the caller the variable was set.
        if (BR.viewModel == variableId) {
            setViewModel((MainViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable MainViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of BR.viewModel are told first, then a rebind is scheduled.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields (count 0), so no field change needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The layout has no binding expressions, so there is nothing to write to the views.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
