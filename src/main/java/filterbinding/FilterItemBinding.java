/*
 * Binds one filter chip's text. setLabel stores the text, sets bit 0 and asks for a rebind.
 * executeBindings later resets the flags and writes mLabel to the chip, so new text shows on the
 * next rebind rather than at once. inflate builds the binding directly from item_filter.
 */
package filterbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.branelor.app.R;
import com.google.android.material.chip.Chip;

/**
 * Binding of item_filter (one filter chip): its label.
 */
public class FilterItemBinding extends ViewDataBinding {
    @NonNull
    public final Chip chip;
    /**
     * A null label gives the chip empty text on the next bind.
     */
    @Nullable
    protected String mLabel;
    /** Bit 0 is the label, bit 1 the initial full bind. */
    private long mDirtyFlags = -1L;

    public FilterItemBinding(@NonNull View root) {
        // One slot, holding the root itself, so the layout's root must be a Chip or the cast below
        // fails.
        this(root, mapBindings(null, root, 1, null, null));
    }

    private FilterItemBinding(View root, Object[] bindings) {
        super(null, root, 0);
        this.chip = (Chip) bindings[0];
        // Clears the layout tag so the root is not read as a binding tag again.
        this.chip.setTag(null);
        setRootTag(root);
        // Leaves the flags at 2, so the first executeBindings writes the label even if setLabel is
        // never called.
        invalidateAll();
    }

    @NonNull
    public static FilterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return new FilterItemBinding(inflater.inflate(R.layout.item_filter, root, attachToRoot));
    }

    public void setLabel(@Nullable String label) {
        this.mLabel = label;
        synchronized (this) {
            // OR keeps a pending full bind: 2 | 1 = 3 before the first executeBindings, and 0 | 1
            // = 1 after it.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Nullable
    public String getLabel() {
        return mLabel;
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
        // Every id returns false here; the label can only be set through setLabel.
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
        // Written whichever bits were set, so both a full bind (2) and a label change (1) end with
        // the chip showing mLabel.
        chip.setText(mLabel);
    }
}
