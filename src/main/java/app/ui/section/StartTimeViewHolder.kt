package app.ui.section

import android.graphics.Color
import androidx.core.view.isVisible
import app.R
import app.binding.layouts.SectionBinding
import models.HeaderEntry
import models.StartTimeQuestion
import app.resources.loadDrawable
import viewmodel.AttachmentViewModel
import viewmodel.SectionKey
import app.ui.base.BaseViewHolder
import app.util.isEmpty
import app.util.isValid
import com.google.android.material.timepicker.MaterialTimePicker

/**
 * A start-time question row: a title with the unit count, a time picker and the submit highlight.
 */
internal class StartTimeViewHolder(
    override val binding: SectionBinding, private val viewModel: AttachmentViewModel
) : BaseViewHolder(binding) {

    fun bindSection(item: StartTimeQuestion, brandColor: String) {
        binding.section = item

        // Header entries are not counted as units
        val unitsCount = viewModel.formPages.value.count { it !is HeaderEntry }

        binding.formTitle.text = String.format(
            context.getString(R.string.section_form_title), item.title, unitsCount
        )
        // The indicator shows only outside questionnaires and when the item has no icon.
        binding.sectionIndicatorView.isVisible = !item.isQuestionnaire && item.icon.isEmpty()

        // parseColor runs only when isValid holds for the text.
        if (brandColor.isValid) {
            binding.formTitle.setTextColor(Color.parseColor(brandColor))
        }

        // A new picker is built on every bind; only the latest one is reachable from the click
        // listener.
        val picker = MaterialTimePicker.Builder()
            .setTitleText(binding.root.context.getString(R.string.form_select_time))
            .build()

        // picker.hour is 0 to 23, so the text is always in 24-hour form.
        picker.addOnPositiveButtonClickListener {
            // The missing-time error goes with the pick. Zero-padded, e.g. 9 and 5 become "09:05".
            binding.editValue.error = null
            binding.editStartTime.setText(String.format("%02d:%02d", picker.hour, picker.minute))
        }

        // Opens the picker on the activity behind the fragment's (Hilt) view context.
        binding.editStartTime.setOnClickListener(StartTimeClickListener(picker, this, 1))

        // A null set leaves the icon and background as set by the previous bind of this recycled
        // holder; the missing-time error is set again below only while it applies.
        binding.editValue.error = null
        // Read once per bind; changes show on the next bind.
        val highlightedSections = viewModel.attemptToSubmitForm.value
        if (highlightedSections != null) {
            // Highlighting keys on item and adapter position together, so the same item at another
            // position is not matched.
            if (highlightedSections.contains(SectionKey(item, bindingAdapterPosition))) {
                // The start-time error only shows while the field is empty; the warning icon and
                // stroke show either way.
                if (binding.editStartTime.text.isNullOrEmpty()) {
                    if (brandColor.isValid) {
                        binding.formTitle.setTextColor(Color.parseColor(brandColor))
                        binding.editValue.setBoxStrokeColor(Color.parseColor(brandColor))
                    }
                    // Set only for an empty field; it was cleared above, so a filled field shows
                    // no error.
                    binding.editValue.error = binding.root.context.getString(R.string.no_start_time)
                }
                binding.iconError.isVisible = true
                binding.sectionTitleLayout.background =
                    binding.root.context.loadDrawable(R.drawable.rounded_warning_stroke)
            } else {
                // Cleared for a row not in the set, since the view may carry an earlier row's
                // highlight.
                binding.iconError.isVisible = false
                binding.sectionTitleLayout.background = null
            }
        }
    }
}
