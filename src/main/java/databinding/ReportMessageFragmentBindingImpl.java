/*
 * Backs the report message binding. It maps the root and four views into slots, passes them to the
 * parent in the parent's parameter order, and marks a full bind as pending. The layout declares no
 * variables or expressions, so setVariable declines every id and binding only clears the dirty
 * flags.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.branelor.chat.R;

public class ReportMessageFragmentBindingImpl extends ReportMessageFragmentBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots are read back by cast in the private constructor: 1 toolbar, 2 reported text, 3
        // reason field, 4 submit button. The numbers and casts must change together.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tvReportedMessage, 2);
        sViewsWithIds.put(R.id.etReportReason, 3);
        sViewsWithIds.put(R.id.btnSubmitReport, 4);
    }

    private final LinearLayout mboundView0;
    /** Bit 0 is the initial full bind. */
    private long mDirtyFlags = -1L;

    public ReportMessageFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        // Five slots: the root at 0 plus the four mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ReportMessageFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are reordered here to fit the parent's alphabetical parameters, so slot 4
        // comes first.
        super(bindingComponent, root, 0, (Button) bindings[4], (EditText) bindings[3], (Toolbar) bindings[1], (TextView) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        // There are no variables in this layout, so every id is declined.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The layout has no binding expressions, so there is nothing to write to the views.
        synchronized (this) {
            // Clearing to zero is what makes hasPendingBindings report false after a bind.
            mDirtyFlags = 0;
        }
    }
}
