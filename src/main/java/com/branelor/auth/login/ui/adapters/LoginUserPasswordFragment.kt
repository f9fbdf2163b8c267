/*
 * Email and password sign-in screen that shares the login view model with its parent fragment. It
 * records on the view model whether notifications may be posted and fills the email field with the
 * remembered one. It shows the password field only when the view model asks for it, and it passes
 * the typed credentials to the view model on sign-in.
 */
package com.branelor.auth.login.ui.adapters

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.auth.LoginViewModel
import com.branelor.auth.R
import com.branelor.auth.databinding.UserPasswordFragmentBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import permissions.PermissionsManager

@AndroidEntryPoint
class LoginUserPasswordFragment : Hilt_LoginUserPasswordFragment() {

    internal var binding: UserPasswordFragmentBinding? = null

    @Inject
    lateinit var permissionsManager: PermissionsManager
    internal val viewModel: LoginViewModel by viewModels(ownerProducer = { requireParentFragment() })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = UserPasswordFragmentBinding.bind(
            inflater.inflate(
                R.layout.fragment_user_password,
                container,
                false,
            )
        )
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(viewModel) {
            // Checked each time the view is created, so a permission granted since the last visit
            // is picked up.
            notificationPermissionGranted = permissionsManager.check(
                requireContext(),
                Manifest.permission.POST_NOTIFICATIONS
            )
            // With no remembered email the stored value is null, and the field is left empty.
            binding?.userPasswordEmailEditText?.setText(
                sharedPreferencesManager.preferences.getString("remembered_email", null)
            )

            // The password field shows once the server asks for the password of the email entered.
            passwordRequired.observe(viewLifecycleOwner) {
                binding?.passwordEditText?.visibility = if (it) View.VISIBLE else View.GONE
            }

            binding?.moreSignInOptionsButton?.setOnClickListener {
                alternateActionClicked.value = true
            }
            binding?.signInUserPasswordButton?.setOnClickListener {
                // A missing email view yields an empty string, while a missing password view
                // passes null. returningUserState is set only after the sign-in call returns.
                signInEmailAndPassword(binding?.userPasswordEmailEditText?.text?.toString().orEmpty(), binding?.passwordEditText?.text?.toString())
                returningUserState.value = true
            }
        }
    }
}
