/*
 * Loads the participants of one chat thread into LiveData for the members screen. The thread
 * lookup runs in viewModelScope, so its work is cancelled when the view model is cleared.
 */
package chat

import analytics.ChatAnalytics
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import chatmodel.MessageCreator
import kotlinx.coroutines.launch
import app.classes.remote.ClassesRepository
import common.BaseViewModel2
import fileprovider.ExternalFileProvider
import flags.FlagManager
import messaging.ThreadLookupUseCase
import rooms.GetRoomsUserUseCase
import threadui.ThreadUiMapper
import wards.GetCurrentWardUseCase

/**
 * The members screen of a chat thread (MessagesThreadMembersFragment).
 */
class MembersViewModel(
    private val threadLookup: ThreadLookupUseCase,
    private val externalFileProvider: ExternalFileProvider,
    private val threadUiMapper: ThreadUiMapper,
    private val classesRepository: ClassesRepository,
    private val flagManager: FlagManager,
    private val getRoomsUserUseCase: GetRoomsUserUseCase,
    private val chatAnalytics: ChatAnalytics,
    private val getCurrentWardUseCase: GetCurrentWardUseCase
) : BaseViewModel2() {

    /**
     * Holds no value until the first loadMembers coroutine finishes.
     */
    val members = MutableLiveData<List<MessageCreator>>()

    /** The stored participants of the thread [threadId]. */
    fun loadMembers(threadId: String) {
        // A thread the lookup doesn't find, or one without participants, sets an empty list. Each
        // call launches its own coroutine, so with two quick calls the last one to finish sets the
        // value.
        viewModelScope.launch { members.value = threadLookup(threadId)?.participants.orEmpty() }
    }
}
