/*
 * Data binding for the selection sheet layout. The constructor maps the root's views into
 * subtitleView, list and searchEditText by the indices in sViewsWithIds, then marks everything
 * dirty. setSubtitle and setViewModel store a value, set a dirty bit and request a rebind.
 * executeBindings then clears the bits and writes both the subtitle and the search field's
 * visibility, whichever bits were set.
 */
package com.branelor.selectionbottomdialog.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.selectionbottomdialog.R;
import com.branelor.selectionbottomdialog.SelectionViewModel;

/**
 * Binding of selection_bottom_sheet (the selection sheet): its subtitle and list.
 */
public class SelectionBinding extends ViewDataBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 of the mapped array is the root, and these ids take slots 1 to 3, which the
        // private constructor casts to their view types.
        sViewsWithIds.put(R.id.subtitle, 1);
        sViewsWithIds.put(R.id.list, 2);
        sViewsWithIds.put(R.id.searchEditText, 3);
    }

    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final EditText searchEditText;
    @Nullable
    protected SelectionViewModel mViewModel;
    @Nullable
    protected String mSubtitle;
    /** Bit 0 is the subtitle, bit 1 the initial full bind, bit 2 the view model. */
    private long mDirtyFlags = -1L;

    public SelectionBinding(@NonNull View root) {
        // Four slots: the root plus the three ids above.
        this(root, mapBindings(null, root, 4, null, sViewsWithIds));
    }

    private SelectionBinding(View root, Object[] bindings) {
        super(null, root, 0);
        this.subtitleView = (TextView) bindings[1];
        this.list = (RecyclerView) bindings[2];
        this.searchEditText = (EditText) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets bit 1, so the first rebind runs executeBindings even if no setter has been called.
        invalidateAll();
    }

    @NonNull
    public static SelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return new SelectionBinding(inflater.inflate(R.layout.selection_bottom_sheet, root, attachToRoot));
    }

    public void setViewModel(@Nullable SelectionViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    @Nullable
    public SelectionViewModel getViewModel() {
        return mViewModel;
    }

    public void setSubtitle(@Nullable String subtitle) {
        this.mSubtitle = subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Nullable
    public String getSubtitle() {
        return mSubtitle;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so pending setter bits are replaced by bit 1 alone; nothing
            // is lost, because executeBindings writes every view anyway.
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
        // Returns false for every id, so the view model and subtitle can be set only through their
        // own setters.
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
        subtitleView.setText(mSubtitle);
        // The search flag is read only at rebind, and onFieldChange returns false, so a later
        // change to search shows or hides the field only at the next rebind. With no view model,
        // the field stays gone.
        searchEditText.setVisibility(mViewModel != null && mViewModel.getSearch().get() ? View.VISIBLE : View.GONE);
    }
}
