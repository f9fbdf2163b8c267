/*
 * Builds the row binding for a country code list. inflate creates the row, then bind looks up the
 * flag image, the name text and the radio button by id and throws if any is absent. Both inflate
 * overloads inflate detached and attach by hand, so bind gets the row's own root whether or not it
 * is added to a parent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.branelor.auth.R;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * View binding of item_country_code (a CountryCodeAdapter row).
 */
public final class ItemCountryCodeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView flag;

    @NonNull
    public final MaterialTextView nameText;

    @NonNull
    public final MaterialRadioButton codeRadioButton;

    private ItemCountryCodeBinding(@NonNull LinearLayout rootView, @NonNull ImageView flag, @NonNull MaterialTextView nameText, @NonNull MaterialRadioButton codeRadioButton) {
        this.rootView = rootView;
        this.flag = flag;
        this.nameText = nameText;
        this.codeRadioButton = codeRadioButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCountryCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCountryCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and calling addView afterwards keeps the root passed to bind the row
        // itself; with attachToParent true, parent must not be null.
        View root = inflater.inflate(R.layout.item_country_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCountryCodeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each lookup stores its id before searching, so breaking out of the labeled block leaves
        // id naming the first missing view; a row lacking nameText exits at the second check with
        // id equal to R.id.nameText.
        missingId: {
            id = R.id.flag;
            ImageView flag = ViewBindings.findChildViewById(rootView, id);
            if (flag == null) {
                break missingId;
            }

            id = R.id.nameText;
            MaterialTextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.codeRadioButton;
            MaterialRadioButton codeRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (codeRadioButton == null) {
                break missingId;
            }

            // The cast requires the row's top view to be a LinearLayout.
            return new ItemCountryCodeBinding((LinearLayout) rootView, flag, nameText, codeRadioButton);
        }
        // Turns the numeric id into its resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
