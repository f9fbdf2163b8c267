package app.chat.ui

/**
 * Opens the managed purchases screen.
 */
object OpenManagedPurchases
