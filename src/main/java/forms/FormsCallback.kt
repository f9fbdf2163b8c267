package forms

import androidx.navigation.fragment.findNavController
import app.R
import com.branelor.media.forms.ui.FormsFragment
import common.ResourceBoolean
import formdetails.FormV2DetailsFragmentArgs
import formsdata.FormDTO

/**
 * The forms screen's four streams: 0 the forms to list, 1 the overlay menu shown or hidden, 2 the
 * filter the menu button names, 3 the form to open.
 */
class FormsCallback(private val fragment: FormsFragment, private val index: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val binding = fragment.binding
        when (index) {
            // The adapter's list is replaced whole and every row is redrawn.
            0 -> (binding.rvForms.adapter as FormsAdapter).run {
                @Suppress("UNCHECKED_CAST")
                forms = value as List<FormDTO>
                notifyDataSetChanged()
            }
            // A hide animates only when the overlay is shown, so the first false doesn't run a
            // close animation.
            1 -> if (value == true || binding.overlay.isShown) fragment.animateOverlay(value == true)
            // Any other filter, including the empty one, reads as all.
            2 -> binding.menuButton.setText(
                when (value) {
                    "open" -> R.string.form_state_open
                    "submitted" -> R.string.form_state_submitted
                    else -> R.string.forms_filter_all
                }
            )
            else -> (value as ResourceBoolean<*>).takeIf { !it.hasBeenHandled }?.let {
                // Marked first so the form opens once, even if the same event comes again.
                it.hasBeenHandled = true
                // An open form is filled in; one closed or already sent opens in the rooms form screen.
                fragment.findNavController().navigate(
                    if ((it.get() as FormDTO).state == "open") R.id.formV2DetailsFragment else R.id.roomsFormsDetailsFragment,
                    FormV2DetailsFragmentArgs(it.get() as FormDTO).toBundle()
                )
            }
        }
    }
}
