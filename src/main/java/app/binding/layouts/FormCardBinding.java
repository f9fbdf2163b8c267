/*
 * Binds a SectionItem to a form card with two text inputs, filling the FormPageBindingBase fields.
 * Only the input passed as valueInput is bound: it receives the item's secondValue and gets
 * mListener as its text watcher. The extra input and its layout are located and kept but not
 * touched. The dirty-bit flow matches the other form bindings: construction sets bit 4,
 * invalidateAll sets bits 1 and 4, and executeBindings clears them under the lock before writing.
 */
package app.binding.layouts;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.bridge.MultiModeDelegate;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import models.SectionItem;
import adapters.TextBindingAdapters;

public final class FormCardBinding extends FormPageBindingBase {

  /**
   * Slots 5 to 14 come from these ids; slots 0 to 4 are the tagged views, whose tags the
   * constructor clears.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362821, 5);
    sViewsWithIds.put(2131362918, 6);
    sViewsWithIds.put(2131362795, 7);
    sViewsWithIds.put(2131362267, 8);
    sViewsWithIds.put(2131362415, 9);
    sViewsWithIds.put(2131362268, 10);
    sViewsWithIds.put(2131362270, 11);
    sViewsWithIds.put(2131363094, 12);
    sViewsWithIds.put(2131363095, 13);
    sViewsWithIds.put(2131362298, 14);
  }

  public final MultiModeDelegate mListener = new MultiModeDelegate(22, this);

  public long mDirtyFlags = -1L;

  public FormCardBinding(View root) {
    this(root, mapBindings(null, root, 15, null, sViewsWithIds));
  }

  private FormCardBinding(View root, Object[] views) {
    // Argument order follows the FormPageBindingBase constructor: slots 10 and 11 become the extra
    // layout and input, and slots 13 and 4 become the value layout and input.
    super(root, (ConstraintLayout) views[1], (TextInputLayout) views[10],
        (TextInputEditText) views[11], (AppCompatTextView) views[7], (View) views[5],
        (View) views[6], (TextInputLayout) views[13], (TextInputEditText) views[4],
        (TextView) views[3], (TextView) views[2]);
    // type checks for views this binding does not keep
    TextView label = (TextView) views[8];
    View divider = (View) views[14];
    Guideline guideline = (Guideline) views[9];
    TextView counter = (TextView) views[12];
    content.setTag(null);
    ((ConstraintLayout) views[0]).setTag(null);
    valueInput.setTag(null);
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
    // Mask 5 includes the construction bit, so the first pass sets the input, title and note even
    // before a model is assigned.
    long modelDirty = 5L & dirtyFlags;
    String note;
    String secondValue;
    String title;
    boolean showNote;
    if (modelDirty != 0L && modelValue != null) {
      note = modelValue.note;
      // secondValue, not value, feeds the bound input, so the model's value field is not shown by
      // this card.
      secondValue = modelValue.secondValue;
      title = modelValue.title;
      showNote = modelValue.showNote;
    } else {
      note = null;
      showNote = false;
      secondValue = null;
      title = null;
    }
    if (modelDirty != 0L) {
      TextViewBindingAdapter.setText(valueInput, secondValue);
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
