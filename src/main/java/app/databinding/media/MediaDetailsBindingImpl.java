/*
 * Binds an AnnouncementDetailState and a subtitle string to the announcement detail screen. The
 * actor's initial and name fill the avatar and author view, the published date fills the date
 * view, the footer's visibility flag is false only for empty content, and the subtitle goes to the
 * toolbar. setItem, setSubtitle and invalidateAll each set one bit of mDirtyFlags and ask for a
 * rebind. executeBindings takes and clears the bits under the lock and updates only the views
 * whose bits are set.
 */
package app.databinding.media;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import android.os.Build;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import app.bindings.DrawableLoader;
import announcements.AnnouncementDetailState;
import app.model.PostActor;

public final class MediaDetailsBindingImpl extends MediaDetailsBindingBase {
    /**
     * Keys are view resource ids; values are the slots 6 to 14 that mapBindings fills for them.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131361939, 6);
        sparseIntArray.put(2131363429, 7);
        sparseIntArray.put(2131361933, 8);
        sparseIntArray.put(2131363154, 9);
        sparseIntArray.put(2131363124, 10);
        sparseIntArray.put(2131361965, 11);
        sparseIntArray.put(2131361962, 12);
        sparseIntArray.put(2131361960, 13);
        sparseIntArray.put(2131362944, 14);
    }

    public MediaDetailsBindingImpl(View view) {
        // 15 is the size of the bindings array, slots 0 to 14, which the private constructor
        // indexes.
        this(view, mapBindings(null, view, 15, null, sViewsWithIds));
    }

    private MediaDetailsBindingImpl(View view, Object[] bindings) {
        super(view, (NestedScrollView) bindings[8], (RecyclerView) bindings[13], (RecyclerView) bindings[12], (LinearLayout) bindings[11], (ImageView) bindings[3], (AppCompatImageView) bindings[14], (MaterialToolbar) bindings[1], (ImageView) bindings[10], (TextView) bindings[9], (TextView) bindings[2], (TextView) bindings[4], (TextView) bindings[5]);
        AppBarLayout appBarLayout = (AppBarLayout) bindings[6];
        View view2 = (View) bindings[7];
        this.iconView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.toolbar.setTag(null);
        this.authorView.setTag(null);
        this.dateView.setTag(null);
        this.footerView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 lies in both masks executeBindings checks (18 for the item, 20 for the
            // subtitle), so a full invalidate rebinds every view.
            this.mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing under the lock keeps a setter that runs during binding from losing its bit.
            this.mDirtyFlags = 0L;
        }
        AnnouncementDetailState item = this.item;
        String subtitle = this.subtitle;
        // Mask 18 is item bit 2 plus invalidate bit 16; setItem alone gives 2 & 18 = 2, which
        // rebinds the item views but leaves the subtitle mask 20 at 0.
        long itemFlags = dirtyFlags & 18;
        boolean isEmpty = false;
        String initial = null;
        String displayName;
        String publishedOn;
        if (itemFlags != 0) {
            PostActor postActor;
            String content;
            if (item != null) {
                postActor = item.postActor;
                publishedOn = item.publishedOnString;
                content = item.content;
            } else {
                content = null;
                postActor = null;
                publishedOn = null;
            }
            if (postActor != null) {
                initial = postActor.initial;
                displayName = postActor.displayName;
            } else {
                displayName = null;
            }
            if (content != null) {
                isEmpty = content.isEmpty();
            }
            // After this line isEmpty holds the opposite: content "" gives false, while null
            // content, a null item or "abc" give true, and that value is passed to setVisible for
            // the footer.
            isEmpty = !isEmpty;
        } else {
            displayName = null;
            initial = null;
            publishedOn = null;
        }
        // Mask 20 is subtitle bit 4 plus invalidate bit 16; setSubtitle alone updates only the
        // toolbar.
        long subtitleFlags = dirtyFlags & 20;
        if (itemFlags != 0) {
            // Content descriptions are only set from API level 4.
            if (Build.VERSION.SDK_INT >= 4) {
                this.iconView.setContentDescription(displayName);
                this.authorView.setContentDescription(displayName);
                this.dateView.setContentDescription(publishedOn);
            }
            DrawableLoader.loadAvatar(this.iconView, initial, displayName, null, null, null);
            TextViewBindingAdapter.setText(this.authorView, displayName);
            TextViewBindingAdapter.setText(this.dateView, publishedOn);
            DrawableLoader.setVisible(this.footerView, isEmpty);
        }
        if (subtitleFlags != 0) {
            this.toolbar.setSubtitle(subtitle);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered, so there is nothing to react
        // to.
        return false;
    }

    @Override
    public final void setItem(AnnouncementDetailState item) {
        this.item = item;
        synchronized (this) {
            // Bit 2 marks the item; requestRebind schedules the rebind.
            this.mDirtyFlags |= 2;
        }
        requestRebind();
    }

    @Override
    public final void setSubtitle(String str) {
        this.subtitle = str;
        synchronized (this) {
            // Bit 4 marks the subtitle; requestRebind schedules the rebind.
            this.mDirtyFlags |= 4;
        }
        requestRebind();
    }
}
