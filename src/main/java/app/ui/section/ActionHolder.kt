/*
 * Keeps an action row's binding with the view model that ClickHandler acts on.
 */
package app.ui.section

import app.binding.layouts.ActionItemBinding
import base.BindingViewHolder
import viewmodel.AttachmentViewModel

class ActionHolder(val binding: ActionItemBinding, val viewModel: AttachmentViewModel) :
    BindingViewHolder(binding)
