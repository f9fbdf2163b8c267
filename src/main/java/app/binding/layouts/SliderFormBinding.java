/*
 * Binds a slider state to the slider form views. It locates thirteen views, passes them to the
 * parent's constructor, and on each rebind writes the state's title into minText and the value
 * with its visibility flag into maxText through the note adapter. The slider and the other texts
 * are only held here, never written. Rebinds are driven by a dirty-flag word guarded by the
 * object's lock: constructor and invalidateAll set bits and request a rebind, and executeBindings
 * takes and clears them atomically.
 */
package app.binding.layouts;

import android.util.SparseIntArray;
import android.view.View;
import adapters.TextBindingAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.slider.Slider;

import models.SliderState;

public final class SliderFormBinding extends AbstractSliderBinding {
    /**
     * bindViews passes this map to mapBindings so the listed views land in slots 4 to 12 of the
     * thirteen-slot array; lower slots come from tagged views.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    // Ids of views without binding tags, mapped to their index in the bindings array.
    static {
        final SparseIntArray sparseIntArray = new SparseIntArray();
        (sViewsWithIds = sparseIntArray).put(2131362821, 4);
        sparseIntArray.put(2131362918, 5);
        sparseIntArray.put(2131362795, 6);
        sparseIntArray.put(2131363409, 7);
        sparseIntArray.put(2131363108, 8);
        sparseIntArray.put(2131363410, 9);
        sparseIntArray.put(2131362949, 10);
        sparseIntArray.put(2131362545, 11);
        sparseIntArray.put(2131362829, 12);
    }

    public SliderFormBinding(final View view) {
        this(view, bindViews(view));
    }

    private SliderFormBinding(final View view, final Object[] mapBindings) {
        // Slot indexes must match the parent's parameter order: slot 11 goes to titleText, slot 10
        // to the slider, 8 to valueText, 3 to minText and 2 to maxText.
        super(view, (ConstraintLayout) mapBindings[1], (TextView) mapBindings[11], (AppCompatTextView) mapBindings[6], (View) mapBindings[4], (TextView) mapBindings[12], (View) mapBindings[5], (Slider) mapBindings[10], (TextView) mapBindings[8], (TextView) mapBindings[3], (TextView) mapBindings[2], (TextView) mapBindings[7], (TextView) mapBindings[9]);
        // All bits are set while the parent wires up. The locked write below leaves only bit 2,
        // which mask 3 accepts, so the first rebind runs.
        this.mDirtyFlags = -1L;
        this.rootLayout.setTag((Object)null);
        ((ConstraintLayout) mapBindings[0]).setTag((Object)null);
        this.maxText.setTag((Object)null);
        this.minText.setTag((Object)null);
        this.setRootTag(view);
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    private static Object[] bindViews(final View view) {
        return mapBindings(null, view, 13, null, SliderFormBinding.sViewsWithIds);
    }

    @Override
    public final void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final SliderState mViewModel = this.mViewModel;
        final long changed = 0x3L & mDirtyFlags;
        String value;
        String title;
        boolean valueVisible;
        // A null state or no pending bit gives a null title, a false flag and a null value, which
        // clears both texts on a rebind.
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
        // Writes happen only when bit 1 or 2 was pending; otherwise the views keep their current
        // contents.
        if (changed != 0L) {
            TextViewBindingAdapter.setText(this.minText, title);
            TextBindingAdapters.bindNote(this.maxText, valueVisible, value);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work until executeBindings resets the flags to zero.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are tracked, so edits inside the state never trigger a rebind on
        // their own.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bits 1 and 2 together force the next executeBindings to rewrite both texts.
            mDirtyFlags = 3L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Nothing can be set through the generic setter; mViewModel must be assigned directly.
        return false;
    }
}
