/*
 * Binds a SectionItem's title and note to a list section layout. The RecyclerView, action button
 * and extra text are located and kept, and nothing else is bound or listened to. The constructor
 * sets bit 4 in mDirtyFlags, which falls inside the mask 5 in executeBindings, so the first pass
 * writes title and note. invalidateAll sets bits 1 and 4 for a full rewrite.
 */
package app.binding.layouts;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import models.SectionItem;
import adapters.TextBindingAdapters;

public final class ListItemBinding extends ListBindingBase {

  /**
   * Slots 4 to 10 come from these ids; slots 0 to 3 are the tagged views, whose tags the
   * constructor clears.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362821, 4);
    sViewsWithIds.put(2131362918, 5);
    sViewsWithIds.put(2131362795, 6);
    sViewsWithIds.put(2131362862, 7);
    sViewsWithIds.put(2131361953, 8);
    sViewsWithIds.put(2131362301, 9);
    sViewsWithIds.put(2131361963, 10);
  }

  public long mDirtyFlags = -1L;

  public ListItemBinding(View root) {
    // 11 is the array size, covering tagged slots 0 to 3 and mapped slots 4 to 10.
    this(root, mapBindings(null, root, 11, null, sViewsWithIds));
  }

  private ListItemBinding(View root, Object[] views) {
    super(root, (MaterialButton) views[8], (TextView) views[10], (ConstraintLayout) views[1],
        (AppCompatTextView) views[6], (View) views[4], (RecyclerView) views[7], (View) views[5],
        (TextView) views[3], (TextView) views[2]);
    // type check for a view this binding does not keep
    View divider = (View) views[9];
    content.setTag(null);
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
    // Reading and clearing the flags under the lock keeps a concurrent invalidation for the next
    // pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    SectionItem modelValue = model;
    long modelDirty = dirtyFlags & 5L;
    String note;
    String title;
    boolean showNote;
    // With a null model, the title and note are written as null and false.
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
            mDirtyFlags = 5L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
