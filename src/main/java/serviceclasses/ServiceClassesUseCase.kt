package serviceclasses

import android.app.Application
import app.chat.ui.CreateChatThreadUseCase
import app.chat.ui.SendMessageUseCase
import app.classes.remote.ClassesRepository
import attachmentdata.AttachmentRepository
import auth.AuthRepository
import common.BaseViewModel2
import consent.ConsentRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import messagesdata.MessagesThreadRepository
import rooms.GetRoomsUserUseCase
import sessions.SessionsUseCase
import subscriptions.SubscriptionsProvider

/**
 * The view model over the user's classes, sessions, threads, attachments and consents; only the
 * dependency graph builds it.
 */
@HiltViewModel
class ServiceClassesUseCase @Inject constructor(
    private val application: Application,
    private val authRepository: AuthRepository,
    private val sessionsUseCase: SessionsUseCase,
    private val classesRepository: ClassesRepository,
    private val messagesThreadRepository: MessagesThreadRepository,
    private val createChatThreadUseCase: CreateChatThreadUseCase,
    private val sendMessageUseCase: SendMessageUseCase,
    private val subscriptionsProvider: SubscriptionsProvider,
    private val attachmentRepository: AttachmentRepository,
    private val consentRepository: ConsentRepository,
    private val getRoomsUserUseCase: GetRoomsUserUseCase
) : BaseViewModel2()
