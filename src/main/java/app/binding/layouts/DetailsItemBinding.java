/*
 * Binds a section item to a list row. It locates the row's views, hands them to the shared base
 * class, and on each rebind writes the item's title into one text view and gives its value and
 * visibility flag to a note adapter. A dirty-flag word guarded by the object's lock decides
 * whether a rebind writes anything. Writers set bits and then request a rebind, and
 * executeBindings reads and clears the bits in one locked step. No variable setter or field
 * observer is wired, so the item must be placed in the base's model field directly.
 */
package app.binding.layouts;

import android.util.SparseIntArray;
import android.view.View;
import adapters.TextBindingAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import models.SectionItem;

public final class DetailsItemBinding extends RecyclerBindingBase {
    /**
     * bindViews passes this map to mapBindings, which puts the listed views at slots 4 to 8 of the
     * nine-slot array; the lower slots are filled from tagged views.
     */
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    // Ids of views without binding tags, mapped to their index in the bindings array.
    static {
        final SparseIntArray sparseIntArray = new SparseIntArray();
        (sViewsWithIds = sparseIntArray).put(2131362821, 4);
        sparseIntArray.put(2131362918, 5);
        sparseIntArray.put(2131362795, 6);
        sparseIntArray.put(2131362737, 7);
        sparseIntArray.put(2131362304, 8);
    }

    public DetailsItemBinding(final View view) {
        this(view, bindViews(view));
    }

    /**
     * Each cast must match the view type at its slot; if the layout changes without these indexes
     * changing, construction throws ClassCastException.
     */
    private DetailsItemBinding(final View view, final Object[] mapBindings) {
        super(view, (ConstraintLayout) mapBindings[1], (RecyclerView) mapBindings[7], (AppCompatTextView) mapBindings[6], (View) mapBindings[4], (View) mapBindings[5], (TextView) mapBindings[3], (TextView) mapBindings[2]);
        // All bits are set while the base is wired up. The locked write below then narrows this to
        // bit 2, which still lies inside executeBindings' mask 3, so the first rebind applies the
        // model.
        this.mDirtyFlags = -1L;
        this.content.setTag((Object) null);
        ((ConstraintLayout) mapBindings[0]).setTag((Object) null);
        this.titleText.setTag((Object) null);
        this.noteText.setTag((Object) null);
        this.setRootTag(view);
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    private static Object[] bindViews(final View view) {
        return mapBindings(null, view, 9, null, DetailsItemBinding.sViewsWithIds);
    }

    @Override
    public final void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final SectionItem mViewModel = this.model;
        // Mask 3 keeps bits 1 and 2, the only bits any path here sets.
        final long changed = 0x3L & mDirtyFlags;
        String value;
        String title;
        boolean valueVisible;
        // With no relevant bit set or with a null model, the defaults below apply: the title is
        // cleared and the note gets false with a null value.
        if (changed != 0L && mViewModel != null) {
            value = mViewModel.value;
            title = mViewModel.title;
            valueVisible = mViewModel.valueVisible;
        }
        else {
            value = null;
            valueVisible = false;
            title = null;
        }
        // Nothing is written unless bit 1 or 2 was pending, so a rebind with no dirty bits leaves
        // the views untouched.
        if (changed != 0L) {
            TextViewBindingAdapter.setText(this.titleText, title);
            TextBindingAdapters.bindNote(this.noteText, valueVisible, value);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit remains set, that is, from construction or invalidateAll until
            // the next executeBindings.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are registered, so changes inside the model never schedule a rebind
        // by themselves.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Setting bits 1 and 2 makes the next executeBindings rewrite both views from the
            // current model.
            mDirtyFlags = 3L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The generic setter accepts no variable, so the model can only be supplied by assigning
        // the field.
        return false;
    }
}
