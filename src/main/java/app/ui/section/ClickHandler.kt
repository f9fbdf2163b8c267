/*
 * Handles clicks on an action row: code 0 validates and submits the form, and any other code opens
 * the privacy policy document. Submitting first records which visible entries lack an answer and
 * which choice fields hold an email-like value. It publishes both lists so bound rows can
 * highlight themselves. Then it either navigates to the first missing entry, reports a missing
 * date or an empty form, or uploads the files.
 */
package app.ui.section

import android.view.View
import androidx.lifecycle.viewModelScope
import common.ResourceBoolean
import kotlinx.coroutines.launch
import models.ChoiceFormField
import models.DateFormField
import common.DimenUtils
import viewmodel.DocumentStreamJob
import viewmodel.SectionKey
import viewmodel.EmailCheckKey

class ClickHandler(private val host: ActionHolder, private val click: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        with(host.viewModel) {
            when (click) {
                0 -> {

                    val items = formPages.value
                    val sectionKeys = ArrayList<SectionKey>()
                    // Keys pair each entry with its index in formPages, and hidden entries are
                    // never flagged. For example, a visible unanswered entry at index 2 yields
                    // SectionKey(entry, 2).
                    items.forEachIndexed { index, availableItem ->
                        if (!availableItem.hidden && availableItem.isMissingAnswer()
                        ) {
                            val key = SectionKey(availableItem, index)
                            sectionKeys.add(key)
                        }
                    }

                    val choiceKeys = ArrayList<EmailCheckKey>()
                    formPages.value.forEachIndexed { index, item ->

                        if (item is ChoiceFormField) {

                            // Every ChoiceFormField gets its changed flag set or reset here. A
                            // field flagged on an earlier submit is cleared once its value no
                            // longer looks like an email.
                            if (item.isAnswered() && DimenUtils.looksLikeEmail(item.value)) {
                                item.changed = true
                                choiceKeys.add(EmailCheckKey(index))
                            } else {

                                item.changed = false
                            }
                        }
                    }
                    // Both lists are published before any event below is raised.
                    attemptToSubmitForm.value = sectionKeys
                    pendingChoiceKeys.value = choiceKeys
                    when {
                        sectionKeys.isNotEmpty() -> {
                            // navigationEvent uses postValue, which delivers later on the main
                            // thread, while the other events below are set synchronously.
                            attemptToSubmitForm.value?.firstOrNull { it.item.isMissingAnswer() }
                                ?.let { keys ->
                                    navigationEvent.postValue(ResourceBoolean(keys, false))
                                }
                        }

                        // The upload path is reached only when no entry is missing and no choice
                        // field looks like an email. With email-like choices and nothing missing,
                        // the click does nothing further.
                        choiceKeys.isEmpty() -> {
                            val anyAnswered = formPages.value.any { it.isAnswered() }
                            if (anyAnswered) {
                                val dateFormFields =
                                    formPages.value.filterIsInstance<DateFormField>()

                                // A date field that is required but unanswered blocks the upload
                                // and raises missingFilesEvent instead.
                                if (dateFormFields.isNotEmpty() && dateFormFields.any {
                                        (it.required && !it.isAnswered())
                                    }) {
                                    missingFilesEvent.value = ResourceBoolean(true, false)
                                    // This return leaves onClick itself, so no upload is launched.
                                    return
                                }
                                viewModelScope.launch { uploadFiles() }
                            } else {
                                missingSectionsEvent.value = ResourceBoolean(true, false)
                            }

                        }

                        else -> Unit
                    }

                }
                else   ->
                    openDocument(DocumentStreamJob(privacyPolicyUrl, privacyPolicyTitle))

            }

        }
    }

}
