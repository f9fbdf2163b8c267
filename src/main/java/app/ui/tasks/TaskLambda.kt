/*
 * Runs one of many deferred actions, picked by an integer id, against an untyped target, and acts
 * as a no-argument function that returns Any?. invoke is the single entry point. It handles the
 * ids that produce a value itself, passes the side-effect ids to performAction and returns Unit
 * for them, and passes the paging ids to createPagingSource. Each branch casts target to the type
 * that id expects, so pairing an id with a target of another type fails with ClassCastException.
 * The object keeps no mutable state of its own; it changes only the target's state, plus a
 * process-wide set of file paths guarded by a lock under id 1.
 */
package app.ui.tasks

import android.app.Activity
import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
import android.os.Bundle
import android.view.View
import android.webkit.WebView

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

import com.branelor.auth.login.ui.TranslationsOnboardingDialogFragment
import com.branelor.auth.login.ui.adapters.LoginUserPasswordFragment
import com.branelor.chat.ui.models.ThreadUI
import com.branelor.core.ui.customviews.PermissionEmbedded
import com.branelor.forms.ui.details.RoomsFormsDetailsFragment

import app.chat.attachments.ThreadAttachmentsViewModel
import chatdao.ChatQueryPagingSource
import chatdata.MessagesThreadRepository
import chatpaging.MessagesPagingSource
import chatthread.ThreadMessagesViewModel
import chatui.ChatThreadsViewModel
import chatui.MessagesMapper
import app.chat.ui.MessagesThreadViewModel
import classes.ClassInfo
import details.DetailsViewModel
import detailspaging.DetailsPagingSource
import domain.DomainResult
import items.ItemsViewModel
import itemspaging.ItemsPagingSource
import session.SessionState

import java.io.File
import java.math.BigInteger

// The id selects which deferred action runs against the target; actions without a value return Unit.
class TaskLambda(val _id: Int, val target: Any?) : () -> Any?
{
    /**
     * Builds a fresh paging source for ids 17, 18, 20, 21, 22 and 27, reached through invoke. Id
     * 27, and any other id not matched here, falls to the else branch and expects a
     * DetailsViewModel. Branches 20, 21, 22 and else also store the new source on their holder or
     * factory, so that object always refers to the latest source created.
     */
    fun createPagingSource(): U1.N1_2 {
        when(_id)
        {
            17 -> {
                val repository = (target as ChatThreadsViewModel).repository
                // Throws ClassCastException unless the current classes state is a SessionState
                // whose data is a ClassInfo; a ClassInfo with a null id is still accepted here.
                val classId: String? = ((repository.classesState.current.value as SessionState<*>).data as ClassInfo).id
                val dao = repository.chatThreadDao
                val query: Y1.G = androidx.lifecycle.k0_2.b(1, "select * from chats where class_id = ? ORDER BY last_message_send_at DESC")
                // A null class id takes the L(1) branch, and a present id is bound with w(1,
                // classId).
                if (classId == null) {
                    query.L(1)
                } else {
                    query.w(1, classId)
                }
                val tables = arrayOf("ParticipantChatThreadCrossRef", "ParticipantEntity", "chats")
                // The final argument is 0 here and 1 in the messages branch, so one source class
                // serves both queries.
                return ChatQueryPagingSource(dao, query, dao.db, tables, 0)
            }

            18 -> {
                val viewModel = target as MessagesThreadViewModel
                val repository = viewModel.repository
                // A missing selected thread gives an empty id string, so the query still gets a
                // value bound at position 1.
                val thread = viewModel.selectedThread.value as ThreadUI?
                val chatThreadId: String = thread?.id ?: ""
                val dao = repository.messageDao
                val query: Y1.G = androidx.lifecycle.k0_2.b(1, "SELECT * FROM MessageEntity WHERE chat_thread_id == ? ORDER BY status ASC, created_at DESC ")
                query.w(1, chatThreadId)
                val tables = arrayOf("ParticipantEntity", "ReadReceiptEntity", "MessageEntity")
                return ChatQueryPagingSource(dao, query, dao.db, tables, 1)
            }

            20 -> {
                val holder = (target as ThreadMessagesViewModel).sourceHolder
                val source = MessagesPagingSource(
                    holder.repository as MessagesThreadRepository,
                    holder.mapper as MessagesMapper,
                    holder.chatThreadId as String
                )
                holder.source = source
                return source
            }

            21 -> {
                val holder = (target as ThreadAttachmentsViewModel).sourceHolder
                val source = MessagesPagingSource(
                    holder.repository as MessagesThreadRepository,
                    holder.mapper as MessagesMapper,
                    holder.chatThreadId as String
                )
                holder.source = source
                return source
            }

            22 -> {
                val viewModel = target as ItemsViewModel
                // prepare() must run before sourceFactory is read, so the source is built from
                // whatever state prepare sets up.
                viewModel.prepare()
                val factory = viewModel.sourceFactory
                val typeName = factory.type.name
                val source = ItemsPagingSource(factory.repository, factory.mapper, typeName, factory.filter)
                factory.source = source
                return source
            }

            else -> {
                val factory = (target as DetailsViewModel).sourceFactory
                val source = DetailsPagingSource(factory.repository, factory.service, factory.ownerId, factory.itemId)
                factory.source = source
                return source
            }
        }
    }

