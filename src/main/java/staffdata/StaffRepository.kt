package staffdata

import app.notifications.preferences.ConstantHolder
import paging.StudentsPageLoader

/**
 * The staff and students of the school, paged by [studentsPageLoader].
 */
class StaffRepository(
    private val studentsPageLoader: StudentsPageLoader,
    private val mapper: ConstantHolder
)
