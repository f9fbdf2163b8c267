/*
 * Gathers the two-argument suspend bodies of paging, operation-result, login-error,
 * message-thread, attachment and auth-switching flow steps into one class that branches on caseId.
 * Each call casts its arguments and capturedArg to the types its branch expects, so the caseId
 * must match the argument types or a ClassCastException is thrown. Branches 1 and 5 to 8 emit into
 * the FlowCollector passed as the first argument. Branches 0 and 3 return a chosen value instead.
 */
package app.chat.flows

import app.auth.LoginViewModel
import app.chat.ui.MessagesThreadViewModel
import app.chat.ui.models.MessageOption
import attachments.AttachmentsViewModel
import attachments.ContentInfo
import attachments.ViewerContent
import authstate.AuthAction
import com.branelor.chat.ui.models.MessageUI
import com.bumptech.glide.isLoadTypeBefore
import dates.DateUtils
import flowops.FlowOps
import mapping.MappedFlow
import messages.MessageType
import repository.ClientSessionTransform
import results.OperationResult
import session.SessionProvider
import store.SessionStore
import store.SessionStoreTransform
import wards.GetGuardianWardsListUseCase
import wards.WardProvider
import wards.WardProviderTransform
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

/**
 * Two-argument suspend lambdas of several flow operators, picked by [caseId].
 * [capturedArg] is the value each of them closes over.
 */
