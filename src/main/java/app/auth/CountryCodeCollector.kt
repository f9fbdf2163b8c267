package app.auth

import com.branelor.auth.login.ui.CountryCodeSelectorFragment
import kotlinx.coroutines.flow.collectLatest

// Hands every country list emitted by the view model to the adapter.
suspend fun CountryCodeSelectorFragment.collectCountryCodes() {
    // collectLatest cancels the previous block when a newer list arrives.
    viewModel.countriesState.collectLatest { countries ->
        adapter.submitList(countries)
    }
}
