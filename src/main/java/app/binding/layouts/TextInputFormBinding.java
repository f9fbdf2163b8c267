/*
 * Binds an input state to a text form row. On rebind it copies the state's text, length limit,
 * title, and value with its visibility flag into the edit text, its input layout, a label and a
 * note. When dirty bit 4 is set it also attaches a listener that reports edits. Bit 4 is set by
 * the constructor and by invalidateAll together with bit 1. Both bits lie in mask 5, so either one
 * refreshes every view. All flags are read and cleared under the object's lock in one step, so
 * each pending change is applied once.
 */
package app.binding.layouts;

import android.util.SparseIntArray;
import android.view.View;
import adapters.TextBindingAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.bridge.MultiModeDelegate;
import models.InputState;

public final class TextInputFormBinding extends AbstractTextInputBinding {
    
    /**
     * bindViews hands this map to mapBindings, placing these views at slots 6 to 10 of the
     * eleven-slot array.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Passed to setTextWatcher as the text-attribute change listener, so typing in the edit text
     * reaches it; it is built with this binding as its target.
     */
    public final MultiModeDelegate mListener;

    public long mDirtyFlags;

    // Ids of views without binding tags, mapped to their index in the bindings array.
    static {
        final SparseIntArray sparseIntArray = new SparseIntArray();
        (sViewsWithIds = sparseIntArray).put(2131362821, 6);
        sparseIntArray.put(2131362918, 7);
        sparseIntArray.put(2131362795, 8);
        sparseIntArray.put(2131362300, 9);
        sparseIntArray.put(2131362767, 10);
    }

    public TextInputFormBinding(final View view) {
        this(view, bindViews(view));
    }

    private TextInputFormBinding(final View view, final Object[] mapBindings) {
        // Slot 5 must hold the TextInputEditText and slot 4 the TextInputLayout, or the casts
        // throw during construction.
        super(view, (View) mapBindings[6], (View) mapBindings[7], (TextView) mapBindings[3], (TextView) mapBindings[2], (AppCompatTextView) mapBindings[8], (ConstraintLayout) mapBindings[1], (TextInputEditText) mapBindings[5], (TextInputLayout) mapBindings[4]);
        this.mListener = new MultiModeDelegate(25, this);
        this.mDirtyFlags = -1L;
        this.rootLayout.setTag((Object)null);
        this.inputEditText.setTag((Object)null);
        this.inputLayout.setTag((Object)null);
        this.labelText.setTag((Object)null);
        this.valueText.setTag((Object)null);
        ((ConstraintLayout) mapBindings[0]).setTag((Object)null);
        this.setRootTag(view);
        synchronized (this) {
            // Bit 4 alone makes the first rebind refresh every view, because it lies in mask 5,
            // and also attach the text watcher.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    private static Object[] bindViews(final View view) {
        return mapBindings(null, view, 11, null, TextInputFormBinding.sViewsWithIds);
    }

    @Override
    public final void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final InputState mViewModel = this.mViewModel;
        // Mask 5 keeps bits 1 and 4; either one means the views must be refreshed from the model.
        final long changed = 0x5L & mDirtyFlags;
        int maxLength = 0;
        String value = null;
        String title = null;
        boolean valueVisible = false;
        String text = null;
        boolean counterEnabled = false;
        if (changed != 0L) {
            // With a null model every value keeps its default, so the text and title are cleared
            // and the counter is turned off.
            if (mViewModel != null) {
                value = mViewModel.value;
                title = mViewModel.title;
                valueVisible = mViewModel.valueVisible;
                maxLength = mViewModel.maxLength;
                text = mViewModel.text;
            }
            // Only a positive limit enables the counter: maxLength 20 gives true, while 0 or a
            // negative value gives false.
            counterEnabled = (maxLength > 0);
            if (changed != 0L) {
                long branchFlag;
                if (counterEnabled) {
                    branchFlag = 16L;
                }
                else {
                    branchFlag = 8L;
                }
                mDirtyFlags |= branchFlag;
            }
        }
        else {
            maxLength = 0;
            text = null;
        }
        // Without a positive limit the input length is not restricted.
        int inputMaxLength;
        if ((0x5L & mDirtyFlags) != 0x0L) {
            if (counterEnabled) {
                // For example, maxLength 20 limits the edit text to 20 characters and shows a
                // counter out of 20.
                inputMaxLength = maxLength;
            }
            else {
                inputMaxLength = Integer.MAX_VALUE;
            }
        }
        else {
            // This value is used only when no refresh is pending, and then the setters below are
            // skipped, so it never reaches the edit text.
            inputMaxLength = 0;
        }
        if ((0x5L & mDirtyFlags) != 0x0L) {
            TextViewBindingAdapter.setMaxLength(this.inputEditText, inputMaxLength);
            TextViewBindingAdapter.setText(this.inputEditText, text);
            this.inputLayout.setCounterEnabled(counterEnabled);
            // The layout receives the raw limit, which is 0 when the counter is off, while the
            // edit text then gets Integer.MAX_VALUE.
            this.inputLayout.setCounterMaxLength(maxLength);
            TextViewBindingAdapter.setText(this.labelText, title);
            TextBindingAdapters.bindNote(this.valueText, valueVisible, value);
        }
        // Only bit 4 attaches the watcher, so a rebind for bit 1 alone refreshes values without
        // replacing the listener.
        if ((mDirtyFlags & 0x4L) != 0x0L) {
            TextViewBindingAdapter.setTextWatcher(this.inputEditText, null, null, null, this.mListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or invalidateAll until executeBindings resets the flags to
            // zero.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are registered, so state changes must be followed by an explicit
        // rebind.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bits 1 and 4 together refresh every view and attach the text watcher again on the
            // next rebind.
            mDirtyFlags = 5L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The generic setter takes no variable, so mViewModel must be assigned directly before a
        // rebind.
        return false;
    }
}