class MessageSuspendLambda(
    private val capturedArg: Any?,
    private val caseId: Int
) : suspend (Any?, Any?) -> Any? {

    // Text captured by the error handler (case 2)
    private var title: String? = null

    /**
     * Only this constructor sets title, so an instance built with the primary constructor and
     * caseId 2 always has a null title.
     */
    constructor(viewModel: LoginViewModel, title: String?) : this(viewModel, 2) {
        this.title = title
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(
        first: Any?,
        second: Any?
    ): Any? = when (caseId) {

        // Example: previous at generation 2 and current at generation 3 gives current; with equal
        // generations, isLoadTypeBefore on the hints decides, and otherwise previous is kept.
        0 -> {
            // Keeps the newer generation; within the same generation the one that takes priority for the load type
            val previous = first as PageInfo
            val current  = second as PageInfo
            val loadType = capturedArg as LoadType

            if (current.generation > previous.generation ||
                (current.generation == previous.generation && current.hint.isLoadTypeBefore(previous.hint, loadType))
            ) current else previous
        }

        1 -> {
            // Success and Loading are skipped, general errors are only printed, everything else is forwarded
            val callback = first as FlowCollector<Any?>
            // The result is false for Success, Loading and Error, and true for Failure and every
            // other subtype; Error and the other subtypes are emitted to the collector first.
            val operation = second as OperationResult
            val optionType = (capturedArg as MessageOption).operation

            when (operation) {
                is OperationResult.Success,
                is OperationResult.Loading -> false
                is OperationResult.Error   -> {
                    callback.emit(operation)
                    false
                }
                is OperationResult.Failure -> {
                    // The operation name comes from the MessageOption that was captured, not from
                    // the result itself.
                    println("Received general error while executing operation ${optionType.name}: ${operation.message}")
                    true
                }
                else -> {
                    callback.emit(operation)
                    true
                }
            }
        }

        2 -> {
            // Error handler: resets the repository when no title was captured, then shows the message
            val exception = second as Throwable
            val vm        = capturedArg as LoginViewModel

            // isNullOrEmpty treats an empty title like a null one, so clearSession runs in both
            // cases before the error is shown.
            if (title.isNullOrEmpty()) vm.authRepository.clearSession()
            vm.showError(exception.message.orEmpty(), false)
        }

        3 -> {
            // Separator between two messages when the thread's read time falls between them
            val foundMessage = first as MessageUI?
            val lastMessage  = second as MessageUI?
            val viewModel    = capturedArg as MessagesThreadViewModel

            // The separator check runs only when both messages exist and at least one of them was
            // not created by the current rooms user.
            if (foundMessage != null &&
                lastMessage != null &&
                (lastMessage.createdBy.userId != viewModel.observeRoomsUser().value.userId ||
                        foundMessage.createdBy.userId != viewModel.observeRoomsUser().value.userId)
            ) {
                // Example: with lastMessageReadAt at 1000 ms, a found message at 1200 and a last
                // message at 900 give a separator. If the found message is at 800, the result is
                // null.
                val afterLastRead  = DateUtils.toMillis(DateUtils.parse(foundMessage.createdAt)) >
                        DateUtils.toMillis(viewModel.selectedThreadState.value?.lastMessageReadAt)
                val beforeUnread   = afterLastRead &&
                        DateUtils.toMillis(DateUtils.parse(lastMessage.createdAt)) <
                        DateUtils.toMillis(viewModel.selectedThreadState.value?.lastMessageReadAt)

                if (beforeUnread) {
                    // The separator takes the createdAt of lastMessage, so it sorts at that
                    // message's time.
                    MessageUI(
                        createdAt = lastMessage.createdAt,
                        type = MessageType.MESSAGE_TYPE_SEPARATOR,
                        isSelected = false
                    )
                } else null
            } else null
        }

        4 -> {
            // Known document types open through the Google Docs viewer
            val documentInfo = first as ContentInfo
            val callback     = second as (Any) -> Unit
            val viewModel    = capturedArg as AttachmentsViewModel

            // Only the file extension decides the viewer; the third ViewerContent argument is true
            // for the wrapped URL and false when the raw URL is opened directly.
            val content = if (AttachmentsViewModel.DOCUMENT_TYPES.contains(documentInfo.extension)) {
                ViewerContent("https://docs.google.com/gview?embedded=true&url=${documentInfo.url}", documentInfo.url, true)
            } else {
                ViewerContent(documentInfo.url, documentInfo.url, false)
            }

            // The callback gets a copy of the current UI state with only content replaced, and its
            // result is what this branch returns.
            callback(viewModel.uiState.value.copy(content = content))
        }

        5 -> {
            // Logged-out value unless a logged-in session is present
            val wardProvider  = capturedArg as WardProvider
            val session       = first as FlowCollector<Any?>
            val authAction    = second as AuthAction
            val flow: Flow<Any?> = when (authAction) {
                is AuthAction.Login -> {
                    // A Login action whose session is not logged in is treated like a Logout, so
                    // downstream collectors see a single Logout value.
                    val authenticationSession = authAction.session as SessionProvider
                    if (!authenticationSession.isLoggedIn()) {
                        flowOf(AuthAction.Logout())
                    } else {
                        val flow2 = wardProvider.sessionHolder.store as SessionStore
                        // Sessions are first mapped by SessionStoreTransform, and the result is
                        // then passed through WardProviderTransform.
                        val sessions = FlowOps.wrap(
                            FlowOps.transformWith(SessionStoreTransform(flow2, null), flow2.state.sessions.asStateFlow())
                        )
                        FlowOps.wrap(FlowOps.transformWith(WardProviderTransform(wardProvider, null), sessions))
                    }
                }
                is AuthAction.Logout -> flowOf(AuthAction.Logout())
            }
            // emitAll suspends until the chosen flow completes, forwarding each of its values to
            // the outer collector.
            session.emitAll(flow)
        }

        6 -> {
            // Same switch as case 5, for the client-scoped sessions
            val usecase    = capturedArg as GetGuardianWardsListUseCase
            val session    = first as FlowCollector<Any?>
            val authAction = second as AuthAction
            val flow: Flow<Any?> = when (authAction) {
                is AuthAction.Login -> {
                    val authenticationSession = authAction.session as SessionProvider
                    if (!authenticationSession.isLoggedIn()) {
                        flowOf(AuthAction.Logout())
                    } else {
                        // The key is the fixed prefix followed by the use case's clientName, and
                        // it is passed to ClientSessionTransform.
                        val apikey = "urn:examplecorp:global:sso:client:" + usecase.clientName
                        val authSessionLocal = usecase.repository
                        val store = authSessionLocal.store as SessionStore
                        val flow2 = FlowOps.wrap(
                            FlowOps.transformWith(
                                ClientSessionTransform(authSessionLocal, apikey, null),
                                store.state.clientSessions.asStateFlow()
                            )
                        )
                        // The transformed client sessions are wrapped in MappedFlow before being
                        // emitted.
                        MappedFlow(flow2, 11)
                    }
                }
                is AuthAction.Logout -> flowOf(AuthAction.Logout())
            }
            session.emitAll(flow)
        }

        7 -> {
            // Applies the captured one-argument transform to second and emits its result.
            val collector = first as FlowCollector<Any?>
            val transform = capturedArg as suspend (Any?) -> Any?
            collector.emit(transform(second))
        }

        8 -> {
            val collector = first as FlowCollector<Any?>
            // second must be an array of at least three elements, or indexing throws.
            val values    = second as Array<Any?>
            val transform = capturedArg as suspend (Any?, Any?, Any?) -> Any?
            collector.emit(transform(values[0], values[1], values[2]))
        }

        else -> {
            // Any caseId above 8, or below 0, ends up here, so such ids need an array of at least
            // four elements and a four-argument transform.
            val collector = first as FlowCollector<Any?>
            val values    = second as Array<Any?>
            val transform = capturedArg as suspend (Any?, Any?, Any?, Any?) -> Any?
            collector.emit(transform(values[0], values[1], values[2], values[3]))
        }
    }

}