    /**
     * Runs the side effect for ids 2, 7, 8, 13, 15, 19, 23 and 25. Id 28 and any other unmatched
     * id reach the else branch, which expects a RoomsFormsDetailsFragment. invoke returns Unit for
     * all of these.
     */
    fun performAction() {
        when(_id)
        {
            2 -> {
                (target as androidx.lifecycle.k_2).m = null
            }

            7 -> {
                (target as kg.n0_2).h(null)
            }

            8 -> {
                (target as U1.z1).m.f(Unit)
            }

            // The target may be null here; the safe call then does nothing instead of throwing.
            13 -> {
                (target as WebView?)?.goBack()
            }

            15 -> {
                val fragment = target as TranslationsOnboardingDialogFragment
                // The onFinished callback runs before l0(false, false), so it sees the fragment
                // while it is still shown.
                fragment.onFinished.invoke()
                fragment.l0(false, false)
            }

            19 -> {
                (target as O4.s_2).S.isChecked = false
            }

            23 -> {
                (target as PermissionEmbedded).visibility = View.GONE
            }

            25 -> {
                val view = target as ComposeView
                E2.f_2.u(view).p()
            }

            else -> {
                val fragment = target as RoomsFormsDetailsFragment
                // Answers are cleared before refresh, so the refreshed view model starts with no
                // answers.
                fragment.viewModel.answers.clear()
                fragment.viewModel.refresh()
            }
        }
    }

