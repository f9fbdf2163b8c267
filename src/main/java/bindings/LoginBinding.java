/*
 * Holds typed references to the login layout's root FrameLayout and its sixteen child views:
 * cards, tabs, pager, buttons, code input, email field and web view. The inflate methods build
 * fragment_login and hand the root to bind. bind looks up each view by id in a fixed order and
 * returns a binding only when all were found. Otherwise it throws, naming the first id that was
 * missing. Fields are set once in the private constructor and never change after that.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.branelor.auth.R;
import com.branelor.core.ui.customviews.OtpView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

/**
 * View binding of fragment_login (LoginFragment).
 */
public final class LoginBinding implements ViewBinding {
    /**
     * Kept private; getRoot exposes it typed as FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final MaterialCardView cvLogin;

    @NonNull
    public final ScrollView loginCard;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final MaterialButton startIndicator;

    @NonNull
    public final MaterialButton endIndicator;

    @NonNull
    public final MaterialTextView socialLoginText;

    /**
     * OtpView is a custom view class, so the view with this id in the layout must be of that class
     * for bind to assign it.
     */
    @NonNull
    public final OtpView otpView;

    @NonNull
    public final MaterialButton loginButton;

    @NonNull
    public final MaterialButton secondaryOptionButton;

    @NonNull
    public final TextInputEditText emailInput;

    @NonNull
    public final MaterialButton secondaryButton;

    @NonNull
    public final MaterialButton optionButton;

    @NonNull
    public final MaterialButton continueButton;

    @NonNull
    public final MaterialCardView optionCard;

    @NonNull
    public final WebView wvSocialLogin;

    /**
     * Private, so only bind creates a LoginBinding, after every lookup succeeded.
     */
    private LoginBinding(@NonNull FrameLayout rootView, @NonNull MaterialCardView cvLogin, @NonNull ScrollView loginCard, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager, @NonNull MaterialButton startIndicator, @NonNull MaterialButton endIndicator, @NonNull MaterialTextView socialLoginText, @NonNull OtpView otpView, @NonNull MaterialButton loginButton, @NonNull MaterialButton secondaryOptionButton, @NonNull TextInputEditText emailInput, @NonNull MaterialButton secondaryButton, @NonNull MaterialButton optionButton, @NonNull MaterialButton continueButton, @NonNull MaterialCardView optionCard, @NonNull WebView wvSocialLogin) {
        this.rootView = rootView;
        this.cvLogin = cvLogin;
        this.loginCard = loginCard;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.startIndicator = startIndicator;
        this.endIndicator = endIndicator;
        this.socialLoginText = socialLoginText;
        this.otpView = otpView;
        this.loginButton = loginButton;
        this.secondaryOptionButton = secondaryOptionButton;
        this.emailInput = emailInput;
        this.secondaryButton = secondaryButton;
        this.optionButton = optionButton;
        this.continueButton = continueButton;
        this.optionCard = optionCard;
        this.wvSocialLogin = wvSocialLogin;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attaching. The root then gets no layout params
     * from a parent.
     */
    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since addView is called on it.
     */
    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving parent with attachToRoot false lets the inflater set layout params that suit
        // parent without adding the view. The root is attached only on request, just below.
        View root = inflater.inflate(R.layout.fragment_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds a view already inflated from fragment_login; rootView must be a FrameLayout for the
     * final cast.
     */
    @NonNull
    public static LoginBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is set before each lookup, so leaving the block early keeps the id of the view that
        // was not found. If otpView is missing, id holds R.id.otpView, and the nine views after it
        // are not looked up.
        missingId: {
            id = R.id.cvLogin;
            // findChildViewById searches the descendants of rootView and gives null when none has
            // the id. A view of another class under the id fails the typed assignment with
            // ClassCastException instead of breaking out.
            MaterialCardView cvLogin = ViewBindings.findChildViewById(rootView, id);
            if (cvLogin == null) {
                break missingId;
            }

            id = R.id.loginCard;
            ScrollView loginCard = ViewBindings.findChildViewById(rootView, id);
            if (loginCard == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.startIndicator;
            MaterialButton startIndicator = ViewBindings.findChildViewById(rootView, id);
            if (startIndicator == null) {
                break missingId;
            }

            id = R.id.endIndicator;
            MaterialButton endIndicator = ViewBindings.findChildViewById(rootView, id);
            if (endIndicator == null) {
                break missingId;
            }

            id = R.id.socialLoginText;
            MaterialTextView socialLoginText = ViewBindings.findChildViewById(rootView, id);
            if (socialLoginText == null) {
                break missingId;
            }

            id = R.id.otpView;
            OtpView otpView = ViewBindings.findChildViewById(rootView, id);
            if (otpView == null) {
                break missingId;
            }

            id = R.id.loginButton;
            MaterialButton loginButton = ViewBindings.findChildViewById(rootView, id);
            if (loginButton == null) {
                break missingId;
            }

            id = R.id.secondaryOptionButton;
            MaterialButton secondaryOptionButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryOptionButton == null) {
                break missingId;
            }

            id = R.id.emailInput;
            TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }

            id = R.id.secondaryButton;
            MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = R.id.optionButton;
            MaterialButton optionButton = ViewBindings.findChildViewById(rootView, id);
            if (optionButton == null) {
                break missingId;
            }

            id = R.id.continueButton;
            MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }

            id = R.id.optionCard;
            MaterialCardView optionCard = ViewBindings.findChildViewById(rootView, id);
            if (optionCard == null) {
                break missingId;
            }

            id = R.id.wvSocialLogin;
            WebView wvSocialLogin = ViewBindings.findChildViewById(rootView, id);
            if (wvSocialLogin == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups found their view, so every field of the result
            // is non-null.
            return new LoginBinding((FrameLayout) rootView, cvLogin, loginCard, tabLayout, viewPager, startIndicator, endIndicator, socialLoginText, otpView, loginButton, secondaryOptionButton, emailInput, secondaryButton, optionButton, continueButton, optionCard, wvSocialLogin);
        }
        // Turns the numeric id into its full resource name, so the message says which view the
        // layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws at once rather than returning a binding with a missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
