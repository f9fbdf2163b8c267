package mapper

import items.DeviceItem
import javax.inject.Inject

/**
 * Maps staff members and schools to the items the lists show.
 */
class StaffMapper @Inject constructor() {

    /** A school as an entry of a pick list. */
    fun toSchoolItem(name: String, id: Long): DeviceItem = DeviceItem(name, id)
}
