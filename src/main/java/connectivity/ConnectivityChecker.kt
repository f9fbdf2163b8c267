package connectivity

/**
 * Tells whether the device is online.
 */
interface ConnectivityChecker
