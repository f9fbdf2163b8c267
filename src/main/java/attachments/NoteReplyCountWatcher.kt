package attachments

import android.text.Editable
import android.text.TextWatcher
import app.dorsavio.NoteViewHolder
import com.branelor.app.R

/**
 * Shows how many characters the reply typed into the note row [holder] has; [kind] tells the
 * text fields that use it apart.
 */
class NoteReplyCountWatcher(val kind: Int, private val holder: NoteViewHolder) : TextWatcher {

    /**
     * The count is Editable.length in UTF-16 units, so an emoji can count as two. It runs after
     * every change, including setText.
     */
    override fun afterTextChanged(s: Editable) {
        holder.binding.tvCharactersCount.text =
            holder.itemView.context.getString(R.string.note_reply_character_count, s.length)
    }

    /**
     * Only the text as it ends up matters, so the other callbacks do nothing.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
}
