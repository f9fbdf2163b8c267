/*
 * Adds no fields or methods of its own. A concrete subclass passes in the views it found in the
 * inflated layout, and all state and behaviour live in ExpandableListBindingBase.
 */
package app.databinding.media;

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

/**
 * The name the stream's classwork row (expandable_list) is inflated under; the mapper builds its
 * binding, AssignmentItemBinding, on the same base.
 */
public abstract class ExpandableListBinding extends ExpandableListBindingBase {
    /**
     * Forwards every view to the base constructor by position, so this argument order must stay
     * identical to the base's parameter list. Swapping two views of the same type would still
     * compile but bind the wrong view.
     */
    protected ExpandableListBinding(View view, ExpandableAttachmentList attachments, RecyclerView recyclerView, LinearLayout container, MaterialButton primaryButton, MaterialButton secondaryButton, ConstraintLayout rootLayout, ImageView iconView, ImageView arrowView, ImageView thumbnailView, TextView titleView, TextView dateView, MaterialTextView authorView, TextView nameView, ExpandableTextView descriptionView, MaterialTextView footerView, TextView countView, ExpandableTextView notesView) {
        super(view, attachments, recyclerView, container, primaryButton, secondaryButton, rootLayout, iconView, arrowView, thumbnailView, titleView, dateView, authorView, nameView, descriptionView, footerView, countView, notesView);
    }
}
