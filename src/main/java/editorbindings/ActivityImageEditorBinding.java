/*
 * Data binding for the image editor screen. The views come in through the constructor, after
 * mapBindings has placed them using the id table here. No variables are accepted and no observable
 * fields are watched, so a rebind only resets dirtyFlags. invalidateAll, hasPendingBindings and
 * executeBindings all use dirtyFlags under the object's own lock.
 */
package editorbindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.imageeditor.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.theartofdev.edmodo.cropper.CropImageView;

/**
 * Binding of activity_image_editor (the image editor): its toolbar, crop view, caption, image list
 * and three buttons. The mapper builds it from the views mapBindings finds.
 */
public class ActivityImageEditorBinding extends ViewDataBinding {
    /**
     * Maps views that have an id but no binding expression to their slot in the array mapBindings
     * returns. The highest slot is 10, so that array needs at least 11 entries.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.imagesList, 8);
        sViewsWithIds.put(R.id.cropImageView, 9);
        sViewsWithIds.put(R.id.captionEditText, 10);
    }

    @NonNull
    public final MaterialButton firstButton;
    @NonNull
    public final MaterialButton secondButton;
    @NonNull
    public final MaterialButton thirdButton;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final CropImageView cropImageView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextInputEditText textInputEditText;
    @NonNull
    public final TextInputLayout textInputLayout;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final TextView textView;
    /** All bits while the views' tags are cleared; 4 is the all-dirty value of a first bind. */
    public long dirtyFlags = -1L;

    /**
     * Only assigns the views. Unlike StaticLayoutBinding, it clears no tags, sets no root tag and
     * calls no invalidateAll. dirtyFlags therefore stays at -1, and hasPendingBindings stays true,
     * until invalidateAll or executeBindings runs.
     */
    public ActivityImageEditorBinding(View root, MaterialButton firstButton, MaterialButton secondButton, MaterialButton thirdButton,
            CoordinatorLayout coordinatorLayout, CropImageView cropImageView, RecyclerView recyclerView,
            TextInputEditText textInputEditText, TextInputLayout textInputLayout, MaterialToolbar toolbar, TextView textView) {
        // No binding component, and 0 local fields, so no observable field is ever registered.
        super(null, root, 0);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.coordinatorLayout = coordinatorLayout;
        this.cropImageView = cropImageView;
        this.recyclerView = recyclerView;
        this.textInputEditText = textInputEditText;
        this.textInputLayout = textInputLayout;
        this.toolbar = toolbar;
        this.textView = textView;
    }

    /** The layout's views by binding index, as the mapper reads them. */
    public static Object[] mapBindings(View root, int numBindings, @Nullable SparseIntArray viewsWithIds) {
        // Passes no component and no included layouts. numBindings must exceed the highest index
        // in viewsWithIds.
        return mapBindings(null, root, numBindings, null, viewsWithIds);
    }

    @Override
    public void requestRebind() {
        // Declared public here, though ViewDataBinding declares it protected, so code outside the
        // class can ask for a rebind.
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value keeps hasPendingBindings true until executeBindings resets it.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock that invalidateAll and executeBindings write under.
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is refused, so nothing is stored and callers get false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only the flags are reset and no view is written, so a rebind changes nothing on screen.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
