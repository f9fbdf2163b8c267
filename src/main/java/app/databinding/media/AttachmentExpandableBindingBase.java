/*
 * Declares the view references and the item variable for the expandable attachment row layout, and
 * leaves the binding logic to a subclass. The constructor only stores the views it is handed, and
 * setItem is the one way the item reaches that subclass. inflate builds the binding through
 * DataBindingUtil from the attachment_expandable layout.
 */
package app.databinding.media;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.attachments.expandable.list.ExpandableAttachmentList;
import com.branelor.core.ui.customviews.ExpandableTextView;
import com.google.android.material.button.MaterialButton;

import announcements.AnnouncementDetailState;

public abstract class AttachmentExpandableBindingBase extends ViewDataBinding {
    public static final int NONE = 0;
    /**
     * The subclass reads this field when it binds; writing it directly, without setItem, marks
     * nothing dirty, so the views are not refreshed.
     */
    public AnnouncementDetailState item;
    public final ExpandableAttachmentList attachments;
    public final RecyclerView recyclerView;
    public final LinearLayout container;
    public final MaterialButton showMoreButton;
    public final ImageView iconView;
    public final ImageView arrowView;
    public final TextView titleView;
    public final TextView dateView;
    public final TextView nameView;
    public final ExpandableTextView descriptionView;

    public AttachmentExpandableBindingBase(View view, ExpandableAttachmentList expandableAttachmentList, RecyclerView recyclerView, LinearLayout linearLayout, MaterialButton materialButton, ImageView imageView, ImageView imageView2, TextView textView, TextView textView2, TextView textView3, ExpandableTextView expandableTextView) {
        // Passes no component and zero observable local fields, so no change inside the item
        // triggers a rebind by itself.
        super(null, view, 0);
        this.attachments = expandableAttachmentList;
        this.recyclerView = recyclerView;
        this.container = linearLayout;
        this.showMoreButton = materialButton;
        this.iconView = imageView;
        this.arrowView = imageView2;
        this.titleView = textView;
        this.dateView = textView2;
        this.nameView = textView3;
        this.descriptionView = expandableTextView;
    }

    /**
     * Implementations must mark the item dirty and request a rebind, or the row keeps the views of
     * the item it showed before.
     */
    public abstract void setItem(AnnouncementDetailState item);

    /**
     * When attachToRoot is false the inflated view is not added to root, though root's layout
     * params are still applied.
     */
    public static AttachmentExpandableBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, app.R.layout.attachment_expandable, root, attachToRoot);
    }
}
