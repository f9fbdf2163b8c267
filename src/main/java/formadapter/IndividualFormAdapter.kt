/*
 * Turns the view model's current form page list into RecyclerView rows. getItemViewType picks a
 * layout resource for each position from the item's runtime type. onCreateViewHolder inflates that
 * same resource and builds the matching holder. onBindViewHolder hands that holder the item at the
 * position, cast to the holder's type, plus the brand color. Every method reads formPages.value
 * afresh, so the list must not change between counting, typing and binding without the adapter
 * being notified. The position just past the list is the footer with the submit and privacy-policy
 * buttons.
 */
package formadapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.binding.layouts.ActionItemBinding
import app.binding.layouts.ButtonCardBinding
import app.binding.layouts.CounterFieldBinding
import app.binding.layouts.DetailsItemBinding
import app.binding.layouts.DropdownBinding
import app.binding.layouts.ListItemBinding
import app.binding.layouts.SectionBinding
import app.binding.layouts.SliderFormBinding
import app.binding.layouts.TextInputFormBinding
import app.binding.layouts.EmptyItemBinding
import app.binding.layouts.FormCardBinding
import app.binding.layouts.FormPageBinding
import app.binding.layouts.MultiChoiceItemBinding
import app.binding.layouts.SectionHeaderItemBinding
import app.binding.layouts.SingleChoiceItemBinding
import app.ui.section.AcceptanceQuestionViewHolder
import app.ui.section.ActionHolder
import app.ui.section.ChoiceHolder
import app.ui.section.DropdownViewHolder
import app.ui.section.FilesQuestionViewHolder
import app.ui.section.StartTimeViewHolder
import app.ui.section.SliderViewHolder
import app.ui.section.TextInputHolder
import app.ui.section.ClickHandler
import app.ui.section.DatePickerViewHolder
import app.ui.section.DateTimeQuestionViewHolder
import app.ui.section.EmptyViewHolder
import app.ui.section.MultiChoiceViewHolder
import app.ui.section.SectionHeaderViewHolder
import app.ui.section.SingleChoiceViewHolder
import app.ui.section.TextQuestionViewHolder
import viewmodel.AttachmentViewModel
import models.AcceptanceQuestion
import models.ChoiceItem
import models.FilesQuestion
import models.InputState
import models.MultiChoiceItem
import models.SliderState
import models.StartTimeQuestion
import models.DateTimeQuestion
import models.HeaderEntry
import models.SelectionState
import models.SingleChoiceQuestion
import models.TextQuestion

/**
 * The form's rows: each page's header, each question through the holder of its type, and the
 * footer with the submit button.
 */
