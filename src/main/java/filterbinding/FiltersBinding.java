/*
 * Binding for the filter sheet, with two slots: the root at 0 and the chip group, found by id, at
 * 1. It also holds a view model reference. setViewModel sets no dirty bit and asks for no rebind,
 * and executeBindings writes no view, so the model never reaches the layout through this class.
 */
package filterbinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.branelor.app.R;
import com.google.android.material.chip.ChipGroup;

import filtering.FiltersViewModel;

/**
 * Binding of filters_bottom_sheet (the filter sheet): the group its filter chips go in.
 */
public class FiltersBinding extends ViewDataBinding {
    /**
     * Maps the chip group's id to slot 1; slot 0 is the root, which is why mapBindings is asked
     * for 2 slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chipGroup, 1);
    }

    @NonNull
    public final ChipGroup chipGroup;
    @Nullable
    protected FiltersViewModel mViewModel;
    private long mDirtyFlags = -1L;

    public FiltersBinding(@NonNull View root) {
        this(root, mapBindings(null, root, 2, null, sViewsWithIds));
    }

    private FiltersBinding(View root, Object[] bindings) {
        super(null, root, 0);
        // This cast fails unless the view with that id is a ChipGroup.
        this.chipGroup = (ChipGroup) bindings[1];
        ((View) bindings[0]).setTag(null);
        // Runs after the root's layout tag is cleared just above, then stores this binding on the
        // root.
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static FiltersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return new FiltersBinding(inflater.inflate(R.layout.filters_bottom_sheet, root, attachToRoot));
    }

    public void setViewModel(@Nullable FiltersViewModel viewModel) {
        // Only stored; nothing in executeBindings reads it.
        this.mViewModel = viewModel;
    }

    @Nullable
    public FiltersViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only dirty value used; it stays set until executeBindings clears it.
            mDirtyFlags = 0x1L;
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
        // Refuses every id, so only setViewModel can set the view model.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flag; the view model is not read here.
            mDirtyFlags = 0;
        }
    }
}
