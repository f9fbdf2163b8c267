/*
 * Binds a SectionItem's value, title and note to a single text-field page layout and attaches
 * mListener to the input's text changes. It reuses CounterFieldBindingBase, but unlike
 * CounterFieldBinding it never sets the counter or a length limit. Construction marks bit 4 and
 * requests a rebind. executeBindings takes and clears mDirtyFlags under the lock, writes the model
 * fields when bit 1 or 4 is set, and attaches the watcher when bit 4 is set.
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

public final class FormPageBinding extends CounterFieldBindingBase {

  /**
   * Slots 5 to 10 come from these ids; slots 0 to 4 are the tagged views, whose tags the
   * constructor clears.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362821, 5);
    sViewsWithIds.put(2131362918, 6);
    sViewsWithIds.put(2131362795, 7);
    sViewsWithIds.put(2131362267, 8);
    sViewsWithIds.put(2131362268, 9);
    sViewsWithIds.put(2131362298, 10);
  }

  public final MultiModeDelegate mListener = new MultiModeDelegate(21, this);

  public long mDirtyFlags = -1L;

  public FormPageBinding(View root) {
    this(root, mapBindings(null, root, 11, null, sViewsWithIds));
  }

  private FormPageBinding(View root, Object[] views) {
    // valueLayout is taken from the id-mapped slot 9, while valueInput is the tagged slot 4.
    super(root, (View) views[5], (View) views[6], (TextView) views[3], (TextView) views[2],
        (AppCompatTextView) views[7], (ConstraintLayout) views[1], (TextInputEditText) views[4],
        (TextInputLayout) views[9]);
    // type checks for views this binding does not keep
    TextView label = (TextView) views[8];
    View divider = (View) views[10];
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
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    SectionItem modelValue = model;
    long modelDirty = 5L & dirtyFlags;
    String note;
    String value;
    String title;
    boolean showNote;
    // A null model with bit 1 or 4 set still runs the updates below, writing nulls and false.
    if (modelDirty != 0L && modelValue != null) {
      note = modelValue.note;
      value = modelValue.value;
      title = modelValue.title;
      showNote = modelValue.showNote;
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
