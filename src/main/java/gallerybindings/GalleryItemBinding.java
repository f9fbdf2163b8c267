package gallerybindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jsibbold.zoomage.ZoomageView;

/**
 * Binding of gallery_item (one picture of the gallery): its zoomable image, the layout's root.
 */
public class GalleryItemBinding extends ViewDataBinding {
    @NonNull
    public final ZoomageView zoomageView;
    /** All bits while the views' tags are cleared; 1 is the all-dirty value of a first bind. */
    public long dirtyFlags = -1L;

    public GalleryItemBinding(View root, ZoomageView zoomageView) {
        // No binding component and no observed fields (count 0).
        super(null, root, 0);
        this.zoomageView = zoomageView;
    }

    /** The layout's views by binding index, as the mapper reads them. */
    public static Object[] mapBindings(View root, int numBindings, @Nullable SparseIntArray viewsWithIds) {
        return mapBindings(null, root, numBindings, null, viewsWithIds);
    }

    @Override
    public void requestRebind() {
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // The flag is set under the lock before the rebind is requested, so a pending check
        // already sees it.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays pending from construction, since the flags start at all bits, until
            // executeBindings clears them.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is accepted; false tells the caller nothing was set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Binding only clears the flags; no view is written.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
