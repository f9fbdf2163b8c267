/*
 * Wraps an empty-item binding in a view holder that binds no data and never uses its view model.
 */
package app.ui.section

import base.BindingViewHolder
import app.binding.layouts.EmptyItemBinding
import viewmodel.AttachmentViewModel

class EmptyViewHolder(
  val binding: EmptyItemBinding,
  private val viewModel: AttachmentViewModel,
) : BindingViewHolder(binding) {
  companion object {
    const val DEFAULT_INDEX = 0
  }

}
