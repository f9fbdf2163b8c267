package mapper

import javax.inject.Inject

/**
 * Maps staff members and schools to the items the lists show.
 */
class StaffMapper @Inject constructor()
