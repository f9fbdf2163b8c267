package app.databinding.media;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.attachments.expandable.list.ExpandableAttachmentList;
import com.branelor.core.ui.customviews.ExpandableTextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import announcements.AnnouncementDetail;
import auth.AuthState;

/**
 * The binding of a stream classwork row (expandable_list): its views by id; the variables bind
 * nothing by expression.
 */
public class ExpandableListBinding extends ExpandableListBindingBase {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(app.R.id.el_attachments, 1);
        sViewsWithIds.put(app.R.id.el_images, 2);
        sViewsWithIds.put(app.R.id.el_container, 3);
        sViewsWithIds.put(app.R.id.el_primary, 4);
        sViewsWithIds.put(app.R.id.el_secondary, 5);
        sViewsWithIds.put(app.R.id.el_date_row, 6);
        sViewsWithIds.put(app.R.id.el_icon, 7);
        sViewsWithIds.put(app.R.id.el_arrow, 8);
        sViewsWithIds.put(app.R.id.el_thumbnail, 9);
        sViewsWithIds.put(app.R.id.el_title, 10);
        sViewsWithIds.put(app.R.id.el_date, 11);
        sViewsWithIds.put(app.R.id.el_author, 12);
        sViewsWithIds.put(app.R.id.el_name, 13);
        sViewsWithIds.put(app.R.id.el_description, 14);
        sViewsWithIds.put(app.R.id.el_footer, 15);
        sViewsWithIds.put(app.R.id.el_count, 16);
        sViewsWithIds.put(app.R.id.el_notes, 17);
    }

    public ExpandableListBinding(View view) {
        this(view, mapBindings(null, view, 18, null, sViewsWithIds));
    }

    private ExpandableListBinding(View view, Object[] bindings) {
        super(view, (ExpandableAttachmentList) bindings[1], (RecyclerView) bindings[2], (LinearLayout) bindings[3], (MaterialButton) bindings[4], (MaterialButton) bindings[5], (ConstraintLayout) bindings[6], (ImageView) bindings[7], (ImageView) bindings[8], (ImageView) bindings[9], (TextView) bindings[10], (TextView) bindings[11], (MaterialTextView) bindings[12], (TextView) bindings[13], (ExpandableTextView) bindings[14], (MaterialTextView) bindings[15], (TextView) bindings[16], (ExpandableTextView) bindings[17]);
        setRootTag(view);
    }

    @Override
    public void setCallback(AuthState callback) {
        this.callback = callback;
    }

    @Override
    public void setState(AnnouncementDetail state) {
        this.state = state;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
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
