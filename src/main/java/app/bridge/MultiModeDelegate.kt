/*
 * Extends MultiModeDelegate with typed factories that pair a fixed mode code with a target, and
 * with extensions that cast target to whatever type their branch expects. Calling an extension on
 * a delegate built for a different mode therefore fails with a ClassCastException at the cast. The
 * suspend methods turn each remote result into the outcome types: a failure becomes EmptyResult or
 * FailureResult(NetworkError), and a success becomes ResultSuccess or is passed through.
 * copyBoundText pushes edited view text into the model, marking it dirty under the model's lock
 * before asking for a rebind.
 */
package app.bridge

import android.os.ParcelFileDescriptor
import androidx.databinding.adapters.TextViewBindingAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.binding.layouts.ButtonCardBinding
import app.binding.layouts.CounterFieldBinding
import app.binding.layouts.FormCardBinding
import app.binding.layouts.FormModel
import app.binding.layouts.FormPageBinding
import app.binding.layouts.PageState
import app.chat.attachments.DownloadToDescriptor
import app.chat.ui.ProgressListener
import app.di.ComponentBundle
import app.di.RuntimeContext
import app.notifications.preferences.ConstantHolder
import auth.AuthRepository
import auth.AuthService
import common.AttachmentMapper
import formscache.FormsCache
import calendar.CalendarDataSource
import dagger.hilt.android.internal.modules.ApplicationContextModule
import counter.CounterSource
import data.DataSource
import helpers.CoroutineResults
import login.AuthRequest
import mapper.StaffMapper
import outcome.EmptyResult
import outcome.ResultSuccess
import profile.NameRecord
import push.MimeTypeHelper
import remote.RemoteSource
import result.FailureResult
import result.NetworkError
import result.ResultWrapper
import result.SuccessResult
import result.value
import service.RemoteFormService
import settings.SettingsRemote

// The modes of MultiModeDelegate (MultiModeDelegateCore.kt) over the remote sources, the component
// bundle and the other bindings: each typed constructor below is a factory that sets the mode and
// target, and each method an extension. copyBoundText is the two-way text listener of the bindings
// of modes 14 and 20 and of the page title: onChange() calls it for the modes it does not handle.

fun MultiModeDelegate(remote: RemoteFormService) = MultiModeDelegate(28, remote)

fun MultiModeDelegate(authRepository: AuthRepository) = MultiModeDelegate(9, authRepository)

/**
 * Wraps another delegate, so target is itself a MultiModeDelegate; resolveValue reads through its
 * inner target as a DataSource when the outer mode is 16.
 */
fun MultiModeDelegate(repository: MultiModeDelegate) = MultiModeDelegate(16, repository)

/**
 * Also wraps a delegate, but mode 27 sends resolveValue to its else branch, which expects the
 * inner target to be a RemoteFormService.
 */
fun MultiModeDelegate(brandRepository: MultiModeDelegate, i: Int) = MultiModeDelegate(27, brandRepository)

fun MultiModeDelegate(formsCache: FormsCache) = MultiModeDelegate(29, formsCache)

fun MultiModeDelegate(remote: RemoteSource) = MultiModeDelegate(19, remote)

fun MultiModeDelegate(remote: SettingsRemote) = MultiModeDelegate(18, remote)

fun MultiModeDelegate(calendarRemoteDataSource: CalendarDataSource) = MultiModeDelegate(10, calendarRemoteDataSource)

fun MultiModeDelegate(remoteDataSource: DataSource) = MultiModeDelegate(17, remoteDataSource)

/**
 * launch returns at once; the transfer runs on the IO dispatcher and reports through the listener,
 * not through this call.
 */
fun MultiModeDelegate.writeToDescriptor(url: String, descriptor: ParcelFileDescriptor?, listener: ProgressListener) {
    // The upload continuation receives this delegate along with the descriptor, listener and
    // url, so target must be the CoroutineScope that runs it.
    (target as CoroutineScope).launch(Dispatchers.IO, block = DownloadToDescriptor(descriptor, listener, url, this, null))
}

/**
 * Requires target to be a RuntimeContext and builds new collaborators on every call, so two calls
 * never share instances. The arguments are passed by position, and many share the type
 * AttachmentMapper or MimeTypeHelper, so the compiler would not catch a swapped order.
 */
