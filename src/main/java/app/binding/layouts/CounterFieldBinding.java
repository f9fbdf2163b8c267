package app.binding.layouts;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.bridge.MultiModeDelegate;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.bumptech.glide.d_2;
import forms.ChoiceFormField;
import adapters.TextBindingAdapters;

/**
 * Counter field binding: turns on the input counter and a length filter only when the model's
 * maxLength is positive.
 */
public final class CounterFieldBinding extends CounterFieldBindingBase {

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
    // 11 slots, covering indexes 0 to 10.
    this(root, androidx.databinding.r_2.k(root, 11, sViewsWithIds));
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
    r(root);
    synchronized (this) {
      // Initial state: only the listener attach is pending.
      mDirtyFlags = 4L;
    }
    o();
  }

  @Override
  public final void e() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    ChoiceFormField modelValue = model;
    // Bits 1 and 4 both lead to a full field bind.
    long modelDirty = dirtyFlags & 5L;
    int maxLengthFilter = 0;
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
      // A max length of zero or less turns the counter off.
      if (maxLength > 0) {
        counterEnabled = true;
      } else {
        counterEnabled = false;
      }
      if (modelDirty != 0L) {
        // Bits 8 and 16 record the counter branch; none of the checks below read them.
        dirtyFlags |= counterEnabled ? 16L : 8L;
      }
    } else {
      showNote = false;
      maxLength = 0;
      counterEnabled = false;
      value = null;
      title = null;
    }
    long bindDirty = 5L & dirtyFlags;
    // without a positive max length the input is not limited
    if (bindDirty != 0L) {
      // Example: maxLength 20 gives a 20-character filter; maxLength 0 gives Integer.MAX_VALUE, so
      // the input is not cut short.
      maxLengthFilter = counterEnabled ? maxLength : Integer.MAX_VALUE;
    }
    if (bindDirty != 0L) {
      valueLayout.setCounterEnabled(counterEnabled);
      // This is also set when the counter is off, and then it is 0 or negative.
      valueLayout.setCounterMaxLength(maxLength);
      // The filter has to be set before the value so the bound text passes through the current
      // limit.
      d_2.S0(valueInput, maxLengthFilter);
      d_2.V0(valueInput, value);
      d_2.V0(titleText, title);
      TextBindingAdapters.bindNote(noteText, showNote, note);
    }
    // bit 4 is set by the constructor: attach the text listener
    if ((dirtyFlags & 4L) != 0L) {
      // The listener is attached once, on the constructor's pass.
      d_2.W0(valueInput, mListener);
    }
  }

  @Override
  public final boolean h() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            // A rebind is pending.
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean m(int localFieldId, int fieldId, Object object) {
    // Nothing observable is registered.
    return false;
  }

}
