package app.binding.layouts;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.slider.Slider;

import formitems.ItemState;

/**
 * Slider row binding that fills only the min and max texts from an ItemState.
 */
public final class SliderFormBinding extends AbstractSliderBinding {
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
        super(view, (ConstraintLayout) mapBindings[1], (TextView) mapBindings[11], (AppCompatTextView) mapBindings[6], (View) mapBindings[4], (TextView) mapBindings[12], (View) mapBindings[5], (Slider) mapBindings[10], (TextView) mapBindings[8], (TextView) mapBindings[3], (TextView) mapBindings[2], (TextView) mapBindings[7], (TextView) mapBindings[9]);
        this.mDirtyFlags = -1L;
        this.rootLayout.setTag((Object)null);
        ((ConstraintLayout) mapBindings[0]).setTag((Object)null);
        this.maxText.setTag((Object)null);
        this.minText.setTag((Object)null);
        this.r(view);
        synchronized (this) {
            // The initial-bind bit, so the first e call writes both texts.
            this.mDirtyFlags = 2L;
        }
        this.o();
    }

    private static Object[] bindViews(final View view) {
        return androidx.databinding.r_2.k(view, 13, SliderFormBinding.sViewsWithIds);
    }

    @Override
    public final void e() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final ItemState mViewModel = this.mViewModel;
        // Bit 0 marks a view model change, bit 1 the initial bind.
        final long changed = 0x3L & mDirtyFlags;
        String value;
        String title;
        boolean valueVisible;
        // A null view model clears minText and hides maxText.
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
        if (changed != 0L) {
            // The title goes into minText and the value into maxText; the slider itself is never
            // bound here.
            com.bumptech.glide.d_2.V0(this.minText, title);
            Nc.a_2.C(this.maxText, valueVisible, value);
        }
    }

    @Override
    public final boolean h() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final boolean m(final int localFieldId, final int fieldId, final Object object) {
        // No observed fields, so this never reports a change.
        return false;
    }
}
