package decoration

/** The attachments list's name for the one divider of vertical lists. */
typealias DividerDecoration = recycler.DividerDecoration
