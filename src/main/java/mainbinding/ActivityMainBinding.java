package mainbinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.language.viewmodel.MainViewModel;

import com.branelor.app.main.activity.BranelorSwitch;
import com.branelor.core.ui.customviews.BadgeView;

/**
 * Binding of activity_main (MainActivity). Views are handed in by the generated subclass in a
 * fixed order; the constructor maps them by position.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
    /**
     * Final fields: set once in the constructor, never rebound.
     */
    public final ImageButton chatButton;
    public final BadgeView navBadge;
    public final FragmentContainerView navHostMainActivity;
    public final TextView organizationAliasView;
    public final View overlayBackground;
    public final View overlayView;
    public final ProgressBar progressBar;
    public final BadgeView roomsMenuBadgeView;
    public final BranelorSwitch switchView;
    public final LinearLayout topBar;
    public final TextView tvMenu;

    @Bindable
    protected MainViewModel mViewModel;

    /**
     * localFieldCount is the number of observed fields; the shown subclass passes 0.
     */
    protected ActivityMainBinding(Object bindingComponent, View root, int localFieldCount, ImageButton chatButton, BadgeView navBadge, FragmentContainerView navHostMainActivity, TextView organizationAliasView, View overlayBackground, View overlayView, ProgressBar progressBar, BadgeView roomsMenuBadgeView, BranelorSwitch switchView, LinearLayout topBar, TextView tvMenu) {
        super(bindingComponent, root, localFieldCount);
        this.chatButton = chatButton;
        this.navBadge = navBadge;
        this.navHostMainActivity = navHostMainActivity;
        this.organizationAliasView = organizationAliasView;
        this.overlayBackground = overlayBackground;
        this.overlayView = overlayView;
        this.progressBar = progressBar;
        this.roomsMenuBadgeView = roomsMenuBadgeView;
        this.switchView = switchView;
        this.topBar = topBar;
        this.tvMenu = tvMenu;
    }

    /**
     * Only the generated subclass stores the model and marks it dirty.
     */
    public abstract void setViewModel(@Nullable MainViewModel viewModel);

    @Nullable
    public MainViewModel getViewModel() {
        // Null until setViewModel is called.
        return mViewModel;
    }
}
