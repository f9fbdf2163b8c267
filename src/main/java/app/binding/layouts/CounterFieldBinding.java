/*
 * Binds a SectionItem to a text field that shows a character counter. Title, value and note are
 * written as in the other layouts, and the item's maxLength decides whether the counter is on and
 * how long the input may get. Construction maps the views, marks the construction bit and requests
 * a rebind. executeBindings snapshots and clears mDirtyFlags under the binding's lock, then
 * applies the model and, when the construction bit is set, attaches mListener to the input.
 */
package app.binding.layouts;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.bridge.MultiModeDelegate;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import models.SectionItem;
import adapters.TextBindingAdapters;

public final class CounterFieldBinding extends CounterFieldBindingBase {

  /**
   * Slots 6 to 10 come from these ids; slots 0 to 5 are the tagged views, whose tags the
   * constructor clears.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362821, 6);
    sViewsWithIds.put(2131362918, 7);
    sViewsWithIds.put(2131362795, 8);
    sViewsWithIds.put(2131362301, 9);
    sViewsWithIds.put(2131363053, 10);
  }

  public final MultiModeDelegate mListener = new MultiModeDelegate(23, this);

  public long mDirtyFlags = -1L;

  public CounterFieldBinding(View root) {
    this(root, mapBindings(null, root, 11, null, sViewsWithIds));
  }

  private CounterFieldBinding(View root, Object[] views) {
    super(root, (View) views[6], (View) views[7], (TextView) views[3], (TextView) views[2],
        (AppCompatTextView) views[8], (ConstraintLayout) views[1], (TextInputEditText) views[5],
        (TextInputLayout) views[4]);
    // type checks for views this binding does not keep
    View divider = (View) views[9];
    TextView counter = (TextView) views[10];
    content.setTag(null);
    valueLayout.setTag(null);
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
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    SectionItem modelValue = model;
    long modelDirty = dirtyFlags & 5L;
    int maxLengthFilter = 0;
    // Starts null and is only replaced from a non-null model, so a null model still hands bindNote
    // a null note.
    String note = null;
    String title;
    boolean showNote;
    int maxLength;
    String value;
    boolean counterEnabled;
    if (modelDirty != 0L) {
      if (modelValue != null) {
        note = modelValue.note;
        title = modelValue.title;
        showNote = modelValue.showNote;
        maxLength = modelValue.maxLength;
        value = modelValue.value;
      } else {
        showNote = false;
        maxLength = 0;
        value = null;
        title = null;
      }
      // Only a positive maxLength turns the counter on. For example, 40 gives a counter of 40 and
      // a 40-character limit, while 0 or a negative value gives no counter.
      if (maxLength > 0) {
        counterEnabled = true;
      } else {
        counterEnabled = false;
      }
      if (modelDirty != 0L) {
        dirtyFlags |= counterEnabled ? 16L : 8L;
      }
    } else {
      showNote = false;
      maxLength = 0;
      counterEnabled = false;
      value = null;
      title = null;
    }
    // Mask 5 again includes the construction bit, so the first pass runs these updates even with
    // no model: counter off, counter max 0, filter Integer.MAX_VALUE and null texts.
    long bindDirty = 5L & dirtyFlags;
    // without a positive max length the input is not limited
    if (bindDirty != 0L) {
      maxLengthFilter = counterEnabled ? maxLength : Integer.MAX_VALUE;
    }
    if (bindDirty != 0L) {
      // The counter state and the input's length filter come from the same maxLength, so the shown
      // limit and the enforced limit agree whenever the counter is on.
      valueLayout.setCounterEnabled(counterEnabled);
      valueLayout.setCounterMaxLength(maxLength);
      TextViewBindingAdapter.setMaxLength(valueInput, maxLengthFilter);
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
      mDirtyFlags = 5L;
    }
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
