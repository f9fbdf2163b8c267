/*
 * Binds each note row from its NoteUI and shows the reply controls and a bold title only while the
 * note is expanded. Every click goes to the view model. The title, expand icon and cancel send
 * ToggleNoteFlag through NoteClickListener, and send sends SendNoteMessage. The new state then
 * comes back as a new list. Rows reach the view model through the adapter that NoteViewHolder
 * keeps.
 */
package app.dorsavio

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.text.TextWatcher
import com.branelor.app.R

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import common.SendNoteMessageDebounceClickListener
import databinding.ItemTeacherNoteBinding
import diffcallbacks.NoteDiffCallback
import recycler.BaseListAdapter
import attachments.NoteReplyCountWatcher
import uimodels.NoteUI

class DorsaVioAdapter(val viewModel: DorsaVioViewModel) :
    BaseListAdapter<NoteUI, NoteViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: NoteViewHolder, position: Int) {
        val note = getItem(position)
        holder.binding.apply {
            tvTitle.text = note.title
            tvNote.text = note.body

            val expanded = note.isExpanded

            // The expand icon is the only control shown while collapsed, and each control after it
            // shows only while expanded.
            ivExpandCollapse.isVisible = !expanded
            clTeachersNoteWrapper.isVisible = expanded
            noteMessageSeparator.isVisible = expanded
            tvSendMessage.isVisible = expanded
            tvCharactersCount.isVisible = expanded
            tilMessageWrapper.isVisible = expanded
            btnCancelMessage.isVisible = expanded
            btnSendMessage.isVisible = expanded
            val isReplyEnabled =
                holder.adapter.viewModel.flagManager.isReplyEnabled

            // With replies disabled, the group stays GONE even on an expanded note.
            if (isReplyEnabled) {
                replyGroup.isVisible = expanded

            } else replyGroup.visibility = View.GONE

            if (expanded) tvTitle.setTypeface(Typeface.DEFAULT_BOLD)
            else tvTitle.setTypeface(Typeface.DEFAULT)

            // Type 0 sends the note with isExpanded false and type 1 with true. So a title click
            // leaves every note collapsed, and an icon click expands this note alone.
            tvTitle.setOnClickListener(NoteClickListener(holder.adapter, note, 0))
            ivExpandCollapse.setOnClickListener(NoteClickListener(holder.adapter, note, 1))

            // A rebound row takes off the watcher of its last bind before it adds its own.
            (etMessageText.getTag(R.id.etMessageText) as? TextWatcher)?.let(etMessageText::removeTextChangedListener)
            etMessageText.setTag(R.id.etMessageText, NoteReplyCountWatcher(10, holder).also(etMessageText::addTextChangedListener))
            btnSendMessage.setOnClickListener(
                SendNoteMessageDebounceClickListener {
                    // The typed text goes as the note's body, into the thread with its teacher.
                    holder.adapter.viewModel.onAction(SendNoteMessage(note.copy(body = etMessageText.text.toString()), ""))
                },
            )
            // Cancel collapses the note, as a click on its title does.
            btnCancelMessage.setOnClickListener(
                SendNoteMessageDebounceClickListener(NoteClickListener(holder.adapter, note, 0)::onClick),
            )
            // Applies the bindings now instead of on the next frame, so a recycled row doesn't
            // briefly show its previous note.
            executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): NoteViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Inflated without attaching to the parent, since RecyclerView adds the row itself.
        val binding = ItemTeacherNoteBinding.inflate(inflater, parent, false)
        return NoteViewHolder(this, binding)
    }

    companion object {
        /**
         * A single NoteDiffCallback instance, handed to BaseListAdapter by every adapter.
         */
        val DIFF_CALLBACK = NoteDiffCallback(11)
    }
}
