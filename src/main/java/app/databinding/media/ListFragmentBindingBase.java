/*
 * Holds the views of a list screen (a tab layout, a swipe-refresh list, a permission view,
 * progress views, a chip, an image and text views) plus a viewModel variable; binding logic and
 * inflation belong to a subclass.
 */
package app.databinding.media;

import app.streams.StreamViewModel;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.branelor.core.ui.customviews.PermissionEmbedded;
import com.branelor.core.ui.customviews.WaitListProgress;
import com.branelor.core.ui.customviews.WaitProgress;
import com.google.android.material.chip.Chip;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

public abstract class ListFragmentBindingBase extends ViewDataBinding {
    /**
     * A plain field with no setter here; writing it does not request a rebind.
     */
    public StreamViewModel viewModel;
    public final Chip badgePill;
    public final ImageView emptyIcon;
    public final PermissionEmbedded permissionView;
    public final WaitProgress progressView;
    public final RecyclerView listView;
    public final SwipeRefreshLayout refreshLayout;
    public final TabLayout tabLayout;
    public final MaterialTextView titleView;
    public final MaterialTextView emptyText;
    public final WaitListProgress waitListProgress;

    public ListFragmentBindingBase(View view, Chip chip, ImageView imageView, PermissionEmbedded permissionEmbedded, WaitProgress waitProgress, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, TabLayout tabLayout, MaterialTextView materialTextView, MaterialTextView materialTextView2, WaitListProgress waitListProgress) {
        // The 3 reserves three observable local-field slots, so the subclass can watch up to three
        // observable values and rebind when they change.
        super(null, view, 3);
        this.badgePill = chip;
        this.emptyIcon = imageView;
        this.permissionView = permissionEmbedded;
        this.progressView = waitProgress;
        this.listView = recyclerView;
        this.refreshLayout = swipeRefreshLayout;
        this.tabLayout = tabLayout;
        this.titleView = materialTextView;
        this.emptyText = materialTextView2;
        this.waitListProgress = waitListProgress;
    }
}
