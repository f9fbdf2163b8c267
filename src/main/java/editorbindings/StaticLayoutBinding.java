/*
 * Base for layout bindings that hold only a root view. The constructor maps the layout, clears the
 * root's tag, stores this binding on the root and asks for one rebind. That rebind only resets the
 * dirty flag.
 */
package editorbindings;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * A binding of a layout with no variables or expressions: it holds its root only.
 */
public abstract class StaticLayoutBinding extends ViewDataBinding {
    /**
     * It is -1 only until the constructor's invalidateAll call; after that it is 1 or 0.
     */
    private long mDirtyFlags = -1L;

    protected StaticLayoutBinding(View root) {
        super(null, root, 0);
        // One slot, for the root. The returned array is not kept, since the root is already held.
        mapBindings(null, root, 1, null, null);
        // The layout tag is cleared first, and setRootTag then stores this binding as the root's
        // tag.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