class IndividualFormAdapter(private val viewModel: AttachmentViewModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The count is one row more than the list holds: with three items it is 4, positions 0 to 2
     * are items and position 3 is the footer.
     */
    override fun getItemCount() = viewModel.formPages.value.size + 1

    /**
     * The layout resource ID doubles as the view type, so onCreateViewHolder can inflate it
     * directly. The first matching branch wins, so an item that is both a MultiChoiceItem and a
     * ChoiceItem gets the dropdown layout.
     */
    override fun getItemViewType(position: Int) = when (val item = viewModel.formPages.value.getOrNull(position)) {
        // getOrNull gives null past the list's end, which is the footer position.
        null -> R.layout.form_action_item
        is HeaderEntry -> R.layout.form_section_header
        is TextQuestion -> R.layout.form_question_text
        is AcceptanceQuestion -> R.layout.form_question_acceptance
        is DateTimeQuestion -> if (item.withTime) R.layout.form_question_date_time else R.layout.form_question_date
        is SingleChoiceQuestion -> R.layout.form_single_choice
        is MultiChoiceItem -> R.layout.form_dropdown
        is ChoiceItem -> R.layout.form_choice_list
        is SliderState -> R.layout.form_slider
        is InputState -> R.layout.form_text_input
        is FilesQuestion -> R.layout.form_file_list
        is StartTimeQuestion -> R.layout.form_start_time
        is SelectionState -> R.layout.form_multi_choice
        else -> R.layout.form_empty_item
    }

    /**
     * The row is inflated without attaching it to parent, because RecyclerView adds the row
     * itself; an unknown view type falls back to the empty-item holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return when (viewType) {
            R.layout.form_action_item -> ActionHolder(ActionItemBinding(view), viewModel).apply {
                // Both footer buttons use ClickHandler and are told apart by its second argument:
                // 0 for submit, 1 for the privacy-policy button.
                binding.submitButton.setOnClickListener(ClickHandler(this, 0))
                binding.privacyPolicyButton.setOnClickListener(ClickHandler(this, 1))
            }
            R.layout.form_section_header -> SectionHeaderViewHolder(SectionHeaderItemBinding(view), viewModel)
            R.layout.form_question_text -> TextQuestionViewHolder(CounterFieldBinding(view), viewModel)
            R.layout.form_question_acceptance -> AcceptanceQuestionViewHolder(ButtonCardBinding(view), viewModel)
            // A DateTimeQuestion gets one of two holders depending on its withTime flag, which
            // getItemViewType already checked.
            R.layout.form_question_date_time -> DateTimeQuestionViewHolder(FormCardBinding(view), viewModel)
            R.layout.form_question_date -> DatePickerViewHolder(FormPageBinding(view), viewModel)
            R.layout.form_single_choice -> SingleChoiceViewHolder(SingleChoiceItemBinding(view), viewModel)
            R.layout.form_multi_choice -> MultiChoiceViewHolder(MultiChoiceItemBinding(view), viewModel)
            R.layout.form_dropdown -> DropdownViewHolder(DropdownBinding(view), viewModel)
            R.layout.form_choice_list -> ChoiceHolder(DetailsItemBinding(view), viewModel)
            R.layout.form_slider -> SliderViewHolder(SliderFormBinding(view), viewModel)
            R.layout.form_text_input -> TextInputHolder(TextInputFormBinding(view), viewModel)
            R.layout.form_file_list -> FilesQuestionViewHolder(ListItemBinding(view), viewModel)
            R.layout.form_start_time -> StartTimeViewHolder(SectionBinding(view), viewModel)
            else -> EmptyViewHolder(EmptyItemBinding(view), viewModel)
        }
    }

    /**
     * The item is looked up again by position, so it must still have the type getItemViewType saw
     * there, or the cast throws ClassCastException. The footer and empty rows match no branch and
     * get no binding here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = viewModel.formPages.value.getOrNull(position)
        // The brand color is read on every bind, so a color set after the rows were first shown
        // reaches each row when it is rebound.
        val brandColor = viewModel.brandColor
        when (holder) {
            is SectionHeaderViewHolder -> holder.bindItem(item as HeaderEntry)
            is TextQuestionViewHolder -> holder.bindItem(item as TextQuestion, brandColor)
            is AcceptanceQuestionViewHolder -> holder.bindItem(item as AcceptanceQuestion, brandColor)
            is DateTimeQuestionViewHolder -> holder.bindItem(item as DateTimeQuestion, brandColor)
            is DatePickerViewHolder -> holder.bindItem(item as DateTimeQuestion, brandColor)
            is SingleChoiceViewHolder -> holder.bindItem(item as SingleChoiceQuestion, brandColor)
            is MultiChoiceViewHolder -> holder.bindItem(item as SelectionState, brandColor)
            is DropdownViewHolder -> holder.bind(item as MultiChoiceItem, brandColor)
            is ChoiceHolder -> holder.bind(item as ChoiceItem, brandColor)
            is SliderViewHolder -> holder.bindItem(item as SliderState, brandColor, brandColor)
            is TextInputHolder -> holder.bind(item as InputState, brandColor)
            is FilesQuestionViewHolder -> holder.bind(item as FilesQuestion, brandColor)
            is StartTimeViewHolder -> holder.bindSection(item as StartTimeQuestion, brandColor)
        }
    }
}
