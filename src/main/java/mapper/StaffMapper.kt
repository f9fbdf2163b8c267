package mapper

/**
 * Maps the staff members the backend returns to the app's models.
 */
class StaffMapper
