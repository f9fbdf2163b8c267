/*
 * Holds direct references to the toolbar, search field and timezone list of the timezone layout
 * and carries a TimezoneViewModel variable. The static table gives each view id a slot,
 * mapBindings fills the slots from the inflated tree, and the private constructor casts them to
 * the fields. Setting the view model stores it and notifies BR.viewModel, but with no expressions
 * no view changes.
 */
package settingsbinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.notifications.preferences.TimezoneViewModel;

import com.branelor.app.BR;
import com.branelor.media.settings.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binding of fragment_timezone_list (TimezoneListFragment); no view is bound by an expression.
 */
public class TimezoneListViewHolder extends ViewDataBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root view, so the three ids take slots 1 to 3. The slot array passed below
        // is one longer than the highest slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.etSearch, 2);
        sViewsWithIds.put(R.id.rvTimezones, 3);
    }

    public final MaterialToolbar toolbar;
    public final EditText etSearch;
    public final RecyclerView rvTimezones;
    @Nullable
    protected TimezoneViewModel mViewModel;

    public TimezoneListViewHolder(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count is 4: the root plus three views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private TimezoneListViewHolder(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.toolbar = (MaterialToolbar) bindings[1];
        this.etSearch = (EditText) bindings[2];
        this.rvTimezones = (RecyclerView) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Requests a rebind, which runs executeBindings; with nothing to write, the views stay as
        // inflated.
        invalidateAll();
    }

    public void setViewModel(@Nullable TimezoneViewModel viewModel) {
        this.mViewModel = viewModel;
        notifyPropertyChanged(BR.viewModel);
    }

    @Nullable
    public TimezoneViewModel getViewModel() {
        return mViewModel;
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
        // Any variable id other than viewModel returns false, telling the caller this binding does
        // not hold it.
        if (BR.viewModel == variableId) {
            setViewModel((TimezoneViewModel) variable);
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
        // The layout has no binding expressions, so there is nothing to write to the views.
    }
}
