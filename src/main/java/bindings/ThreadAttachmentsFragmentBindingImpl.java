/*
 * Finds the attachment screen's views in an inflated root and marks the binding dirty so a first
 * bind is pending. The layout has no variables or expressions, so setVariable accepts nothing and
 * binding only clears the dirty flag. mapBindings fills an array indexed by the numbers in
 * sViewsWithIds, with the root LinearLayout at index 0.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.chat.R;
import com.google.android.material.appbar.MaterialToolbar;

public class ThreadAttachmentsFragmentBindingImpl extends ThreadAttachmentsFragmentBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Indexes 1 and 2 must match the casts of bindings[1] and bindings[2] in the private
        // constructor; changing one without the other casts the wrong view.
        sViewsWithIds.put(R.id.mtoolbarThreadAttachments, 1);
        sViewsWithIds.put(R.id.recyclerviewAttachments, 2);
    }

    private final LinearLayout mboundView0;
    /** Bit 0 is the initial full bind. */
    private long mDirtyFlags = -1L;

    public ThreadAttachmentsFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        // 3 is the array size: the root at 0 plus the two id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ThreadAttachmentsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (MaterialToolbar) bindings[1], (RecyclerView) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and requests a rebind, so hasPendingBindings stays true until
        // executeBindings clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
