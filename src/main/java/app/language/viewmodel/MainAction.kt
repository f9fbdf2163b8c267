package app.language.viewmodel

import java.util.Locale

/**
 * The actions [MainViewModel.onAction] handles.
 */
abstract class MainAction

/**
 * These objects carry no data, so onAction tells them apart by type alone.
 */
object DocumentUploadJob : MainAction()

object SettingsLoadJob : MainAction()

object AttachmentsChangedJob : MainAction()

/** Refreshes the session. */
object AttachmentsSyncJob : MainAction()

/** Hands [value] to the view model's event collectors, then refreshes the session. */
data class StreamUploadJob(val value: Any?) : MainAction()

object DocumentStreamJob : MainAction()

/** The rooms destination was entered or left. */
object RoomsEntered : MainAction()

/**
 * The counterpart of RoomsEntered, sent when the rooms destination is left.
 */
object RoomsExited : MainAction()

/** The user chose [locale] for the app. */
data class LocaleChanged(val locale: Locale) : MainAction()

/** Reloads what the main screen shows. */
object RefreshEvent : MainAction()
