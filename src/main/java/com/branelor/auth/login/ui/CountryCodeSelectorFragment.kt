/*
 * Shows a bottom sheet where the user picks a country from the list passed in the navigation
 * arguments, narrowed by a search field. onCreate builds the view model from those arguments and
 * an adapter whose pick callback hands the choice back to the opening screen. onViewCreated
 * connects the list, the search text and the close button, then collects the view model's UI state
 * into the adapter. Both objects are created in onCreate, so they exist before onViewCreated uses
 * them.
 */
package com.branelor.auth.login.ui

import countrycode.ui.CountryCodeAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import countrycode.CountryCodeSelectorBinding
import app.ui.handlers.SpaceItemDecoration
import kotlinx.coroutines.launch
import app.auth.CountryCodeSelectorFragmentArgs
import app.auth.CountryCodeSelectorViewModel
import login.SelectorConfig
import utils.dpToPx

class CountryCodeSelectorFragment : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; the ?. calls skip the view work whenever
     * it is null.
     */
    private var binding: CountryCodeSelectorBinding? = null
    private lateinit var countryListModel: CountryCodeSelectorViewModel
    private lateinit var adapter: CountryCodeAdapter
    private val args by navArgs<CountryCodeSelectorFragmentArgs>()
    val selectorConfig = SelectorConfig

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built directly from the arguments, so each new fragment instance starts again from the
        // passed selection and country array, which is copied into a list.
        countryListModel = CountryCodeSelectorViewModel(
            args.selectedCountry,
            args.countries.toList()
        )
        adapter = CountryCodeAdapter(
            countryListModel,
            lifecycleScope
        ) {
            // Runs when the adapter reports a pick; the pick goes back to the screen that opened
            // the sheet, which closes right after a country is chosen.
            countryListModel.selectedCountryState.value = it
            // The opener must read the same "selectedCountry" key; if there is no previous entry
            // the result is dropped and the sheet still closes.
            findNavController().previousBackStackEntry?.savedStateHandle?.set("selectedCountry", it)
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val newBinding = CountryCodeSelectorBinding.inflate(layoutInflater, container, false)
        binding = newBinding
        return newBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.list?.adapter = adapter
        binding?.list?.addItemDecoration(
            SpaceItemDecoration(
                dpToPx(8)
            )
        )
        binding?.search?.addTextChangedListener {
            countryListModel.searchChange(it.toString())
        }
        binding?.button?.setOnClickListener {
            dismiss()
        }
        // Any non-empty search text shows the filtered list. Clearing a search such as "ger" back
        // to "" shows the full country list again.
        lifecycleScope.launch {
            countryListModel.uiState.collect { countryState ->
                if (countryState.searchText.isNotEmpty()) {
                    adapter.submitList(countryState.searchedCountries)
                } else {
                    adapter.submitList(countryState.countries)
                }
            }
        }
    }
}
