package announcements

/**
 * The announcements stored on the device.
 */
interface AnnouncementsContentDao
