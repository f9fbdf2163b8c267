package assignments

/**
 * The assignments stored on the device.
 */
interface AssignmentsContentDao
