/*
 * Ties the country code sheet's root LinearLayout to its search field, list and button, looked up
 * once by id so callers read typed fields. inflate always inflates the layout unattached and, when
 * asked, adds the root to the parent itself before handing it to bind. bind checks the three
 * children in order and stops at the first one absent, naming its resource in the exception.
 */
package countrycode;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.branelor.auth.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * View binding of country_code_selector (CountryCodeSelectorFragment's bottom sheet).
 */
public final class CountryCodeSelectorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextInputEditText search;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final MaterialButton button;

    private CountryCodeSelectorBinding(@NonNull LinearLayout rootView, @NonNull TextInputEditText search, @NonNull RecyclerView list, @NonNull MaterialButton button) {
        this.rootView = rootView;
        this.search = search;
        this.list = list;
        this.button = button;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CountryCodeSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached and added by addView below, so bind always receives the
        // layout's own root rather than the parent that an attaching inflate would return.
        View root = inflater.inflate(R.layout.country_code_selector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CountryCodeSelectorBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id always holds the id checked last, so after a break it names the child that was not
        // found; for example, a layout with no R.id.list passes the search check, breaks at the
        // second check, and the message gives list's resource name.
        missingId: {
            id = R.id.search;
            TextInputEditText search = ViewBindings.findChildViewById(rootView, id);
            if (search == null) {
                break missingId;
            }

            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.button;
            MaterialButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout.
            return new CountryCodeSelectorBinding((LinearLayout) rootView, search, list, button);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
