/*
 * Binds one row of a time zone list to a CheckedTextView. The text shows the item's name and UTC
 * offset, and the check mark shows whether the view model's selected zones contain the item.
 * setItem and setViewModel store their value, set a dirty bit and request a rebind.
 * executeBindings then re-registers the selected-zones LiveData in local slot 0, so a later change
 * to the selection rebinds the row.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.Locale;

import app.notifications.preferences.TimezoneViewModel;
import model.TimeZoneModel;

import com.branelor.media.settings.R;

/**
 * Binding of timezone_item: the zone's name and offset, checked while it is the selected zone; a
 * tap saves the zone.
 */
public class TimezoneItemBinding extends ViewDataBinding {
    private final CheckedTextView mboundView0;
    @Nullable
    protected TimeZoneModel mItem;
    @Nullable
    protected TimezoneViewModel mViewModel;
    /** Bit 0 is the selected zones, bit 1 the item, bit 2 the view model, bit 3 the initial full bind. */
    private long mDirtyFlags = -1L;

    private TimezoneItemBinding(@NonNull View root) {
        // One local field: the selected-zones LiveData registered in slot 0 during
        // executeBindings.
        super(null, root, 1);
        // No id map is passed, so only slot 0, the root CheckedTextView, is filled.
        Object[] bindings = mapBindings(null, root, 1, null, null);
        this.mboundView0 = (CheckedTextView) bindings[0];
        this.mboundView0.setTag(null);
        // The listener reads the fields at tap time, so it uses whatever item and model are
        // current. A tap before both are set does nothing.
        this.mboundView0.setOnClickListener(v -> {
            if (mViewModel != null && mItem != null) {
                mViewModel.saveTimeZone(mItem);
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static TimezoneItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return new TimezoneItemBinding(inflater.inflate(R.layout.timezone_item, root, attachToRoot));
    }

    public void setItem(@Nullable TimeZoneModel item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Nullable
    public TimeZoneModel getItem() {
        return mItem;
    }

    public void setViewModel(@Nullable TimezoneViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    @Nullable
    public TimezoneViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The item and view model are set only through their typed setters; the generic path takes
        // no variable.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Only slot 0 is ever registered, so any reported change is a selection change. Returning
        // true tells the library to rebind.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared before the fields are read, so a setter called during the bind
            // sets its bit again and another rebind follows.
            mDirtyFlags = 0;
        }
        LiveData<ArrayList<TimeZoneModel>> selected = mViewModel == null ? null : mViewModel.getSelectedTimeZones();
        // Registering on every bind moves the observer to the current view model's LiveData; a
        // null value unregisters slot 0.
        updateLiveDataRegistration(0, selected);
        // With no item the text and check state are left as they were.
        if (mItem == null) {
            return;
        }
        int offset = Math.abs(mItem.getUtcOffset());
        // The offset is in minutes. For example, -330 has absolute value 330, giving 330/60 = 5
        // and 330%60 = 30, so the text shows "(UTC-05:30)". Locale.ROOT keeps the digits ASCII.
        mboundView0.setText(String.format(Locale.ROOT, "%s (UTC%s%02d:%02d)", mItem.getName(), mItem.getUtcOffset() < 0 ? "-" : "+", offset / 60, offset % 60));
        // contains relies on TimeZoneModel equality. A missing LiveData or a null value leaves the
        // row unchecked.
        mboundView0.setChecked(selected != null && selected.getValue() != null && selected.getValue().contains(mItem));
    }
}
