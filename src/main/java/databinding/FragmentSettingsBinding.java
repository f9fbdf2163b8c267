/*
 * Holds the views of a settings screen and keeps three of them in step with data: the user name
 * and logo follow two LiveData values from a SettingsViewModel, and the version text follows a
 * plain string. Setters and LiveData changes only set bits in mDirtyFlags and request a rebind.
 * The runtime later calls executeBindings, which clears the bits and writes all three views in one
 * pass. The other views are fields found by id when the binding is built.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.notifications.preferences.SettingsViewModel;

import com.branelor.app.BR;
import com.branelor.media.settings.R;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binding of fragment_settings (SettingsFragment): the user, the organization's logo and the
 * version are bound; the other views are looked up by id.
 */
public class FragmentSettingsBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the array filled by mapBindings; slot 0 is the root, so the
     * slots run from 1 to 15 and the array holds 16.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tvUserName, 2);
        sViewsWithIds.put(R.id.ivOrganizationLogo, 3);
        sViewsWithIds.put(R.id.tvVersion, 4);
        sViewsWithIds.put(R.id.cvDefaultSchool, 5);
        sViewsWithIds.put(R.id.tvDefaultSchool, 6);
        sViewsWithIds.put(R.id.cvMyOrganizations, 7);
        sViewsWithIds.put(R.id.tvOrganizationsCount, 8);
        sViewsWithIds.put(R.id.notificationsItem, 9);
        sViewsWithIds.put(R.id.languageItem, 10);
        sViewsWithIds.put(R.id.timezoneItem, 11);
        sViewsWithIds.put(R.id.termsOfUseItem, 12);
        sViewsWithIds.put(R.id.privacyPolicyItem, 13);
        sViewsWithIds.put(R.id.contactUsItem, 14);
        sViewsWithIds.put(R.id.signOutButton, 15);
    }

    public final MaterialToolbar toolbar;
    public final TextView tvUserName;
    public final ImageView ivOrganizationLogo;
    public final TextView tvVersion;
    public final CardView cvDefaultSchool;
    public final TextView tvDefaultSchool;
    public final CardView cvMyOrganizations;
    public final TextView tvOrganizationsCount;
    public final View notificationsItem;
    public final View languageItem;
    public final View timezoneItem;
    public final View termsOfUseItem;
    public final View privacyPolicyItem;
    public final View contactUsItem;
    public final View signOutButton;

    @Nullable
    protected SettingsViewModel mViewModel;
    /**
     * Shown as is in tvVersion, and set only through setVersionName, not through setVariable.
     */
    @Nullable
    protected String mVersionName;
    /** Bit 0 is the user, bit 1 the logo, bit 2 the view model, bit 3 the version, bit 4 the initial full bind. */
    private long mDirtyFlags = -1L;

    public FragmentSettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    private FragmentSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two local field slots, used for the user LiveData (id 0) and the logo
        // LiveData (id 1).
        super(bindingComponent, root, 2);
        this.toolbar = (MaterialToolbar) bindings[1];
        this.tvUserName = (TextView) bindings[2];
        this.ivOrganizationLogo = (ImageView) bindings[3];
        this.tvVersion = (TextView) bindings[4];
        this.cvDefaultSchool = (CardView) bindings[5];
        this.tvDefaultSchool = (TextView) bindings[6];
        this.cvMyOrganizations = (CardView) bindings[7];
        this.tvOrganizationsCount = (TextView) bindings[8];
        this.notificationsItem = (View) bindings[9];
        this.languageItem = (View) bindings[10];
        this.timezoneItem = (View) bindings[11];
        this.termsOfUseItem = (View) bindings[12];
        this.privacyPolicyItem = (View) bindings[13];
        this.contactUsItem = (View) bindings[14];
        this.signOutButton = (View) bindings[15];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets bit 2 and schedules a rebind; the new view model's LiveData is subscribed to only
     * during the next executeBindings.
     */
    public void setViewModel(@Nullable SettingsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public SettingsViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Sets bit 3 and schedules a rebind, but sends no property change notice, unlike setViewModel.
     */
    public void setVersionName(@Nullable String versionName) {
        this.mVersionName = versionName;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        super.requestRebind();
    }

    @Nullable
    public String getVersionName() {
        return mVersionName;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the bits rather than adding to them: any nonzero value counts as pending,
            // and executeBindings rewrites every view anyway.
            mDirtyFlags = 0x10L;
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
        // Only the viewModel id is accepted, and an object of another type for it fails at the
        // cast; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((SettingsViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // localFieldId is 0 for the user and 1 for the logo, so a new logo value sets bit 1
            // (value 2); returning true asks for a rebind.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the data is read, so a change that lands during binding
            // sets a fresh bit and is picked up by a later pass.
            mDirtyFlags = 0;
        }
        SettingsViewModel viewModel = mViewModel;
        LiveData<String> user = viewModel == null ? null : viewModel.getUser();
        LiveData<String> logo = viewModel == null ? null : viewModel.getOrganizationLogo();
        // Registers or swaps the observer in each slot; a null value drops the old registration,
        // so a null view model stops updates from the previous one.
        updateLiveDataRegistration(0, user);
        updateLiveDataRegistration(1, logo);
        tvUserName.setText(user == null ? null : user.getValue());
        tvVersion.setText(mVersionName);
        String logoUrl = logo == null ? null : logo.getValue();
        // With no logo URL Glide is not called, and the image view keeps whatever it showed
        // before.
        if (logoUrl != null) {
            Glide.with(ivOrganizationLogo).load(logoUrl).into(ivOrganizationLogo);
        }
    }
}
