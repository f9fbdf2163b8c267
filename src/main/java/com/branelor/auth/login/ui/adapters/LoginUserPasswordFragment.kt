package com.branelor.auth.login.ui.adapters

import android.Manifest
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.auth.LoginViewModel
import com.branelor.auth.R
import com.branelor.auth.databinding.UserPasswordFragmentBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import permissions.PermissionsChecker

@AndroidEntryPoint
class LoginUserPasswordFragment : Hilt_LoginUserPasswordFragment() {

    private var binding: UserPasswordFragmentBinding? = null

    @Inject
    lateinit var permissionsManager: PermissionsChecker
    private val viewModel: LoginViewModel by viewModels(ownerProducer = { requireParentFragment() })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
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

    override fun onViewCreated(view: View) {
        with(viewModel) {
            // Stores the result of the notification permission check on the shared view model
            // before sign-in starts.
            isRequestPending = permissionsManager.check(
                requireContext(),
                Manifest.permission.POST_NOTIFICATIONS
            )
            // Prefills the last remembered email; a missing key sets null, which leaves the field
            // empty.
            binding?.userPasswordEmailEditText?.setText(
                dataStoreManager.preferences.getString("remembered_email", null)
            )

            binding?.moreSignInOptionsButton?.setOnClickListener {
                navigateToSignInPage()
            }
            binding?.signInUserPasswordButton?.setOnClickListener {
                signInEmailAndPassword()
                // Set right after the sign-in call, whether or not that sign-in later succeeds.
                returningUserState.value = true
            }
        }
    }
}
