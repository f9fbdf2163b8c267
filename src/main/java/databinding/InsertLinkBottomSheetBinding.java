/*
 * Inflates the link-insertion sheet and exposes its link field and submit button as typed views.
 * There are no variables or observed fields, so the rebind hooks do nothing and report nothing
 * pending.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.chat.R;

/**
 * Binding of insert_link_bottom_sheet: the link to attach and its submit button. The layout has no binding expressions.
 */
public class InsertLinkBottomSheetBinding extends ViewDataBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 and 2 receive the input and the button; slot 0, the root, brings the array size
        // to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linkInput, 1);
        sViewsWithIds.put(R.id.submitButton, 2);
    }

    public final EditText linkInput;
    public final Button submitButton;

    public InsertLinkBottomSheetBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private InsertLinkBottomSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.linkInput = (EditText) bindings[1];
        this.submitButton = (Button) bindings[2];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static InsertLinkBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // The view is inflated without a parent, so the caller attaches it, and XML layout params
        // on the root are dropped.
        return new InsertLinkBottomSheetBinding(null, inflater.inflate(R.layout.insert_link_bottom_sheet, null, false));
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, because this binding takes no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
