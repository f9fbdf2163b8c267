package app.language.viewmodel

import java.util.Locale

/**
 * The actions [MainViewModel.onAction] handles.
 */
abstract class SubscriptionCheckContinuation

object DocumentUploadJob : SubscriptionCheckContinuation()

object SettingsLoadJob : SubscriptionCheckContinuation()

object AttachmentsChangedJob : SubscriptionCheckContinuation()

/** Refreshes the session. */
object AttachmentsSyncJob : SubscriptionCheckContinuation()

/** Hands [value] to the view model's event collectors, then refreshes the session. */
data class StreamUploadJob(val value: Any?) : SubscriptionCheckContinuation()

object DocumentStreamJob : SubscriptionCheckContinuation()

/** The rooms destination was entered or left. */
object RoomsEntered : SubscriptionCheckContinuation()

object RoomsExited : SubscriptionCheckContinuation()

/** The user chose [locale] for the app. */
data class LocaleChanged(val locale: Locale) : SubscriptionCheckContinuation()

/** Reloads what the main screen shows. */
object RefreshEvent : SubscriptionCheckContinuation()
