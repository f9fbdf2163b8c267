/*
 * Shows one row per form in forms, maps each form's state string to a label and sends taps to the
 * view model's openForm.
 */
package forms

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.R
import formsdata.FormDTO
import formsui.FormsListViewModel

/** The forms list's rows: each form's title and state; a tap opens the form. */
class FormsAdapter(private val viewModel: FormsListViewModel) : RecyclerView.Adapter<FormsAdapter.FormViewHolder>() {

    /**
     * Setting this list does not notify the adapter, so the caller must call notifyDataSetChanged
     * after replacing it.
     */
    var forms: List<FormDTO> = emptyList()

    class FormViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.formTitle)
        val state: TextView = view.findViewById(R.id.formState)
    }

    override fun getItemCount() = forms.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        FormViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_form, parent, false))

    override fun onBindViewHolder(holder: FormViewHolder, position: Int) {
        val form = forms[position]
        holder.title.text = form.title
        // Only "open" and "submitted" have their own labels; any other state, the empty default
        // included, reads as closed.
        holder.state.setText(
            when (form.state) {
                "open" -> R.string.form_state_open
                "submitted" -> R.string.form_state_submitted
                else -> R.string.form_state_closed
            }
        )
        // The listener is set on every bind and replaces the one for the row's earlier form, so a
        // recycled row opens the form now at its position.
        holder.itemView.setOnClickListener { viewModel.openForm(form) }
    }
}
