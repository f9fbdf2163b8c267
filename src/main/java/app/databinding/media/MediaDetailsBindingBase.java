/*
 * Declares the view references and two variables, subtitle and item, for the announcement detail
 * screen, and leaves binding to a subclass. Each variable reaches the subclass through its
 * abstract setter. inflate builds the binding through DataBindingUtil from the announcement_detail
 * layout of the com.branelor.app resource class.
 */
package app.databinding.media;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import announcements.AnnouncementDetailState;

public abstract class MediaDetailsBindingBase extends ViewDataBinding {
    public static final int NONE = 0;
    /**
     * The subclass puts this in the toolbar; a direct write without setSubtitle is not bound until
     * some other rebind runs.
     */
    public String subtitle;
    public AnnouncementDetailState item;
    public final NestedScrollView scrollView;
    public final RecyclerView attachments;
    public final RecyclerView recyclerView;
    public final LinearLayout container;
    public final ImageView iconView;
    public final AppCompatImageView avatarView;
    public final MaterialToolbar toolbar;
    public final ImageView imageView;
    public final TextView textView;
    public final TextView authorView;
    public final TextView dateView;
    public final TextView footerView;

    public MediaDetailsBindingBase(View view, NestedScrollView nestedScrollView, RecyclerView recyclerView, RecyclerView recyclerView2, LinearLayout linearLayout, ImageView imageView, AppCompatImageView appCompatImageView, MaterialToolbar materialToolbar, ImageView imageView2, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        // Registers zero observable local fields, so edits to the variables' contents never cause
        // a rebind on their own.
        super(null, view, 0);
        this.scrollView = nestedScrollView;
        this.attachments = recyclerView;
        this.recyclerView = recyclerView2;
        this.container = linearLayout;
        this.iconView = imageView;
        this.avatarView = appCompatImageView;
        this.toolbar = materialToolbar;
        this.imageView = imageView2;
        this.textView = textView;
        this.authorView = textView2;
        this.dateView = textView3;
        this.footerView = textView4;
    }

    /**
     * Implementations must record the value and request a rebind, as with setItem.
     */
    public abstract void setSubtitle(String str);

    /**
     * Implementations must mark the item dirty and request a rebind, or the header keeps the views
     * of no item.
     */
    public abstract void setItem(AnnouncementDetailState item);

    public static MediaDetailsBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.branelor.app.R.layout.announcement_detail, root, attachToRoot);
    }
}
