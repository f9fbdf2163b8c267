/*
 * Wraps an inflated student notes layout and exposes its notes list; with no bound variables or
 * observed fields, every rebind hook does nothing and reports no pending work.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.branelor.app.R;

/**
 * Binding of fragment_student_notes (StudentNotesFragment).
 * Views are found by id in fragment_student_notes (processed form, root tagged layout/fragment_student_notes_0).
 */
public class FragmentStudentNotesBinding extends ViewDataBinding {
    public final RecyclerView rvNotes;

    /**
     * Puts the list's id in slot 1; slot 0 of the two-slot bindings array is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rvNotes, 1);
    }

    public FragmentStudentNotesBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private FragmentStudentNotesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local field slots are needed because nothing is observed.
        super(bindingComponent, root, 0);
        this.rvNotes = (RecyclerView) bindings[1];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentStudentNotesBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // This factory passes no binding component, so no custom binding adapters are supplied.
        return new FragmentStudentNotesBinding(null, inflater.inflate(R.layout.fragment_student_notes, parent, attachToParent));
    }

    @Override
    public void invalidateAll() {
        // Only schedules a pass; executeBindings has nothing to write.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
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
        // No view is bound by an expression.
    }
}
