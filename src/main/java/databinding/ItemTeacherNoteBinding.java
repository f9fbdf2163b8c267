/*
 * Wraps one teacher note row and exposes its twelve views: a title, an expand icon, the note body
 * and a reply area with a text field, a character counter, cancel and send buttons and a Group.
 * Nothing is bound to data, so every rebind hook does nothing, and any change to the row has to be
 * made by callers through these public fields.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.branelor.app.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding of item_teacher_note (a row of DorsaVioAdapter).
 * Views are found by id in item_teacher_note (processed form, root tagged layout/item_teacher_note_0).
 */
public class ItemTeacherNoteBinding extends ViewDataBinding {
    public final TextView tvTitle;
    public final ImageView ivExpandCollapse;
    public final ConstraintLayout clTeachersNoteWrapper;
    public final TextView tvNote;
    public final View noteMessageSeparator;
    public final TextView tvSendMessage;
    public final TextInputLayout tilMessageWrapper;
    public final TextInputEditText etMessageText;
    public final TextView tvCharactersCount;
    public final Button btnCancelMessage;
    public final Button btnSendMessage;
    public final Group replyGroup;

    /**
     * Gives each of the twelve views a slot from 1 to 12; mapBindings fills a 13-slot array
     * because slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.ivExpandCollapse, 2);
        sViewsWithIds.put(R.id.clTeachersNoteWrapper, 3);
        sViewsWithIds.put(R.id.tvNote, 4);
        sViewsWithIds.put(R.id.noteMessageSeparator, 5);
        sViewsWithIds.put(R.id.tvSendMessage, 6);
        sViewsWithIds.put(R.id.tilMessageWrapper, 7);
        sViewsWithIds.put(R.id.etMessageText, 8);
        sViewsWithIds.put(R.id.tvCharactersCount, 9);
        sViewsWithIds.put(R.id.btnCancelMessage, 10);
        sViewsWithIds.put(R.id.btnSendMessage, 11);
        sViewsWithIds.put(R.id.replyGroup, 12);
    }

    public ItemTeacherNoteBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private ItemTeacherNoteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local field slots, since the row watches no observable.
        super(bindingComponent, root, 0);
        this.tvTitle = (TextView) bindings[1];
        this.ivExpandCollapse = (ImageView) bindings[2];
        this.clTeachersNoteWrapper = (ConstraintLayout) bindings[3];
        this.tvNote = (TextView) bindings[4];
        this.noteMessageSeparator = (View) bindings[5];
        this.tvSendMessage = (TextView) bindings[6];
        this.tilMessageWrapper = (TextInputLayout) bindings[7];
        this.etMessageText = (TextInputEditText) bindings[8];
        this.tvCharactersCount = (TextView) bindings[9];
        this.btnCancelMessage = (Button) bindings[10];
        this.btnSendMessage = (Button) bindings[11];
        // A constraintlayout Group refers to other views by id, and visibility set on it applies
        // to the views it refers to.
        this.replyGroup = (Group) bindings[12];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ItemTeacherNoteBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view LayoutInflater returns, which is the row itself when attachToParent is false,
        // becomes the root that the constructor scans.
        return new ItemTeacherNoteBinding(null, inflater.inflate(R.layout.item_teacher_note, parent, attachToParent));
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, since with no expressions there is no work to flush.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so every id is rejected.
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
