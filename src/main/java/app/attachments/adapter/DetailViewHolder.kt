package app.attachments.adapter

import app.databinding.media.ExpandableListBinding
import ui.BindingViewHolder

/**
 * Holds the adapter so that listeners built during binding can reach its attachmentClick callback.
 */
class DetailViewHolder (
    val adapter: AttachmentListAdapter,
    val binding: ExpandableListBinding
) : BindingViewHolder(binding)
