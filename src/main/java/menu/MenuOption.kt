package menu

/**
 * An entry of the rooms menu that opens a screen: [destinationId] is its destination, 0 for none.
 */
interface MenuOption {
    /**
     * An Int, never null: an entry that opens no screen holds 0.
     */
    val destinationId: Int
}
