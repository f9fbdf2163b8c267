package conversation

import app.chat.ui.ThreadMapper
import app.classes.remote.ClassesRepository
import common.AttachmentMapper
import messagesdata.MessagesThreadRepository
import organization.GetCurrentSchoolUseCase
import preferences.PreferenceStore
import rooms.GetRoomsUserUseCase
import usecase.GetCurrentSectionUseCase
import wards.GetCurrentWardUseCase

/**
 * The chat threads of the user's current school, section, class and ward.
 */
class ThreadUseCase(
    private val classesRepository: ClassesRepository,
    private val conversationRepository: MessagesThreadRepository,
    private val conversationMapper: ThreadMapper,
    private val attachmentMapper: AttachmentMapper,
    private val preferenceStore: PreferenceStore,
    private val getRoomsUser: GetRoomsUserUseCase,
    private val getCurrentWard: GetCurrentWardUseCase,
    private val getCurrentSchool: GetCurrentSchoolUseCase,
    private val getCurrentSection: GetCurrentSectionUseCase
)
