package items

/**
 * An entry of a list the user picks from (a staff member, a school): its name and id.
 */
data class DeviceItem(
    val name: String,
    val id: Long,
)
