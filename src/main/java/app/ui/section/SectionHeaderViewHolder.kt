/*
 * Binds a HeaderEntry by setting headerEntity on the binding, which must be a
 * SectionHeaderItemBinding or the cast throws ClassCastException.
 */
package app.ui.section

import base.BindingViewHolder
import app.binding.layouts.SectionHeaderBinding
import app.binding.layouts.SectionHeaderItemBinding
import models.HeaderEntry
import viewmodel.AttachmentViewModel

class SectionHeaderViewHolder(
    val binding: SectionHeaderBinding,
    viewModel: AttachmentViewModel,
) : BindingViewHolder(binding) {
  fun bindItem(item: HeaderEntry) {
    (binding as SectionHeaderItemBinding).apply {
      headerEntity = item
    }
  }
}
