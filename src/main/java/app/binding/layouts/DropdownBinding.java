/*
 * Binds a SectionItem's title and note to a dropdown layout. The dropdown input, its layout and
 * the item list are only located and kept; no value or listener is bound here. Unlike the
 * text-field bindings, it uses two bits: bit 2 marks construction and bit 1 a full invalidation,
 * and executeBindings writes title and note when either bit is set.
 */
package app.binding.layouts;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import models.SectionItem;
import adapters.TextBindingAdapters;

public final class DropdownBinding extends DropdownBindingBase {

  /**
   * Slots 4 to 9 come from these ids; slots 0 to 3 are the tagged views, whose tags the
   * constructor clears.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362821, 4);
    sViewsWithIds.put(2131362918, 5);
    sViewsWithIds.put(2131362795, 6);
    sViewsWithIds.put(2131362611, 7);
    sViewsWithIds.put(2131362323, 8);
    sViewsWithIds.put(2131362737, 9);
  }

  public long mDirtyFlags = -1L;

  public DropdownBinding(View root) {
    this(root, mapBindings(null, root, 10, null, sViewsWithIds));
  }

  private DropdownBinding(View root, Object[] views) {
    super(root, (LinearLayout) views[1], (AutoCompleteTextView) views[8],
        (TextInputLayout) views[7], (RecyclerView) views[9], (AppCompatTextView) views[6],
        (View) views[4], (View) views[5], (TextView) views[3], (TextView) views[2]);
    content.setTag(null);
    ((ConstraintLayout) views[0]).setTag(null);
    titleText.setTag(null);
    noteText.setTag(null);
    setRootTag(root);
    synchronized (this) {
      // Bit 2 alone falls inside the mask 3 used by executeBindings, so the first pass writes
      // title and note.
      mDirtyFlags = 2L;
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
    // Mask 3 covers bits 1 and 2: after construction 2 & 3 = 2, and after invalidateAll 3 & 3 = 3.
    long modelDirty = dirtyFlags & 3L;
    String note;
    String title;
    boolean showNote;
    if (modelDirty != 0L && modelValue != null) {
      note = modelValue.note;
      title = modelValue.title;
      showNote = modelValue.showNote;
    } else {
      note = null;
      showNote = false;
      title = null;
    }
    if (modelDirty != 0L) {
      TextViewBindingAdapter.setText(titleText, title);
      TextBindingAdapters.bindNote(noteText, showNote, note);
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
            // Sets both bits, so the next pass rewrites title and note from the current model.
            mDirtyFlags = 3L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
