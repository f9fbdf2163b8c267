package app.auth

import androidx.lifecycle.ViewModel
import com.branelor.auth.login.ui.adapters.CountryCode
import kotlinx.coroutines.flow.MutableStateFlow

class CountryCodeSelectorViewModel(
    initialCountryCode: CountryCode,
    countries: List<CountryCode>
) : ViewModel() {

    /**
     * The same list seeds countriesState, so filtering that state can still restore the full list
     * from here.
     */
    val countries = countries

    val selectedCountryState = MutableStateFlow(initialCountryCode)

    val countriesState = MutableStateFlow(countries)

}
