/*
 * Holds direct references to the nine id-bearing views of the notification settings layout and
 * carries a NotificationSettingsViewModel variable. The static table maps each view id to a slot,
 * mapBindings fills a slot array from the inflated tree, and the private constructor casts each
 * slot to its field. Setting the view model only stores it and notifies BR.viewModel; with no
 * expressions, a rebind writes nothing to the views.
 */
package settingsbinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.notifications.preferences.NotificationSettingsViewModel;

import com.branelor.app.BR;
import com.branelor.media.settings.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binding of fragment_notifications_settings (NotificationsSettingsFragment); no view is bound by an expression.
 */
public class NotificationsSettingsBinding extends ViewDataBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root view, so the ids take slots 1 to 9. A new view needs an id here, a
        // matching cast in the constructor and a larger slot count.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.cvMissingNotifications, 2);
        sViewsWithIds.put(R.id.enableNotificationsButton, 3);
        sViewsWithIds.put(R.id.schoolsEnabledText, 4);
        sViewsWithIds.put(R.id.rvGroups, 5);
        sViewsWithIds.put(R.id.saveButton, 6);
        sViewsWithIds.put(R.id.timezoneItem, 7);
        sViewsWithIds.put(R.id.announcementsEmailSwitch, 8);
        sViewsWithIds.put(R.id.chatEmailSwitch, 9);
    }

    public final MaterialToolbar toolbar;
    public final CardView cvMissingNotifications;
    public final View enableNotificationsButton;
    public final TextView schoolsEnabledText;
    public final RecyclerView rvGroups;
    public final View saveButton;
    public final View timezoneItem;
    public final CompoundButton announcementsEmailSwitch;
    public final CompoundButton chatEmailSwitch;
    @Nullable
    protected NotificationSettingsViewModel mViewModel;

    public NotificationsSettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count is 10: the root plus the nine mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private NotificationsSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields the binding watches. There are none, which is
        // why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        this.toolbar = (MaterialToolbar) bindings[1];
        this.cvMissingNotifications = (CardView) bindings[2];
        this.enableNotificationsButton = (View) bindings[3];
        this.schoolsEnabledText = (TextView) bindings[4];
        this.rvGroups = (RecyclerView) bindings[5];
        this.saveButton = (View) bindings[6];
        this.timezoneItem = (View) bindings[7];
        this.announcementsEmailSwitch = (CompoundButton) bindings[8];
        this.chatEmailSwitch = (CompoundButton) bindings[9];
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root so it can be found again from the view.
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(@Nullable NotificationSettingsViewModel viewModel) {
        this.mViewModel = viewModel;
        notifyPropertyChanged(BR.viewModel);
    }

    @Nullable
    public NotificationSettingsViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // With nothing to write to the views, no work is ever pending.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the viewModel variable is accepted; any other id returns false, so the caller knows
        // it was not set here.
        if (BR.viewModel == variableId) {
            setViewModel((NotificationSettingsViewModel) variable);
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
        // The layout has no binding expressions, so there is nothing to write to the views.
    }
}
