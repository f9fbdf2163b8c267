/*
 * Binds an attachment row: inflate maps item_attachment's views into an array by the indices in
 * sViewsWithIds and passes the icon and file name views to the constructor. setUi or setVariable
 * stores the ui value, marks it dirty and asks for a rebind. executeBindings only clears the dirty
 * bits, so no view changes from it.
 */
package com.branelor.attachments.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.branelor.app.BR;
import com.branelor.app.R;
import com.branelor.attachments.ui.models.AttachmentUI;

/**
 * Data binding of item_attachment (an app.ui.attachments.AttachmentAdapter row); the layout binds
 * no expression, the adapter sets the texts and keeps the attachment in ui.
 */
public class ItemAttachmentBinding extends ViewDataBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Index 0 is the root; indices 1 and 2 are read back as bindings[1] and bindings[2], which
        // is why mapBindings is given 3 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.fileName, 2);
    }

    public final ImageView icon;
    public final TextView fileName;

    @Bindable
    protected AttachmentUI mUi;
    /** Bit 0 is ui, bit 1 the initial full bind. */
    private long mDirtyFlags = -1L;

    private ItemAttachmentBinding(View root, Object[] bindings) {
        super(null, root, 0);
        this.icon = (ImageView) bindings[1];
        this.fileName = (TextView) bindings[2];
        // Clears the layout tag before setRootTag stores this binding on the root.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ItemAttachmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.item_attachment, root, attachToRoot);
        return new ItemAttachmentBinding(view, mapBindings(null, view, 3, null, sViewsWithIds));
    }

    @Nullable
    public AttachmentUI getUi() {
        return mUi;
    }

    public void setUi(@Nullable AttachmentUI ui) {
        this.mUi = ui;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.ui);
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
        // Any other id returns false, telling the caller this layout has no such variable.
        if (BR.ui == variableId) {
            setUi((AttachmentUI) variable);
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
            // Clearing all bits makes hasPendingBindings false until the next setUi or
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
