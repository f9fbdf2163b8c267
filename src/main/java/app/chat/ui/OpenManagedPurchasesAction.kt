package app.chat.ui

/**
 * Opens the managed purchases.
 */
object OpenManagedPurchasesAction : ChatAction()
