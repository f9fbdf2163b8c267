package com.branelor.rooms.streams.ui.announcements

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import announcements.AnnouncementDetailState
import app.streams.TranslationSuccess
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import stream.StreamsApi
import usecases.TranslatePostUseCase

/**
 * The announcement detail: one post of a class stream loaded by its id, and its translation into
 * the user's language once asked for.
 */
@HiltViewModel
class AnnouncementDetailViewModel @Inject constructor(
    private val streamsApi: StreamsApi,
    private val translateUseCase: TranslatePostUseCase,
) : ViewModel() {

    /** The loaded announcement; null until it is loaded. */
    val announcementState = MutableLiveData<AnnouncementDetailState>()

    /** The announcement to show. */
    val content: LiveData<AnnouncementDetailState> get() = announcementState

    /** True once the announcement is gone, so the detail closes. */
    val announcementGone = MutableLiveData<Boolean>()

    /** The failure of a load or a translation, as a message resource. */
    val error = MutableLiveData<Int>()

    /** The announcement's text translated. */
    val translation = MutableLiveData<String>()

    /** Loads the announcement [id]; [source] names where it was opened from. */
    fun load(id: String, source: String?) {
        // Runs in viewModelScope, so a load that is still pending is cancelled when the view model
        // is cleared.
        viewModelScope.launch {
            // A call that throws ends as a null response, which leads to the error message below.
            val response = runCatching { streamsApi.getStream(id) }.getOrNull()
            val post = response?.body()
            when {
                // Checked before the body: a 404 closes the detail rather than showing an error,
                // and any other missing body sets error.
                response?.code() == 404 -> announcementGone.value = true
                post == null -> error.value = com.branelor.rooms.streams.R.string.announcement_error
                else -> announcementState.value = AnnouncementDetailState(post)
            }
        }
    }

    /**
     * Translates by the announcement's id; any result other than TranslationSuccess posts the same
     * message as a failed load.
     */
    fun translate(announcement: AnnouncementDetailState) {
        viewModelScope.launch {
            val result = translateUseCase.translate(announcement.id())
            if (result is TranslationSuccess) translation.value = result.translation.text
            else error.value = com.branelor.rooms.streams.R.string.announcement_error
        }
    }
}
