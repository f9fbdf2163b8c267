/*
 * Holds the country picker's state: the selected country and a search state whose filtered list is
 * rebuilt from the full list on each text change. Selection and search live in separate flows, so
 * typing a search never changes the selected country, and the filtered list stays empty until the
 * first searchChange.
 */
package app.auth

import androidx.lifecycle.ViewModel
import com.branelor.auth.login.ui.adapters.CountryCode
import kotlinx.coroutines.flow.MutableStateFlow

class CountryCodeSelectorViewModel(
    initialCountryCode: CountryCode,
    countries: List<CountryCode>
) : ViewModel() {

    val countries = countries

    val selectedCountryState = MutableStateFlow(initialCountryCode)

    val countriesState = MutableStateFlow(countries)

    /**
     * The search text and the countries whose name or calling code contain it.
     */
    val uiState = MutableStateFlow(CountrySearchState(countries = countries))

    fun searchChange(text: String) {
        uiState.value = uiState.value.copy(
            searchText = text,
            searchedCountries = countries.filter {
                // Names match ignoring case and calling codes match as typed, so an empty text
                // keeps every country and restores the full list.
                it.name.contains(text, ignoreCase = true) || it.countryCodeNumber.contains(text)
            }
        )
    }
}

data class CountrySearchState(
    val searchText: String = "",
    val countries: List<CountryCode> = emptyList(),
    val searchedCountries: List<CountryCode> = emptyList()
)
