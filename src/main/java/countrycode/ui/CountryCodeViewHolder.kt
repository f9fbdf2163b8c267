/*
 * Draws one country row with its flag, code and name, and keeps the row's radio button matched to
 * the view model's selected country while the row is bound. Each bind starts a collector on the
 * shared scope and sets a click listener that passes this row's country to the selection callback.
 */
package countrycode.ui

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.auth.CountryCodeSelectorViewModel
import com.branelor.auth.login.ui.adapters.CountryCode
import databinding.ItemCountryCodeBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class CountryCodeViewHolder(
    private val binding: ItemCountryCodeBinding,
    private val viewModel: CountryCodeSelectorViewModel,
    private val scope: CoroutineScope,
    private val selectCountryCode: (CountryCode) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The collector of the bound row; a rebind cancels it, so one holder keeps one collector.
     */
    private var selectionJob: Job? = null

    fun bind(country: CountryCode) {
        with(binding) {
            // flagDrawable is used as a drawable resource id and is resolved with the row's own
            // context.
            flag.setImageDrawable(
                ContextCompat.getDrawable(
                    root.context,
                    country.flagDrawable
                )
            )
            codeRadioButton.text = country.countryCodeNumber
            nameText.text = country.name

            // Keep the radio button in sync with the currently selected country
            selectionJob?.cancel()
            selectionJob = scope.launch {
                // collectLatest drops work for an older value when a newer selection arrives.
                // Countries are matched by name only, so two entries with the same name would both
                // show as checked.
                viewModel.selectedCountryState.collectLatest { selectedCountry ->
                    codeRadioButton.isChecked = country.name == selectedCountry.name
                }
            }

            // This replaces the listener from the previous bind, so a recycled row reports only
            // its current country.
            root.setOnClickListener {
                selectCountryCode(country)
            }
        }
    }

    companion object {
        const val ITEM_VIEW_TYPE = 0
    }
}