    /**
     * Dispatches on the id. Ids grouped further down are delegated, and any id not listed,
     * including 29 and above or negative values, reaches the else branch and treats target as an
     * Activity.
     */
    override fun invoke(): Any? {
        when(_id)
        {
            0 -> {
                var shader: Any? = null
                val span = target as I0.c_2
                // The shader stays null when the B value's a equals c0.f_2.c or passes c0.f_2.e;
                // only otherwise is the brush's j read.
                if ((span.B.value as c0.f_2).a != c0.f_2.c && !c0.f_2.e((span.B.value as c0.f_2).a)) {
                    val brush: d0.n_2 = span.z
                    val size = (span.B.value as c0.f_2).a
                    shader = brush.j
                }
                return shader
            }

            1 -> {
                val file = (target as y1.I_2).a.invoke() as File
                val absolutePath = file.absolutePath
                // All instances share the lock y1.I_2.k and the path set y1.I_2.j, so two callers
                // cannot register the same file at the same time.
                synchronized(y1.I_2.k) {
                    val activeFiles = y1.I_2.j
                    // A path already in the set throws IllegalStateException with the message
                    // below, and that path is not added again. A path is recorded only after it
                    // passes this check.
                    check(!activeFiles.contains(absolutePath)) {
                        "There are multiple DataStores active for the same file: " + file +
                            ". You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled)."
                    }
                    activeFiles.add(absolutePath)
                }
                return file
            }

            3 -> {
                return androidx.lifecycle.n0_2.e(target as androidx.lifecycle.F0_2)
            }

            4 -> {
                val navController = target as R1.w_2
                return R1.N_2(navController.a, navController.u)
            }

            5 -> {
                val fragment: NavHostFragment = target as NavHostFragment

                // Calling this before the fragment has a context throws instead of building a
                // controller.
                val context: Context = fragment.context ?: throw IllegalStateException("NavController cannot be created before the fragment is attached")
                val navController: R1.w_2 = R1.M_2(context)

                // Moves the lifecycle observer from the previous owner fragment to this one, so
                // only the current fragment's lifecycle drives the controller.
                if(fragment != navController.n) {
                    val observer = navController.r
                    navController.n?.lifecycle?.removeObserver(observer)
                    navController.n = fragment
                    fragment.lifecycle.addObserver(observer)
                }

                val viewModelStore = fragment.viewModelStore
                val factory = R1.x_2.D
                // The store-backed instance is swapped in only when it differs. Once
                // navController.g has entries, the swap is refused with an exception, so this must
                // run before a graph is set.
                if(navController.o != E2.x_2(viewModelStore, factory, 0).m(R1.x_2::class.java) as R1.x_2) {
                    if(!navController.g.isEmpty()) {
                        throw IllegalStateException("ViewModelStore should be set before setGraph call")
                    }
                    navController.o = E2.x_2(viewModelStore, factory, 0).m(R1.x_2::class.java) as R1.x_2
                }

                navController.u.a(T1.d_2(fragment.requireContext(), fragment.childFragmentManager))
                // Falls back to the default container id when the fragment has no id of its own
                navController.u.a(T1.k_2(fragment.requireContext(), fragment.childFragmentManager, if(fragment.id != 0 && fragment.id != -1) fragment.id else 2131362669))

                // Reads the state saved under the same key that the provider registered below
                // writes, so a recreated fragment gets back its back stack, navigator state and
                // deep-link flag.
                val navState: Bundle? = fragment.savedStateRegistry.consumeRestoredStateForKey("android-support-nav:fragment:navControllerState")
                if (navState != null) {

                    // The class loader is set before any parcelables are read, so values of app
                    // classes can be unmarshalled from the bundle.
                    navState.classLoader = context.classLoader

                    navController.d = navState.getBundle("android-support-nav:controller:navigatorState")
                    navController.e = navState.getParcelableArray("android-support-nav:controller:backStack")

                    val backStackStates = navController.m
                    backStackStates.clear()

                    val entryIds = navState.getIntArray("android-support-nav:controller:backStackDestIds")
                    val stackIds = navState.getStringArrayList("android-support-nav:controller:backStackIds")

                    // Destination ids and stack ids are paired by position. For example, entryIds
                    // [5, 9] with stackIds ["a", "b"] map 5 to "a" and 9 to "b".
                    if (entryIds != null && stackIds != null) {
                        var navStackIndex = 0
                        for (entryId in entryIds) {
                            navController.l.put(entryId, stackIds[navStackIndex])
                            ++navStackIndex
                        }
                    }

                    val snapshotIds = navState.getStringArrayList("android-support-nav:controller:backStackStates")
                    if (snapshotIds != null) {
                        // Each snapshot id names its own parcelable array key. Ids whose array is
                        // missing are skipped, leaving no entry in backStackStates.
                        for (navStackSnapshotId in snapshotIds) {
                            val entries = navState.getParcelableArray("android-support-nav:controller:backStackStates:" + navStackSnapshotId)
                            if (entries != null) {
                                val ents = ArrayDeque<R1.p_2>(entries.size)
                                for (entry in entries) {
                                    ents.addLast(entry as R1.p_2)
                                }
                                backStackStates.put(navStackSnapshotId, ents)
                            }
                        }
                    }

                    navController.f = navState.getBoolean("android-support-nav:controller:deepLinkHandled")
                }

                // The provider is registered after restoring, so later saves capture the restored
                // controller.
                fragment.savedStateRegistry.registerSavedStateProvider("android-support-nav:fragment:navControllerState", androidx.activity.f_2(4, navController))

                val graphState: Bundle? = fragment.savedStateRegistry.consumeRestoredStateForKey("android-support-nav:fragment:graphId")
                if (graphState != null) {
                    fragment.y0 = graphState.getInt("android-support-nav:fragment:graphId")
                }

                fragment.savedStateRegistry.registerSavedStateProvider("android-support-nav:fragment:graphId", androidx.activity.f_2(5, fragment))

                val savedGraphId = fragment.y0
                // A graph id restored from saved state takes precedence over the one in the
                // arguments. Start-destination arguments are applied only on the arguments path,
                // and a graph id of 0 sets no graph at all.
                if (savedGraphId != 0) {

                    navController.x((navController.B.value as R1.N_2).b(savedGraphId), null)

                } else {
                    val args: Bundle? = fragment.arguments
                    val graphId: Int = args?.getInt("android-support-nav:fragment:graphId") ?: 0
                    val startDestinationArgs: Bundle? = args?.getBundle("android-support-nav:fragment:startDestinationArgs")
                    if (graphId != 0) {
                        navController.x((navController.B.value as R1.N_2).b(graphId), startDestinationArgs)
                    }
                }

                return navController
            }

            6 -> {
                var refreshEvent: Any? = null
                // Returns the event only when the last item is a U1.m0_2 whose a is REFRESH;
                // otherwise the result is null.
                val last = Kf.w_2.N1(((target as U1.d0_2).b.b as U1.F_2).a.b()) as U1.r0_2?
                if (last != null && last is U1.m0_2) {
                    if (last.a == U1.b0_2.REFRESH) {
                        refreshEvent = last
                    }
                }
                return refreshEvent
            }

            2, 7, 8, 13, 15, 19, 23, 25, 28 -> {
                performAction()
                return Unit
            }

            9 -> {
                return (target as androidx.appcompat.view.menu.e_2).e()
            }

            10 -> {
                val config = target as h2.h_2
                val openHelper: SQLiteOpenHelper
                val name: String? = config.A
                // A named database with config.C set is placed by absolute path under
                // noBackupFilesDir. Otherwise the name is passed on unchanged.
                if (name != null && config.C) {
                    val noBackupFilesDir: File = config.z.noBackupFilesDir
                    val file = File(noBackupFilesDir, name)
                    openHelper = h2.g_2(config.z, file.absolutePath, h2.c_2(0, null), config.B, config.D)
                } else {
                    openHelper = h2.g_2(config.z, name, h2.c_2(0, null), config.B, config.D)
                }
                // Write-ahead logging is set from config.F after the helper is built, before the
                // helper is returned.
                openHelper.setWriteAheadLoggingEnabled(config.F)
                return openHelper
            }

            11 -> {
                val version = target as u2.h_2
                // Packs the three fields into one number as z shifted 64 bits, A shifted 32 bits,
                // then B. For example, z=1, A=2, B=3 gives 18446744073709551616 + 8589934592 + 3 =
                // 18446744082299486211.
                return BigInteger.valueOf(version.z.toLong()).shiftLeft(32).or(BigInteger.valueOf(version.A.toLong())).shiftLeft(32)
                    .or(BigInteger.valueOf(version.B.toLong()))
            }

            12 -> {
                val buffer = Ig.g_2()
                // The body is written through a counter wrapped around a scratch buffer. The flush
                // before reading counter.A makes sure buffered bytes are included in the count.
                val counter = c3.a_2(buffer)
                val out: Ig.w_2 = ye.d0_2.j(counter)
                val body = target as c3.j_2
                body.d(out)
                out.flush()
                val count = counter.A
                val iterator = (body.a.values as Iterable<*>).iterator()
                if (iterator.hasNext()) {
                    // Any entry in the map makes the byte count unavailable
                    S.c_2.z(iterator.next())
                    throw NullPointerException()
                }
                return count
            }

            14 -> {
                return (target as A3.C_2).b.value as A3.k_2
            }

            16 -> {
                val parent: Fragment = target as LoginUserPasswordFragment
                // Throws IllegalStateException when the login fragment has no parent fragment.
                return parent.requireParentFragment()
            }

            17, 18, 20, 21, 22, 27 -> {
                return createPagingSource()
            }

            24 -> {
                return ng.q0_2.c((target as y5.b_2).h())
            }

            26 -> {
                val data = target as DomainResult<*>
                // Anything other than DomainResult.Success fails this cast with ClassCastException
                // rather than returning null.
                return (data as DomainResult.Success<*>).data
            }

            else -> {
                val activity: Activity = target as Activity
                val intent = activity.intent
                var extras: Bundle? = null
                // A present intent with null extras throws the extras message. A null intent
                // leaves extras null, so the next line throws the null-intent message.
                if (intent != null) {
                    extras = intent.extras ?: throw IllegalStateException("Activity $activity has null extras in $intent")
                }
                return extras ?: throw IllegalStateException("Activity $activity has a null Intent")
            }
        }
    }
}
