/*
 * Phone number sign-in screen. When its view is created, it builds the country list from resource
 * arrays and a flag list, stores the list on the login view model and preselects the US entry. It
 * then keeps the field's flag icon and calling-code prefix in step with the selected country. The
 * typed number goes to the view model on every change, and the sign-in button hands the work to
 * the view model.
 */
package com.branelor.auth.login.ui.adapters

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import app.auth.LoginViewModel
import com.branelor.auth.R
import com.branelor.auth.databinding.SignInPhoneFragmentBinding
import countrycode.ui.PhoneFragmentLambda
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import logging.Logger
import permissions.PermissionsManager

@AndroidEntryPoint
class LoginPhoneFragment : Hilt_LoginPhoneFragment() {

    internal var binding: SignInPhoneFragmentBinding? = null

    @Inject
    lateinit var permissionsManager: PermissionsManager
    /**
     * Owned by the parent fragment, so other child fragments that ask the same parent get this
     * same instance.
     */
    private val viewModel: LoginViewModel by viewModels(ownerProducer = { requireParentFragment() })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SignInPhoneFragmentBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(viewModel) {
            val context = requireContext()

            // Indexed in step with the string arrays.
            val flags = listOf(R.drawable.flag_us, R.drawable.flag_mx)
            val codeNumbers = context.resources.getStringArray(R.array.country_code_number)
            val names = context.resources.getStringArray(R.array.country_name)
            val codes = context.resources.getStringArray(R.array.country_code)

            val countries = ArrayList<CountryCode>()
            // mapIndexed serves only as a loop here: its result list is discarded and only
            // countries is filled.
            names.mapIndexed { index: Int, country: String ->
                countries.add(
                    CountryCode(
                        name = country,
                        flagDrawable = flags[index],
                        countryCodeNumber = codeNumbers[index],
                        countryCode = codes[index],
                    )
                )
            }
            countryCodes.value = countries

            // preselect the US entry
            countries.firstOrNull { cntr ->
                Logger.log("Filter Country: $cntr")
                cntr.countryCode == Locale.US.country
            }?.let { selectedCountryCode.value = it }

            binding?.phoneNumberEditTextView?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

                override fun afterTextChanged(s: Editable?) {
                    // Holds null only when the editable is null; an empty field gives an empty
                    // string.
                    userPhoneNumberState.value = s?.toString()
                }
            })

            // The flag opens the country picker; the picked country comes back through the login
            // screen's saved state and shows as the flag and calling code of the field.
            binding?.phoneInputLayout?.setStartIconOnClickListener {
                // Passes the full list as an array, together with the current selection.
                findNavController().navigate(
                    R.id.action_login_to_country_code_selector,
                    bundleOf("countries" to countries.toTypedArray(), "selectedCountry" to selectedCountryCode.value)
                )
            }
            findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<CountryCode>("selectedCountry")
                ?.observe(viewLifecycleOwner) { selectedCountryCode.value = it }
            // Runs for every selection, whether it is the preset, the picker's result or any other
            // change to the view model's state.
            selectedCountryCode.asLiveData().observe(viewLifecycleOwner) {
                binding?.phoneInputLayout?.setStartIconDrawable(it.flagDrawable)
                binding?.phoneInputLayout?.prefixText = it.countryCodeNumber
            }

            binding?.signInPhoneButton?.setOnClickListener {
                handleLogInPhoneNumber(PhoneFragmentLambda(this@LoginPhoneFragment, 0))
            }
        }
    }
}
