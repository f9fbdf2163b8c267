/*
 * Binds one school row: setSchool stores the school and marks it dirty, and the next
 * executeBindings writes its name to the check box and matches the check to isFavourite. The view
 * model is only held for listeners to read and never triggers a rebind.
 */
package renrorix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.app.R;

import model.School;
import renrorix.RenroRixViewModel;

/**
 * Binding of item_school (a row of the school list): the school's name and favourite state on its
 * check; the avatar is looked up by id.
 */
public class ItemSchoolBinding extends ViewDataBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 of the bindings array is the root, so the avatar and check box take slots 1 and
        // 2.
        sViewsWithIds.put(R.id.ivSchoolAvatar, 1);
        sViewsWithIds.put(R.id.schoolCheckBox, 2);
    }

    @NonNull
    public final ImageView ivSchoolAvatar;
    @NonNull
    public final CheckBox schoolCheckBox;

    @Nullable
    protected School mSchool;
    @Nullable
    protected RenroRixViewModel mViewModel;
    /** Bit 0 is the school, bit 1 the view model, bit 2 the initial full bind. */
    private long mDirtyFlags = -1L;

    public ItemSchoolBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ItemSchoolBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.ivSchoolAvatar = (ImageView) bindings[1];
        this.schoolCheckBox = (CheckBox) bindings[2];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setSchool(@Nullable School school) {
        this.mSchool = school;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Nullable
    public School getSchool() {
        return mSchool;
    }

    public void setViewModel(@Nullable RenroRixViewModel viewModel) {
        // Sets no dirty bit and requests no rebind; SchoolCheckChangeListener reads it from the
        // binding.
        this.mViewModel = viewModel;
    }

    @Nullable
    public RenroRixViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than adding to them, yet 0x4 alone still passes the 0x5
            // mask, so the school is rebound.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reads and clears the flags under the lock, so a setSchool arriving during the pass
            // is kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        School school = mSchool;
        // 0x5 covers the school bit and the full-bind bit; flags 0x4 from invalidateAll give 0x4 &
        // 0x5 = 4, so the row binds. A null school leaves the views as they were.
        if ((dirtyFlags & 0x5L) != 0 && school != null) {
            schoolCheckBox.setText(school.getName());
            // A null isFavourite reads as not a favourite.
            boolean favourite = Boolean.TRUE.equals(school.isFavourite());
            if (schoolCheckBox.isChecked() != favourite) {
                schoolCheckBox.setChecked(favourite);
            }
        }
    }
}
