/*
 * Binds an AnnouncementDetailState to the attachment row: the actor's initial and name drive the
 * avatar, title and content descriptions, the published date fills the date view, and a second
 * image is shown only for private streams. setItem and invalidateAll set bits in mDirtyFlags and
 * ask for a rebind. executeBindings later takes and clears those bits under the lock and updates
 * the views only when the item bit or the full-invalidate bit is set.
 */
package app.databinding.media;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.os.Build;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.attachments.expandable.list.ExpandableAttachmentList;
import com.branelor.core.ui.customviews.ExpandableTextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;

import app.bindings.DrawableLoader;
import announcements.AnnouncementDetailState;
import app.model.PostActor;

public final class AttachmentExpandableBindingImpl extends AttachmentExpandableBindingBase {
    /**
     * Keys are view resource ids; values are the slots 5 to 12 that mapBindings fills for them.
     */
    public static final SparseIntArray sViewsWithIds;
    public final ImageView mboundView4;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 4 before any
     * binding runs.
     */
    public long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131362118, 5);
        sparseIntArray.put(2131362000, 6);
        sparseIntArray.put(2131363360, 7);
        sparseIntArray.put(2131363341, 8);
        sparseIntArray.put(2131361965, 9);
        sparseIntArray.put(2131361962, 10);
        sparseIntArray.put(2131361960, 11);
        sparseIntArray.put(2131362944, 12);
    }

    public AttachmentExpandableBindingImpl(View view) {
        // 13 is the size of the bindings array, slots 0 to 12, which the private constructor
        // indexes.
        this(view, mapBindings(null, view, 13, null, sViewsWithIds));
    }

    private AttachmentExpandableBindingImpl(View view, Object[] bindings) {
        super(view, (ExpandableAttachmentList) bindings[11], (RecyclerView) bindings[10], (LinearLayout) bindings[9], (MaterialButton) bindings[6], (ImageView) bindings[1], (ImageView) bindings[12], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[8], (ExpandableTextView) bindings[7]);
        Chip chip = (Chip) bindings[5];
        this.iconView.setTag(null);
        ((MaterialCardView) bindings[0]).setTag(null);
        ImageView imageView = (ImageView) bindings[4];
        this.mboundView4 = imageView;
        imageView.setTag(null);
        this.titleView.setTag(null);
        this.dateView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is the full-invalidate bit; it falls inside the mask 5 that executeBindings
            // tests, so the item views are rebound even when the item bit is clear.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so the item can be set only through setItem.
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing under the lock means a setItem call made during binding leaves
            // its bit for the next pass instead of losing it.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        AnnouncementDetailState item = this.item;
        // Mask 5 covers item bit 1 and full-invalidate bit 4; for example, flags 4 from
        // invalidateAll give 4 & 5 = 4, so the whole block runs.
        long itemFlags = dirtyFlags & 5;
        int visibility = 0;
        String initial = null;
        String publishedOn;
        String displayName;
        if (itemFlags != 0) {
            PostActor postActor;
            boolean isPrivateStream;
            if (item != null) {
                postActor = item.postActor;
                isPrivateStream = item.isPrivateStream;
                publishedOn = item.publishedOnString;
            } else {
                // A null item binds as a public stream with no actor and no date, so the avatar
                // and texts are cleared and the extra image is hidden.
                isPrivateStream = false;
                publishedOn = null;
                postActor = null;
            }
            if (postActor != null) {
                initial = postActor.initial;
                displayName = postActor.displayName;
            } else {
                displayName = null;
            }
            int privateFlag = 1;
            if (!isPrivateStream) {
                privateFlag = 0;
            }
            if (itemFlags != 0) {
                dirtyFlags = privateFlag != 0 ? dirtyFlags | 16 : dirtyFlags | 8;
            }
            if (privateFlag == 0) {
                // 8 is View.GONE; a private item leaves visibility at 0, View.VISIBLE, so the
                // image shows only for private streams.
                visibility = 8;
            }
        } else {
            displayName = null;
            publishedOn = null;
            initial = null;
        }
        if ((dirtyFlags & 5) != 0) {
            if (Build.VERSION.SDK_INT >= 4) {
                this.iconView.setContentDescription(displayName);
                this.titleView.setContentDescription(displayName);
                this.dateView.setContentDescription(publishedOn);
            }
            DrawableLoader.loadAvatar(this.iconView, initial, displayName, null, null, null);
            this.mboundView4.setVisibility(visibility);
            TextViewBindingAdapter.setText(this.titleView, displayName);
            TextViewBindingAdapter.setText(this.dateView, publishedOn);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected final boolean onFieldChange(int id, Object obj, int fieldId) {
        return false;
    }

    @Override
    public final void setItem(AnnouncementDetailState item) {
        this.item = item;
        synchronized (this) {
            // Bit 1 marks the item; requestRebind schedules the rebind.
            this.mDirtyFlags |= 1;
        }
        requestRebind();
    }
}
