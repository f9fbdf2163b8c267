/*
 * Declares the view references and three variables for the expandable list card layout, and leaves
 * the binding logic to a subclass. The callback and state reach that subclass through the abstract
 * setters, while viewModel is a plain field with no setter here. Two accessors hand out the title
 * and date views, and inflate builds the binding from the expandable_list layout through
 * DataBindingUtil.
 */
package app.databinding.media;

import announcements.AnnouncementDetail;
import auth.AuthState;
import app.streams.StreamViewModel;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.attachments.expandable.list.ExpandableAttachmentList;
import com.branelor.core.ui.customviews.ExpandableTextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class ExpandableListBindingBase extends ViewDataBinding {
    public static final int NONE = 0;
    public AuthState callback;
    /**
     * This class declares no setter for viewModel, so assigning it does not by itself ask for a
     * rebind.
     */
    public StreamViewModel viewModel;
    public AnnouncementDetail state;
    public final ExpandableAttachmentList attachments;
    public final RecyclerView recyclerView;
    public final LinearLayout container;
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public final ConstraintLayout rootLayout;
    public final ImageView iconView;
    public final ImageView arrowView;
    public final ImageView thumbnailView;
    public final TextView titleView;
    public final TextView dateView;
    public final MaterialTextView authorView;
    public final TextView nameView;
    public final ExpandableTextView descriptionView;
    public final MaterialTextView footerView;
    public final TextView countView;
    public final ExpandableTextView notesView;

    public ExpandableListBindingBase(View view, ExpandableAttachmentList expandableAttachmentList, RecyclerView recyclerView, LinearLayout linearLayout, MaterialButton materialButton, MaterialButton materialButton2, ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, ImageView imageView3, TextView textView, TextView textView2, MaterialTextView materialTextView, TextView textView3, ExpandableTextView expandableTextView, MaterialTextView materialTextView2, TextView textView4, ExpandableTextView expandableTextView2) {
        // Zero observable local fields are registered, so changes inside the variables do not
        // trigger rebinds on their own.
        super(null, view, 0);
        this.attachments = expandableAttachmentList;
        this.recyclerView = recyclerView;
        this.container = linearLayout;
        this.primaryButton = materialButton;
        this.secondaryButton = materialButton2;
        this.rootLayout = constraintLayout;
        this.iconView = imageView;
        this.arrowView = imageView2;
        this.thumbnailView = imageView3;
        this.titleView = textView;
        this.dateView = textView2;
        this.authorView = materialTextView;
        this.nameView = textView3;
        this.descriptionView = expandableTextView;
        this.footerView = materialTextView2;
        this.countView = textView4;
        this.notesView = expandableTextView2;
    }

    /**
     * Implementations decide how the callback is stored and whether a rebind follows; nothing in
     * this class does either.
     */
    public abstract void setCallback(AuthState callback);

    public abstract void setState(AnnouncementDetail state);

    /** The assignment card's title view (titleView). */
    public TextView getLayoutMain() {
        return titleView;
    }

    /** The assignment card's due date view (dateView). */
    public TextView getOverlap() {
        return dateView;
    }

    public static ExpandableListBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Returns the binding DataBindingUtil creates for the expandable_list layout; with
        // attachToRoot false the view is not added to root.
        return DataBindingUtil.inflate(inflater, app.R.layout.expandable_list, root, attachToRoot);
    }
}