fun MultiModeDelegate.buildComponent(): Any {
    val factory = ApplicationContextModule((target as RuntimeContext))
    val binder = AttachmentMapper()
    val inviteTracker = MimeTypeHelper()
    val urlFetcher = AttachmentMapper()
    val attachmentBridge = AttachmentMapper()
    val friendLink = AttachmentMapper()
    val tokenStore = AttachmentMapper()
    val blockFetcher = AttachmentMapper()
    val carouselLink = AttachmentMapper()
    val flagHolder = MimeTypeHelper()
    val constantHolder = ConstantHolder(21)
    val vauRepository = StaffMapper()
    val accountBridge = AttachmentMapper()
    val swipeExecutor = MimeTypeHelper()
    val constantHolder2 = ConstantHolder(24)
    val videoConfig = StaffMapper()
    val eligibilityStore = StaffMapper()
    val sessionHolder = MimeTypeHelper()
    val constantHolder3 = ConstantHolder(29)
    val dismissTracker = CounterSource(0)
    val mmaStatsStore = AttachmentMapper()
    val repository = ConstantHolder(25)

    return ComponentBundle(
        binder,
        factory,
        inviteTracker,
        urlFetcher,
        attachmentBridge,
        friendLink,
        tokenStore,
        blockFetcher,
        carouselLink,
        flagHolder,
        constantHolder,
        vauRepository,
        accountBridge,
        swipeExecutor,
        constantHolder2,
        videoConfig,
        eligibilityStore,
        sessionHolder,
        constantHolder3,
        dismissTracker,
        mmaStatsStore,
        repository
    )
}

// Copies the edited text of the bound view back into the model for this mode.
fun MultiModeDelegate.copyBoundText() {
    // The mode picks the target type: 20 expects a FormModel, 14 a NameRecord, and any other mode
    // a PageState.
    when (mode) {
        20 -> {
            // The read-modify-write of dirtyFlags happens under the model's lock so a concurrent
            // flag update is not lost. OR-ing 2 sets only that bit; for example, 5 becomes 7. The
            // rebind is requested after the lock is released.
            synchronized((target as FormModel)) {
                (target as FormModel).dirtyFlags = ((target as FormModel).dirtyFlags or 2)
            }
            (target as FormModel).requestRebind()
        }

        14 -> {
            updateName()
        }

        else -> {
            // If genericField is null, the safe call drops the text without an error.
            val holder = (target as PageState)
            val description = TextViewBindingAdapter.getTextString(holder.titleInput)
            (target as PageState).genericField?.value = description
        }
    }
}

private fun MultiModeDelegate.updateName() {
    // The text is read from the view first, then stored, so observers notified below see the new
    // displayName.
    val name = TextViewBindingAdapter.getTextString((target as NameRecord).rawName)
    val prev = (target as? NameRecord)?.displayName

    (target as? NameRecord)?.also { user ->
        user.displayName = name
        synchronized(user) {
            // Sets bit 8 under the record's lock before notifying and rebinding, in the same way
            // as the FormModel branch.
            user.changeFlags = user.changeFlags or 8L
        }
        user.notifyPropertyChanged(29)
        user.requestRebind()
    }
}

suspend fun MultiModeDelegate.fetchWithParams(offset: Long, limit: Long?, page: Int?, pageSize: Int?): ResultWrapper<*> {
    // Any unsuccessful fetch, whatever its cause, is replaced with FailureResult(NetworkError), so
    // the original error is discarded; a success is returned unchanged.
    val fetch = (target as RemoteSource).fetch(offset, limit, page, pageSize)
    if (!CoroutineResults.isSuccess(fetch)) {
        return FailureResult(NetworkError)
    }
    return fetch
}

suspend fun MultiModeDelegate.submitAuth(request: AuthRequest): Any {
    // target must be both an AuthRepository and an AuthService. On success the response payload is
    // dropped in favour of ResultSuccess(Unit).
    val authRepository = ((target as AuthRepository) as AuthService).submit(request)
    return if (!CoroutineResults.isSuccess(authRepository)) { EmptyResult() } else { ResultSuccess(Unit) }
}

suspend fun MultiModeDelegate.resolveValue(key: String): Any {
    return when (mode) {
        16 -> {
            // Only mode 16 takes this path; a non-failure result is unwrapped from SuccessResult
            // and rewrapped in ResultSuccess.
            val fetch = ((target as MultiModeDelegate).target as DataSource).fetch(key)
            if (CoroutineResults.isFailure(fetch)) { EmptyResult() } else { ResultSuccess((fetch as SuccessResult).value) }
        }
        else -> {
            // Every mode other than 16 lands here, including 27, and needs the inner delegate's
            // target to be a RemoteFormService.
            val formService = ((target as MultiModeDelegate).target as RemoteFormService).load(key)
            if (!CoroutineResults.isSuccess(formService)) { EmptyResult() } else { ResultSuccess((formService as SuccessResult).value) }
        }
    }
}
