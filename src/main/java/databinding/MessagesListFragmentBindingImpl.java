/*
 * Implements the messages list binding. It maps the root and five views into slots, passes them to
 * the parent in its parameter order, and tracks pending work as bits in mDirtyFlags. Setting the
 * view model sets bit 0, announces the property and schedules a rebind. The layout writes nothing
 * from the model, so executeBindings only clears the flags.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.chat.BR;
import com.branelor.chat.R;

import messages.MessagesListViewModel;

public class MessagesListFragmentBindingImpl extends MessagesListFragmentBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots are read back by cast in the private constructor: 1 list, 2 empty-state text, 3
        // create text, 4 retry button, 5 progress bar. The numbers and casts must stay in step.
        sViewsWithIds.put(R.id.rvMessages, 1);
        sViewsWithIds.put(R.id.tvNoMessages, 2);
        sViewsWithIds.put(R.id.tvCreateMessage, 3);
        sViewsWithIds.put(R.id.btnRetry, 4);
        sViewsWithIds.put(R.id.wlpProgressList, 5);
    }

    private final ConstraintLayout mboundView0;
    /** Bit 0 is the view model, bit 1 the initial full bind. */
    private long mDirtyFlags = -1L;

    public MessagesListFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        // Six slots: the root at 0 plus the five mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private MessagesListFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[4], (RecyclerView) bindings[1], (TextView) bindings[3], (TextView) bindings[2], (ProgressBar) bindings[5]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with only the full-bind bit rather than adding it. A pending
            // view-model bit is dropped, and the next bind still runs.
            mDirtyFlags = 0x2L;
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
        // BR.viewModel is the layout's variable id. Any other id returns false, so a caller
        // passing a variable the layout does not declare learns it was not taken.
        if (BR.viewModel == variableId) {
            setViewModel((MessagesListViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable MessagesListViewModel viewModel) {
        // The field is stored before the notification, so a callback reading getViewModel sees the
        // new model.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The layout has no binding expressions, so there is nothing to write to the views.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
