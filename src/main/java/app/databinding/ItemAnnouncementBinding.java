/*
 * Binds the views of one announcement row and holds the NotificationCenterViewModel set on it.
 * inflate() inflates the layout and lets mapBindings put each tagged view into a ten-slot array
 * using the id-to-slot table. The private constructor then casts slots 1 to 9 into the public view
 * fields. Rebinding runs on mDirtyFlags: setViewModel and invalidateAll set bits and request a
 * rebind, and executeBindings only clears them because nothing in the layout reads a variable.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.branelor.app.BR;
import com.branelor.notification.center.R;

import notificationcenter.NotificationCenterViewModel;

/**
 * Data binding of item_announcement (an AnnouncementAdapter row); the layout binds no expression,
 * the view model rides along for the row's click.
 */
public class ItemAnnouncementBinding extends ViewDataBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers start at 1 and must match the indices the constructor reads; slot 0 is not
        // read here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivAvatar, 1);
        sViewsWithIds.put(R.id.name, 2);
        sViewsWithIds.put(R.id.postTime, 3);
        sViewsWithIds.put(R.id.attachmentCount, 4);
        sViewsWithIds.put(R.id.tvBadge, 5);
        sViewsWithIds.put(R.id.classTxt, 6);
        sViewsWithIds.put(R.id.studentTxt, 7);
        sViewsWithIds.put(R.id.multi, 8);
        sViewsWithIds.put(R.id.text, 9);
    }

    public final ImageView ivAvatar;
    public final TextView name;
    public final TextView postTime;
    public final TextView attachmentCount;
    public final TextView tvBadge;
    public final TextView classTxt;
    public final TextView studentTxt;
    public final TextView multi;
    public final TextView text;

    @Bindable
    protected NotificationCenterViewModel mViewModel;
    /** Bit 0 is the view model, bit 1 the initial full bind. */
    private long mDirtyFlags = -1L;

    private ItemAnnouncementBinding(View root, Object[] bindings) {
        // No observable fields are tracked (count 0), which is why onFieldChange can always return
        // false.
        super(null, root, 0);
        this.ivAvatar = (ImageView) bindings[1];
        this.name = (TextView) bindings[2];
        this.postTime = (TextView) bindings[3];
        this.attachmentCount = (TextView) bindings[4];
        this.tvBadge = (TextView) bindings[5];
        this.classTxt = (TextView) bindings[6];
        this.studentTxt = (TextView) bindings[7];
        this.multi = (TextView) bindings[8];
        this.text = (TextView) bindings[9];
        // The layout's tag on the root is cleared so that setRootTag can store this binding there
        // instead.
        root.setTag(null);
        setRootTag(root);
        // Marks the initial full bind as pending (bit 1), so the first frame runs executeBindings
        // once.
        invalidateAll();
    }

    @NonNull
    public static ItemAnnouncementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.item_announcement, root, attachToRoot);
        return new ItemAnnouncementBinding(view, mapBindings(null, view, 10, null, sViewsWithIds));
    }

    @Nullable
    public NotificationCenterViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(@Nullable NotificationCenterViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0 is ORed in, so a pending initial bind (bit 1) is kept alongside it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than ORing replaces any pending view-model bit, since a full bind
            // covers it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from a setViewModel or invalidateAll call until the next executeBindings
            // clears the flags to 0.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the viewModel variable is known and any other id returns false; a value of another
        // type throws ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((NotificationCenterViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
