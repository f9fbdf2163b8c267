package app.auth

import bindings.LoginBinding
import com.branelor.auth.login.ui.LoginFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Slides the option card with more sign-in options in while they are asked for, and out again.
 */
class OptionCardCollector(
    private val binding: LoginBinding,
    private val fragment: LoginFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Starts false, so an initial false value runs no animation; only changes animate.
        var shown = false
        fragment.viewModel.alternateActionClicked.collect { show ->
            if (show != shown) {
                shown = show
                LoginFragment.animateCardVisibility(fragment, binding.optionCard, show)
            }
        }
    }
}
