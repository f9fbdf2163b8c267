/*
 * Click handler for the disclosure's buttons. Kind 0 stamps the approval time on the fragment and
 * then submits. Any other kind, not only 1, navigates back.
 */
package disclosure

import android.view.View
import androidx.navigation.fragment.findNavController
import com.branelor.forms.ui.details.answeroptions.ESignatureDisclosureAgreementFragment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** 0: agree, approved now, the result goes back to the form; 1: cancel, back with no result. */
class ESignatureDisclosureAgreementClickListener(
    private val fragment: ESignatureDisclosureAgreementFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // UTC with a literal Z suffix and Locale.US, so the digits stay ASCII whatever the
                // device locale is. The fragment holds this time before submitApproval runs.
                fragment.approvedAt = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
                    .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date())
                fragment.submitApproval()
            }
            else -> fragment.findNavController().navigateUp()
        }
    }
}
