/*
 * Holds a detail row's binding and its owning adapter, so binding code and click listeners can
 * reach both.
 */
package app.attachments.adapter

import app.databinding.media.ExpandableListBinding
import app.databinding.media.ExpandableListBindingBase
import ui.BindingViewHolder

class DetailViewHolder (
    val adapter: AttachmentListAdapter,
    val binding: ExpandableListBindingBase
) : BindingViewHolder(binding)
