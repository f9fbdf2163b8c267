/*
 * Binds a DateFormField to a card layout: its title and value go into text views, its note goes
 * through TextBindingAdapters.bindNote, and mListener is attached to the value input. The
 * constructor locates views through mapBindings, clears their tags, sets the construction bit in
 * mDirtyFlags and requests a rebind. executeBindings then reads and clears the flags and writes
 * only what the set bits select. mDirtyFlags is shared state guarded by synchronizing on the
 * binding, and invalidateAll and hasPendingBindings take the same lock.
 */
package app.binding.layouts;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.bridge.MultiModeDelegate;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import models.DateFormField;
import adapters.TextBindingAdapters;

public final class ButtonCardBinding extends ButtonBindingBase {

  /**
   * Maps view ids to slots 5 to 13 of the array that mapBindings fills; slots 0 to 4 come from the
   * binding tags on the tagged views, which the constructor then clears.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362821, 5);
    sViewsWithIds.put(2131362918, 6);
    sViewsWithIds.put(2131362795, 7);
    sViewsWithIds.put(2131363345, 8);
    sViewsWithIds.put(2131361921, 9);
    sViewsWithIds.put(2131362276, 10);
    sViewsWithIds.put(2131362326, 11);
    sViewsWithIds.put(2131362273, 12);
    sViewsWithIds.put(2131362299, 13);
  }

  /**
   * Handed to the value input's text watcher in executeBindings; it is built with this binding.
   */
  public final MultiModeDelegate mListener = new MultiModeDelegate(24, this);

  /**
   * Bit 1 selects the model fields and bit 4 the text-watcher setup; the constructor overwrites
   * this initial value with 4.
   */
  public long mDirtyFlags = -1L;

  public ButtonCardBinding(View root) {
    // 14 is the array size, one slot for each index that the second constructor reads (0 to 13).
    this(root, mapBindings(null, root, 14, null, sViewsWithIds));
  }

  private ButtonCardBinding(View root, Object[] views) {
    super(root, (MaterialButton) views[9], (ConstraintLayout) views[1], (TextView) views[12],
        (TextInputLayout) views[10], (TextInputEditText) views[4], (AppCompatTextView) views[7],
        (View) views[5], (View) views[6], (TextView) views[3], (TextView) views[2]);
    // type checks for views this binding does not keep
    View divider = (View) views[13];
    Barrier barrier = (Barrier) views[11];
    TextView label = (TextView) views[8];
    content.setTag(null);
    valueInput.setTag(null);
    ((ConstraintLayout) views[0]).setTag(null);
    titleText.setTag(null);
    noteText.setTag(null);
    setRootTag(root);
    synchronized (this) {
      mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    // Flags are read and cleared under the lock, so an invalidation arriving during this pass sets
    // bits for the next pass instead of being wiped.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    DateFormField modelValue = model;
    // Mask 5 covers bits 1 and 4, so the first pass after construction also writes the model
    // fields (4 & 5 = 4), with nulls and false while model is still null.
    long modelDirty = 5L & dirtyFlags;
    String note;
    String title;
    boolean showNote;
    String value;
    if (modelDirty != 0L && modelValue != null) {
      note = modelValue.note;
      title = modelValue.title;
      showNote = modelValue.showNote;
      value = modelValue.value;
    } else {
      note = null;
      showNote = false;
      value = null;
      title = null;
    }
    if (modelDirty != 0L) {
      TextViewBindingAdapter.setText(valueInput, value);
      TextViewBindingAdapter.setText(titleText, title);
      TextBindingAdapters.bindNote(noteText, showNote, note);
    }
    // bit 4 is set by the constructor: attach the text listener
    if ((dirtyFlags & 4L) != 0L) {
      TextViewBindingAdapter.setTextWatcher(valueInput, null, null, null, mListener);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Sets bits 1 and 4, so the next pass rewrites the texts and attaches the text watcher
      // again.
      mDirtyFlags = 5L;
    }
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
