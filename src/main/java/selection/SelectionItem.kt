package selection

import models.IdName

/**
 * An entry of a selection sheet; [isSelected] when it is picked before the sheet opens.
 */
data class SelectionItem(
    override val name: String,
    override val id: Long,
    val isSelected: Boolean = false,
) : IdName
