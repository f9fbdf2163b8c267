package formdetails

import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.WindowInsets
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.R
import com.branelor.media.formsv2.details.FormV2DetailsFragment
import common.ResourceBoolean
import viewmodel.EmailValidation
import viewmodel.SectionKey
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import models.SectionItem

/** The description's text, its links made tappable. */
fun TextView.setExpandableText(text: String) {
    // Compact mode separates block elements with one line break rather than two.
    setText(Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT))
}

/** While the view lives: the submit's "missing sections" and "missing files" answers. */
fun FormDetailsViewJob(fragment: FormV2DetailsFragment): suspend CoroutineScope.() -> Unit = {
    val toast = { message: Int -> Observer<ResourceBoolean<Boolean>> { Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_LONG).show() } }
    fragment.viewModel.missingSectionsEvent.observe(fragment.viewLifecycleOwner, toast(R.string.form_missing_sections))
    fragment.viewModel.missingFilesEvent.observe(fragment.viewLifecycleOwner, toast(R.string.form_missing_files))
}

/** While the screen lives: each submit attempt shows the error cards it marks. */
fun FormDetailsJob(fragment: FormV2DetailsFragment): suspend CoroutineScope.() -> Unit = {
    fragment.viewModel.attemptToSubmitForm.collect {
        // Null means no submit attempt yet; a redraw shows the cards it marked.
        if (it != null) fragment.individualFormAdapter.notifyDataSetChanged()
    }
}

class FormPagesCollector(private val fragment: FormV2DetailsFragment) : FlowCollector<List<SectionItem>> {
    /**
     * Any new page list redraws every row; nothing is diffed.
     */
    override suspend fun emit(value: List<SectionItem>) = fragment.individualFormAdapter.notifyDataSetChanged()
}

/** A form the server took closes the screen. */
class SubmissionStateCollector(private val fragment: FormV2DetailsFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // False leaves the screen open.
        if (value) fragment.findNavController().popBackStack()
    }
}

/** Refused e-mail answers show their error and the list goes to the first; else the form is sent. */
class EmailValidationCollector(private val fragment: FormV2DetailsFragment) : FlowCollector<EmailValidation?> {
    override suspend fun emit(value: EmailValidation?) {
        // Null is no validation result yet, so nothing redraws.
        if (value == null) return
        fragment.individualFormAdapter.notifyDataSetChanged()
        if (value.invalid.isNotEmpty()) {
            // invalid holds adapter positions; only the first is scrolled to.
            fragment.binding.rvFormItems.scrollToPosition(value.invalid.first())
        } else {
            // Launched in the view model's scope, so the upload is not tied to this collector or
            // the view.
            fragment.viewModel.run { viewModelScope.launch { uploadFiles() } }
        }
    }
}

class ProgressCollector(private val fragment: FormV2DetailsFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.binding.progressBar.isVisible = value
    }
}

class ErrorCollector(private val fragment: FormV2DetailsFragment) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        if (value != null) Toast.makeText(fragment.requireContext(), value, Toast.LENGTH_LONG).show()
    }
}

/**
 * The view model's events: 3 goes to the first question a submit marked, 5 attaches a picked file
 * (its files question shows it);
 * 0, 1, 2 and 4 (choosing where a file comes from) have no picker on this screen.
 */
class FormDetailsObserver(private val fragment: FormV2DetailsFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        // Each event is handled once. The same event delivered again, as when a new view observes,
        // is dropped.
        val content = (event as? ResourceBoolean<*>)?.takeIf { !it.hasBeenHandled } ?: return
        content.hasBeenHandled = true
        // Other kinds are still marked handled, and then nothing is done.
        when (kind) {
            3 -> {
                fragment.individualFormAdapter.notifyDataSetChanged()
                fragment.binding.rvFormItems.scrollToPosition((content.get() as SectionKey).position)
            }
            5 -> {
                // Added before the redraw so the files question lists it.
                fragment.viewModel.attachments += content.get() as File
                fragment.individualFormAdapter.notifyDataSetChanged()
            }
        }
    }
}

/** 0: the e-signature's "Approved" result accepts its question; 1: an e-mail validation result. */
class FormResultListener(private val fragment: FormV2DetailsFragment, private val kind: Int) : (String, Bundle) -> Unit {
    override fun invoke(key: String, result: Bundle) {
        when (kind) {
            0 -> {
                fragment.viewModel.approve(result.getString("questionId").orEmpty(), result.getString("approvedAt").orEmpty())
                // A missing or non-numeric position returns after approving, with no redraw.
                fragment.individualFormAdapter.notifyItemChanged(result.getString("questionPosition")?.toIntOrNull() ?: return)
            }
            else -> fragment.individualFormAdapter.notifyDataSetChanged()
        }
    }
}

/** Keeps the list and its submit button clear of the system bars and the keyboard. */
class FormDetailsInsetsListener(private val fragment: FormV2DetailsFragment) : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        // The keyboard is included, so the bottom padding grows with it and the submit button
        // stays above it.
        val bars = insets.getInsets(WindowInsets.Type.systemBars() or WindowInsets.Type.ime())
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        // Returned unconsumed, so child views still get the insets.
        return insets
    }
}
