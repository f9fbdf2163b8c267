package app.chat.attachments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.branelor.chat.ui.attachments.MessagesThreadAttachmentsFragment

/**
 * Runs ThreadStateObserver whenever the fragment reaches STARTED and cancels it when the fragment
 * drops below STARTED.
 */
internal suspend fun MessagesThreadAttachmentsFragment.LifecycleCollectionLauncher() =
    repeatOnLifecycle(Lifecycle.State.STARTED) { ThreadStateObserver() }
