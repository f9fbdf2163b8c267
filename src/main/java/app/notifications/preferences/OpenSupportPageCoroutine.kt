/*
 * Opens a support knowledge-base page inside the in-app web view. The guided-setup article is
 * chosen only when guided setup is on and multiSchool is false; every other combination gets the
 * general page.
 */
package app.notifications.preferences

import androidx.navigation.fragment.findNavController
import com.branelor.core.ui.webview.WebViewFragment
import com.branelor.media.settings.R
import com.branelor.media.settings.ui.SettingsFragment

suspend fun OpenSupportPageCoroutine(fragment: SettingsFragment) {
    val supportUrl =
        when {
            fragment.viewModel.enableGuidedSetup.value && !fragment.viewModel.multiSchool.value ->
                "https://support.example/kb/guide/%en/navigating-your-schools-app-RTg8EaObAw/Steps/3142868"
            !fragment.viewModel.enableGuidedSetup.value && fragment.viewModel.multiSchool.value ->
                "https://support.example/kb/%en"
            else -> "https://support.example/kb/%en"
        }

    val navController = fragment.findNavController()

    // Each %en placeholder in the chosen address is replaced with the view model's locale string.
    val updatedSupportUrl =
        supportUrl.replace("%en", fragment.viewModel.getLocale())
    val title = fragment.resources.getString(2132017569)

    // Navigates to the host destination with the web view arguments and no nav options or extras.
    navController.navigate(
        R.id.hostFragment,
        WebViewFragment.createArguments(updatedSupportUrl, title),
        null,
        null,
    )
}
