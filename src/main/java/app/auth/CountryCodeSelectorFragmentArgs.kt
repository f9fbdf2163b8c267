/*
 * Rebuilds the country picker's navigation arguments from a Bundle: the full country list and the
 * preselected country. Both are required, and a missing key or a null value throws
 * IllegalArgumentException instead of using a default, so the picker cannot be built without both.
 */
package app.auth

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.branelor.auth.login.ui.adapters.CountryCode
import java.io.Serializable

data class CountryCodeSelectorFragmentArgs(
    val countries: Array<CountryCode>,
    val selectedCountry: CountryCode
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CountryCodeSelectorFragmentArgs {
            // The class loader is set before any read so that the bundle can unparcel CountryCode
            // objects.
            bundle.setClassLoader(CountryCodeSelectorFragmentArgs::class.java.classLoader)
            return CountryCodeSelectorFragmentArgs(
                if (bundle.containsKey("countries")) {
                    // The stored array comes back typed as Parcelable, so each element is cast
                    // into a new CountryCode array, and an element of another type throws
                    // ClassCastException.
                    bundle.getParcelableArray("countries")?.let { parcelableArray ->
                        Array(parcelableArray.size) {
                            parcelableArray[it] as CountryCode
                        }
                    } ?: throw IllegalArgumentException("Argument \"countries\" is marked as non-null but was passed a null value.")
                } else
                    throw IllegalArgumentException("Required argument \"countries\" is missing and does not have an android:defaultValue"),
                if (bundle.containsKey("selectedCountry")) {
                    // The value is read through the untyped get, which is allowed only when
                    // CountryCode is Parcelable or Serializable; otherwise reading throws
                    // UnsupportedOperationException.
                    if (Parcelable::class.java.isAssignableFrom(CountryCode::class.java) || Serializable::class.java.isAssignableFrom(CountryCode::class.java))
                        bundle.get("selectedCountry") as CountryCode?
                            ?: throw IllegalArgumentException("Argument \"selectedCountry\" is marked as non-null but was passed a null value.")
                    else
                        throw UnsupportedOperationException("${CountryCode::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                } else
                    throw IllegalArgumentException("Required argument \"selectedCountry\" is missing and does not have an android:defaultValue")
            )
        }
    }
}
