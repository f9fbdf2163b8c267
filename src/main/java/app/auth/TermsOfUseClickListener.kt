/*
 * Handles the terms screen's buttons by mode: mode 0 accepts the terms and marks them accepted in
 * the shared ViewModel, and any other mode declines them.
 */
package app.auth

import android.os.Build
import android.view.View
import com.branelor.auth.login.ui.TermsOfUseFragment

class TermsOfUseClickListener(
    val fragment: TermsOfUseFragment,
    val mode: Int
) : View.OnClickListener {


    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val termsViewModel = fragment.termsViewModel
                // The notification permission is asked at run time from Android 13 on.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // acceptTerms runs on every Android version; on versions before 13 no
                    // permission is asked.
                    fragment.permissionsManager.requestPermission(
                        fragment.requireContext(),
                        "android.permission.POST_NOTIFICATIONS"
                    )
                }
                termsViewModel.acceptTerms()
                fragment.sharedViewModel.setAccepted(true)
            }

            else -> {
                fragment.termsViewModel.decline()
            }
        }
    }

}
