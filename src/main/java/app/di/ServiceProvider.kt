/*
 * Builds the objects a dependency graph hands out on request, choosing what to construct from two
 * integers fixed at construction: group and index. get() treats group 0 as a one-entry table that
 * accepts only index 0, and sends every other group to a switch over index. That switch constructs
 * a view model, use case, repository or network API from the two components the provider holds.
 * Each branch reads its dependencies at call time, either from appComponent's providers and
 * accessors or from componentImpl, which most branches downcast to ComponentImpl, and several view
 * models receive the same componentImpl.savedStateHandle. Branch 77 also registers event handlers
 * and launches coroutines before it returns its object.
 */
package app.di

import analytics.ChatAnalytics
import announcements.AnnouncementsViewModel
import appdata.AppRepository
import assignments.AssignmentsViewModel
import attachments.AttachmentUploadViewModel
import attachments.AttachmentViewerViewModel
import attachmentdata.AttachmentApi
import attachmentdata.AttachmentRepository
import auth.AuthRepository
import authdelegate.AuthRepositoryDelegate
import auth.AuthState
import badges.BadgesNotifier
import badges.BadgeCountRepository
import calendar.CalendarViewModel
import app.classes.remote.ClassesRepository
import classesui.ClassesListViewModel
import classmenu.ClassSectionMenuViewModel
import common.AttachmentMapper
import common.DispatchersProvider
import shared.SharedViewModel
import component.ComponentImplBase
import connectivity.ConnectivityUseCase
import consent.ConsentRepository
import consentapi.ConsentApi
import consentmapping.ConsentMapper
import conversation.ConversationInfoViewModel
import conversation.ConversationViewModel
import conversation.ThreadUseCase
import app.language.viewmodel.MainViewModel
import app.bridge.MultiModeDelegate
import dialog.DismissDialogHandler
import directory.StaffDataSourceFactory
import directorydomain.GetDirectoryUseCase
import directorydomain.SearchDirectoryUseCase
import directoryui.DirectoryViewModel
import events.EventsViewModel
import fileprovider.ExternalFileProvider
import fileprovider.FileNameProvider
import formatting.TypeMapper
import formscache.FormsCache
import formsdomain.FormsUseCase
import formsdomain.GetActiveFormsOnMenuUseCase
import formsdomain.GetActiveFormsV2OnMenuUseCase
import formsection.FormsSectionHelper
import formsmenu.FormsMenuViewModel
import viewmodel.AttachmentViewModel
import formsui.FormsListViewModel
import header.HeaderViewModel
import headerdata.HeaderImageRepository
import homework.HomeworkRepository
import homeworkapi.HomeworkApi
import homeworkui.HomeworkViewModel
import insights.InsightsRepository
import insightsui.ClassInfoViewModel
import app.auth.AppLocaleReceived
import app.auth.AppLocaleReceivedHandler
import app.auth.AuthViewModel
import app.auth.DefaultLocaleStateProvider
import app.auth.HideDialog
import app.auth.HideDialogHandler
import app.auth.LanguageSelectedEvent
import app.auth.LanguageViewModel
import app.auth.LocaleLoadCoroutine
import app.auth.LoginViewModel
import app.auth.OnLanguageSelectedHandler
import app.auth.StateUpdateSuspend
import app.auth.ReceiverFunctionReference
import app.auth.TranslationsOnboardingCoroutine
import app.auth.UserLocaleReceivedEvent
import links.LinksViewModel
import locale.GetDefaultLocaleUseCase
import mapper.StaffMapper
import messagesdata.MessagesThreadRepository
import messaging.GetThreadMessagesUseCase
import messaging.GetThreadsUseCase
import messaging.ThreadLookupUseCase
import push.MimeTypeHelper
import app.news.viewmodel.NewsViewModel
import noop.NoOpAction
import notifications.NotificationsRepository
import pages.PagesViewModel
import pagesapi.PagesApi
import app.pages.CurrentPageLoader
import pagesremote.PagesDataSource
import pagesrepo.PagesRepository
import pagesui.PagesListViewModel
import paging.StaffPageLoader
import paging.StudentsPageLoader
import preferences.PreferenceStore
import reports.ReportRepository
import roomssection.RoomsSection
import schedule.ScheduleViewModel
import usecase.GetCurrentSectionUseCase
import section.SectionRepositoryAdapter
import section.SyncService
import serviceclasses.ObserveSessionsCoroutine
import serviceclasses.ServiceClassesUseCase
import sessions.SessionsUseCase
import sessionsapi.SessionsApi
import settings.ChatSettingsViewModel
import app.notifications.preferences.ConstantHolder
import app.notifications.preferences.EmailAddressViewModel
import app.notifications.preferences.RoomsAnnouncementsEmailViewModel
import app.notifications.preferences.RoomsChatEmailViewModel
import settings.SettingsViewModel
import app.notifications.preferences.TimezoneViewModel
import splash.SplashViewModel
import staffui.StaffPagingViewModel
import staffdata.StaffApiModule
import staffdata.StaffRepository
import storage.FileStorage
import app.streams.StreamViewModel
import streamfilters.StreamFilterUseCase
import streamsdata.StreamsDataSourceFactory
import streamsync.StreamSyncViewModel
import account.SetPreferredLanguageUseCase
import subscriptions.SubscriptionsProvider
import subscriptions.SubscriptionsViewModel
import app.data.sync.SyncRepository
import teacherdata.TeacherRepository
import dorsavio.FetchClassRewardsUseCase
import dorsavio.FetchStudentNotesUseCase
import dorsavio.FetchStudentOverviewUseCase
import dorsavio.SendNoteAsMessageUseCase
import dorsavio.SendNoteAsMessageUseCaseImpl
import app.dorsavio.DorsaVioViewModel
import teacherremote.TeacherDataSource
import app.chat.ui.MessagesThreadViewModel
import messages.MessagesListViewModel
import chat.MembersViewModel
import app.chat.ui.ThreadMapper
import threadattachments.ThreadAttachmentsVm
import threadcompose.ComposeMessageViewModel
import threadinfo.ThreadInfoViewModel
import threadui.ThreadUiMapper
import tracking.Analytics
import translation.TranslationRepository
import uploads.UploadsViewModel
import usecases.TranslatePostUseCase
import wards.GetCurrentWardUseCase
import window.WindowManagerProvider
import androidx.lifecycle.viewModelScope
import androidx.work.WorkManager
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.Preconditions
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import retrofit2.Retrofit
import announcements.AnnouncementDataSourceFactory
import messages.GetMessagesUseCase
import messaging.MessagesDataSourceFactory
import notificationcenter.NotificationCenterApi
import notificationcenter.NotificationCenterViewModel
import shared.NotificationCenterSharedViewModel

/**
 * Each instance is bound to one (group, index) pair for its whole life, so get() always builds the
 * same kind of object for it. The two components are held by reference and queried on every get()
 * call, so an object built later receives whatever those components return at that moment. Every
 * branch that downcasts componentImpl needs it to be a ComponentImpl, or the cast throws
 * ClassCastException.
 */
class ServiceProvider(
    val appComponent: ComponentBundle,
    val componentImpl: ComponentImplBase,
    val index: Int,
    val group: Int
) : Provider<Any> {
    /**
     * group is checked before index. Group 0 with index 0 returns a new WindowManagerProvider, and
     * group 0 with any other index throws AssertionError carrying that index. Every non-zero
     * group, negative ones included, falls through to create(). For example, group 1 with index 7
     * yields an AttachmentRepository, while group 0 with index 7 throws.
     */
    override fun get(): Any = when (group) {
        0 -> {
            if (index != 0) {
                throw AssertionError(index)
            }
            WindowManagerProvider()
        }

        else -> create()
    }

    /**
     * Indices 0 through 80 are the full range; an unknown index throws AssertionError(index)
     * instead of returning null, so a mismatch between the caller's index table and this switch
     * fails on first use.
     */
    private fun create(): Any = when (index) {
        // Index 0 builds a StreamSyncViewModel. The switch covers 0 through 81 plus 91, 93, 97,
        // 104 and 131. Each constant appears once, so the out-of-order placement of the last
        // branches changes nothing. Any index outside that set, such as 82 or 100, reaches the
        // else branch and throws AssertionError(index).
        0 -> {
            // provideContext reads the context from appComponent.applicationContextModule.
            // Branches 61, 67, 97 and 104 fetch the context in the same way.
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule)
            Preconditions.checkNotNullFromProvides(context)
            // The context is checked with Preconditions.checkNotNullFromProvides before the WorkManager-style object is created
            // from it, and the result is checked too, so a missing context fails here and not
            // later inside the view model.
            val workManager = WorkManager.getInstance(context)
            // Dagger's checkNotNullFromProvides throws NullPointerException for a null argument
            // and otherwise returns it, so the view model can only be built with a non-null
            // WorkManager.
            Preconditions.checkNotNullFromProvides(workManager)
            // Constructor arguments are positional, so their order here must match
            // StreamSyncViewModel's parameter list. DispatchersProvider(13) is constructed twice,
            // giving two separate instances. The last argument is downcast from the classes
            // repository provider's result.
            StreamSyncViewModel(
                ComponentBundle.connectivityChecker(appComponent),
                DispatchersProvider(13),
                SubscriptionsProvider(AttachmentMapper(), 1),
                DispatchersProvider(13),
                workManager,
                TranslatePostUseCase(appComponent.connectivityMonitor(), appComponent.getCurrentLocaleUseCase()),
                ComponentBundle.currentLocaleUseCase(appComponent),
                GetDefaultLocaleUseCase(),
                ComponentImpl.chatAnalytics(componentImpl as ComponentImpl),
                ComponentBundle.classesRepositoryProviderOf(appComponent).get() as ClassesRepository
            )
        }

        // Index 1 and the other email and timezone screens (21, 44 and 76) need only the auth
        // repository from appComponent. Branch 76 also adds a ConstantHolder(2).
        1 -> RoomsAnnouncementsEmailViewModel(
            ComponentBundle.authRepositoryProviderOf(appComponent).get() as AuthRepository
        )

        // AnnouncementsViewModel here and AssignmentsViewModel at 29 take the same argument shape:
        // the section remote source, a DispatchersProvider(13), a StaffMapper, the school and
        // section use cases, and a content DAO from componentImpl. Only the DAO differs between
        // the two.
        2 -> AnnouncementsViewModel(
            ComponentImpl.sectionRemoteSource(componentImpl as ComponentImpl),
            DispatchersProvider(13),
            StaffMapper(),
            ComponentBundle.currentSchoolUseCase(appComponent),
            ComponentBundle.currentSectionUseCaseProviderOf(appComponent).get() as GetCurrentSectionUseCase,
            ComponentImpl.announcementsContentDao(componentImpl as ComponentImpl)
        )

        // Indices 3 and 4 build network APIs through module objects held by ComponentImpl, from
        // the Retrofit returned by ComponentBundle.apiRetrofitProviderOf. Branches 8, 12, 70 and
        // 73 read appComponent.retrofitProvider instead, so which Retrofit an API is created from
        // depends on which of these providers its branch reads.
        3 -> PrimaryApiModule.providePrimaryApi(
            ComponentImpl.primaryApiModule(componentImpl as ComponentImpl),
            ComponentBundle.apiRetrofitProviderOf(appComponent).get() as Retrofit
        )

        4 -> SecondaryApiModule.provideSecondaryApi(
            ComponentImpl.secondaryApiModule(componentImpl as ComponentImpl),
            ComponentBundle.apiRetrofitProviderOf(appComponent).get() as Retrofit
        )

        // Indices 5, 28, 38, 64 and 80 take no dependencies and return a fresh object on each
        // get() call.
        5 -> AttachmentViewerViewModel()
        // The attachment repository comes from componentImpl.attachmentRepositoryProvider, which
        // branches 48 and 71 also read. Branch 7 is where an AttachmentRepository is constructed.
        6 -> AttachmentUploadViewModel(
            (componentImpl as ComponentImpl).attachmentRepositoryProvider.get() as AttachmentRepository,
            AttachmentMapper(),
            ComponentBundle.subscriptionsUseCase(appComponent)
        )

        // Builds the repository over whatever componentImpl.attachmentApiProvider returns. Branch
        // 8 constructs an AttachmentApi through AttachmentApiModule.
        7 -> AttachmentRepository(
            (componentImpl as ComponentImpl).attachmentApiProvider.get() as AttachmentApi
        )

        // The module object is the attachmentApiModule field of componentImpl, and the Retrofit
        // comes from appComponent.retrofitProvider rather than from apiRetrofitProvider.
        8 -> AttachmentApiModule.provideAttachmentApi(
            (componentImpl as ComponentImpl).attachmentApiModule,
            appComponent.retrofitProvider.get() as Retrofit
        )

        // DorsaVioViewModel takes its three fetch use cases and its send use case from
        // componentImpl providers. Branches 10, 13, 14 and 15 are where those types are
        // constructed. The local impl holds the downcast once, so the cast is not repeated for
        // each argument.
        9 -> {
            val impl = componentImpl as ComponentImpl
            DorsaVioViewModel(
                appComponent.authRepositoryProvider.get() as AuthRepository,
                appComponent.classesRepositoryProvider.get() as ClassesRepository,
                impl.fetchClassRewardsUseCaseProvider.get() as FetchClassRewardsUseCase,
                impl.fetchStudentNotesUseCaseProvider.get() as FetchStudentNotesUseCase,
                impl.fetchStudentOverviewUseCaseProvider.get() as FetchStudentOverviewUseCase,
                impl.sendNoteAsMessageUseCaseProvider.get() as SendNoteAsMessageUseCase,
                ComponentBundle.flagManager(appComponent),
                appComponent.getRoomsUserUseCase(),
                appComponent.currentWardUseCaseProvider.get() as GetCurrentWardUseCase
            )
        }

        // FetchClassRewardsUseCase, FetchStudentNotesUseCase (13) and FetchStudentOverviewUseCase
        // (14) are each built over componentImpl.teacherRepositoryProvider, so each uses whatever
        // repository that provider returns when its branch runs.
        10 -> FetchClassRewardsUseCase(
            (componentImpl as ComponentImpl).teacherRepositoryProvider.get() as TeacherRepository
        )

        // TeacherRepository wraps the result of the teacher data source provider. Branch 12
        // creates the teacher API from appComponent.retrofitProvider through TeacherApiModule.
        11 -> TeacherRepository(
            (componentImpl as ComponentImpl).teacherDataSourceProvider.get() as TeacherDataSource
        )

        12 -> TeacherApiModule.provideTeacherApi(
            (componentImpl as ComponentImpl).teacherApiModule,
            appComponent.retrofitProvider.get() as Retrofit
        )

        13 -> FetchStudentNotesUseCase(
            (componentImpl as ComponentImpl).teacherRepositoryProvider.get() as TeacherRepository
        )

        14 -> FetchStudentOverviewUseCase(
            (componentImpl as ComponentImpl).teacherRepositoryProvider.get() as TeacherRepository
        )

        // SendNoteAsMessageUseCaseImpl gets its own GetThreadsUseCase over the messages thread
        // repository, then class, student and user use cases, and the teacher repository last.
        // DispatchersProvider(13) is built twice: once inside GetThreadsUseCase and once as a
        // direct argument.
        15 -> SendNoteAsMessageUseCaseImpl(
            GetThreadsUseCase(
                appComponent.messagesThreadRepositoryProvider.get() as MessagesThreadRepository,
                DispatchersProvider(13)
            ),
            ComponentBundle.classesUseCase(appComponent),
            ComponentBundle.studentsUseCase(appComponent),
            DispatchersProvider(13),
            appComponent.getRoomsUserUseCase(),
            (componentImpl as ComponentImpl).teacherRepositoryProvider.get() as TeacherRepository
        )

        // ClassInfoViewModel combines appComponent sources (classes repository, ward, user and
        // locale) with componentImpl sources (insights repository, client info and insights
        // classes use case), plus a ConstantHolder(20).
        16 -> {
            val impl = componentImpl as ComponentImpl
            ClassInfoViewModel(
                impl.insightsRepositoryProvider.get() as InsightsRepository,
                appComponent.classesRepositoryProvider.get() as ClassesRepository,
                appComponent.currentWardUseCaseProvider.get() as GetCurrentWardUseCase,
                appComponent.getRoomsUserUseCase(),
                ComponentImpl.clientInfo(impl),
                ComponentImpl.insightsClassesUseCase(impl),
                ConstantHolder(20),
                appComponent.getCurrentLocaleUseCase()
            )
        }

        // InsightsRepository depends only on the classes repository. Branch 16 reads it back
        // through impl.insightsRepositoryProvider.
        17 -> InsightsRepository(
            appComponent.classesRepositoryProvider.get() as ClassesRepository
        )

        // SubscriptionsViewModel takes the badge count repository from componentImpl and the
        // badges notifier from appComponent. Branch 19 is where a BadgeCountRepository is
        // constructed.
        18 -> SubscriptionsViewModel(
            appComponent.authRepositoryProvider.get() as AuthRepository,
            appComponent.getRoomsUserUseCase(),
            appComponent.currentWardUseCaseProvider.get() as GetCurrentWardUseCase,
            appComponent.classesRepositoryProvider.get() as ClassesRepository,
            (componentImpl as ComponentImpl).badgeCountRepositoryProvider.get() as BadgeCountRepository,
            appComponent.badgesNotifierProvider.get() as BadgesNotifier
        )

        // ConnectivityUseCase is built here with second argument 0, as in branch 91. Branch 68
        // builds one with 1 and one with 0.
        19 -> BadgeCountRepository(
            ComponentImpl.subscriptionsProvider(componentImpl as ComponentImpl),
            ConnectivityUseCase(appComponent.connectivityMonitor(), 0),
            appComponent.classesRepositoryProvider.get() as ClassesRepository
        )

        // EventsViewModel uses ComponentImpl.studentsUseCase, whereas branches 15, 48 and 71 read
        // ComponentBundle.studentsUseCase from appComponent.
        20 -> EventsViewModel(
            ComponentImpl.studentsUseCase(componentImpl as ComponentImpl),
            appComponent.appRepositoryProvider.get() as AppRepository,
            StaffMapper(),
            appComponent.getCurrentSchoolUseCase(),
            appComponent.fileHelper(),
            ExternalFileProvider()
        )

        21 -> EmailAddressViewModel(
            appComponent.authRepositoryProvider.get() as AuthRepository
        )

        // CalendarViewModel gets a forms section helper and an events local source from
        // ComponentImpl static accessors. Branch 23 builds the events API separately, from
        // apiRetrofitProvider.
        22 -> {
            val impl = componentImpl as ComponentImpl
            CalendarViewModel(
                ComponentImpl.calendarFormsSectionHelper(impl),
                StaffMapper(),
                DispatchersProvider(13),
                appComponent.getCurrentSchoolUseCase(),
                appComponent.currentSectionUseCaseProvider.get() as GetCurrentSectionUseCase,
                ComponentImpl.eventsLocalSource(impl)
            )
        }

        23 -> EventsApiModule.provideEventsApi(
            (componentImpl as ComponentImpl).eventsApiModule,
            appComponent.apiRetrofitProvider.get() as Retrofit
        )

        // This is the only branch that takes a CoroutineDispatcher from
        // appComponent.dispatcherProvider. Every other branch that needs one builds a
        // DispatchersProvider instance instead.
        24 -> ConversationViewModel(
            ComponentImpl.conversationDelegate(componentImpl as ComponentImpl),
            AttachmentMapper(),
            appComponent.dispatcherProvider.get() as CoroutineDispatcher
        )

        25 -> ConversationInfoViewModel(
            appComponent.classesRepositoryProvider.get() as ClassesRepository
        )

        // ThreadUseCase takes nine positional arguments. It pairs the conversation repository and
        // mapper from ComponentImpl with the preference store and with the current user, ward,
        // school and section use cases from appComponent.
        26 -> {
            val impl = componentImpl as ComponentImpl
            ThreadUseCase(
                appComponent.classesRepositoryProvider.get() as ClassesRepository,
                ComponentImpl.conversationRepository(impl),
                ComponentImpl.conversationMapper(impl),
                AttachmentMapper(),
                appComponent.preferenceStoreProvider.get() as PreferenceStore,
                appComponent.getRoomsUserUseCase(),
                appComponent.currentWardUseCaseProvider.get() as GetCurrentWardUseCase,
                appComponent.getCurrentSchoolUseCase(),
                appComponent.currentSectionUseCaseProvider.get() as GetCurrentSectionUseCase
            )
        }

        // FormsListViewModel here, AttachmentViewModel (31) and FormsMenuViewModel (62) each build
        // their own FormsUseCase over impl.formsRepository(), with second arguments 4, 3 and 1
        // respectively.
        27 -> {
            val impl = componentImpl as ComponentImpl
            FormsListViewModel(
                ComponentImpl.formsListUseCase(impl),
                FormsUseCase(impl.formsRepository(), 4)
            )
        }

        28 -> FormsCache()
        29 -> {
            val impl = componentImpl as ComponentImpl
            AssignmentsViewModel(
                ComponentImpl.sectionRemoteSource(impl),
                DispatchersProvider(13),
                StaffMapper(),
                appComponent.getCurrentSchoolUseCase(),
                appComponent.currentSectionUseCaseProvider.get() as GetCurrentSectionUseCase,
                ComponentImpl.assignmentsContentDao(impl)
            )
        }

        30 -> AssignmentsApiModule.provideAssignmentsApi(
            (componentImpl as ComponentImpl).assignmentsApiModule,
            appComponent.apiRetrofitProvider.get() as Retrofit
        )

        // AttachmentViewModel, ClassSectionMenuViewModel (59), StreamViewModel (67),
        // ObserveSessionsCoroutine (69) and SplashViewModel (78) all receive
        // impl.savedStateHandle, so all of them are handed the single handle that componentImpl
        // holds.
        31 -> {
            val impl = componentImpl as ComponentImpl
            AttachmentViewModel(
                ExternalFileProvider(),
                ComponentBundle.sectionSettingsUseCase(appComponent),
                ComponentImpl.formDetailsUseCase(impl),
                FormsUseCase(impl.formsRepository(), 3),
                ComponentImpl.formDetailsDelegate(impl),
                impl.savedStateHandle
            )
        }

        // Links need only componentImpl's links use case and the current school use case.
        32 -> LinksViewModel(
            ComponentImpl.linksUseCase(componentImpl as ComponentImpl),
            appComponent.getCurrentSchoolUseCase()
        )

        // HomeworkViewModel reads the repository through componentImpl.homeworkRepositoryProvider.
        // Branch 34 constructs a HomeworkRepository from an ExternalFileProvider and the homework
        // API, and branch 35 creates that API.
        33 -> HomeworkViewModel(
            (componentImpl as ComponentImpl).homeworkRepositoryProvider.get() as HomeworkRepository,
            appComponent.currentSectionUseCaseProvider.get() as GetCurrentSectionUseCase
        )

        34 -> HomeworkRepository(
            ExternalFileProvider(),
            (componentImpl as ComponentImpl).homeworkApiProvider.get() as HomeworkApi
        )

        35 -> HomeworkApiModule.provideHomeworkApi(
            (componentImpl as ComponentImpl).homeworkApiModule,
            appComponent.apiRetrofitProvider.get() as Retrofit
        )

        // PagesViewModel builds a fresh SectionRepositoryAdapter from the current school use case
        // and the sync repository. Branches 42 and 62 build their own adapters the same way, so
        // the three view models do not share one adapter object.
        36 -> PagesViewModel(
            appComponent.appRepositoryProvider.get() as AppRepository,
            appComponent.getCurrentSchoolUseCase(),
            appComponent.currentSectionUseCaseProvider.get() as GetCurrentSectionUseCase,
            ComponentImpl.pagesRemoteSource(componentImpl as ComponentImpl),
            appComponent.fileHelper(),
            appComponent.getCurrentLocaleUseCase(),
            appComponent.preferenceStoreProvider.get() as PreferenceStore,
            SectionRepositoryAdapter(
                appComponent.getCurrentSchoolUseCase(),
                appComponent.syncRepositoryProvider.get() as SyncRepository
            ),
            appComponent.preferenceDataSource()
        )

        37 -> FeedApiModule.provideFeedApi(
            (componentImpl as ComponentImpl).feedApiModule,
            appComponent.apiRetrofitProvider.get() as Retrofit
        )

        38 -> NoOpAction()
        // LanguageViewModel, MainViewModel (42) and the settings view model at 81 each build a new
        // SetPreferredLanguageUseCase from the auth repository delegate and the preference store.
        // Branches 39 and 81 also wrap appComponent.clientInfo() in a new MultiModeDelegate.
        39 -> LanguageViewModel(
            ConstantHolder(2),
            DispatchersProvider(13),
            MultiModeDelegate(appComponent.clientInfo()),
            appComponent.getCurrentLocaleUseCase(),
            SetPreferredLanguageUseCase(
                appComponent.authRepositoryDelegateProvider.get() as AuthRepositoryDelegate,
                appComponent.preferenceStoreProvider.get() as PreferenceStore
            ),
            appComponent.authRepositoryProvider.get() as AuthRepository
        )

        40 -> ClassesListViewModel(
            ComponentImpl.classListUseCase(componentImpl as ComponentImpl),
            StaffMapper(),
            appComponent.getCurrentSchoolUseCase(),
            appComponent.currentSectionUseCaseProvider.get() as GetCurrentSectionUseCase
        )

        // LoginViewModel receives the Application from provideApplication rather than a Context,
        // along with the scope from applicationScopeProvider. configValueProvider must yield an
        // Int here, as it must in branches 51, 52 and 59, or the cast throws ClassCastException.
        41 -> LoginViewModel(
            ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule),
            appComponent.applicationScopeProvider.get() as CoroutineScope,
            appComponent.analyticsProvider.get() as Analytics,
            appComponent.authRepositoryProvider.get() as AuthRepository,
            appComponent.classesRepositoryProvider.get() as ClassesRepository,
            ComponentBundle.flagManager(appComponent),
            appComponent.configValueProvider.get() as Int,
            DispatchersProvider(13),
            appComponent.getRoomsUserUseCase(),
            ComponentBundle.loadDnsUrlsUseCase(appComponent),
            appComponent.getGuardianWardsListUseCase(),
            appComponent.currentWardUseCaseProvider.get() as GetCurrentWardUseCase,
            appComponent.preferenceStoreProvider.get() as PreferenceStore
        )

        // MainViewModel takes twenty positional arguments, so adding or reordering one of its
        // constructor parameters means editing this list in the same order.
        // SetPreferredLanguageUseCase and SectionRepositoryAdapter are constructed inline, so it
        // gets instances separate from those of other branches.
        42 -> MainViewModel(
            appComponent.authRepositoryProvider.get() as AuthRepository,
            appComponent.classesRepositoryProvider.get() as ClassesRepository,
            appComponent.preferenceStoreProvider.get() as PreferenceStore,
            ConstantHolder(2),
            appComponent.badgesNotifierProvider.get() as BadgesNotifier,
            ComponentBundle.sectionMigrationsUseCase(appComponent),
            appComponent.preferenceDataSource(),
            ComponentBundle.subscriptionsUseCase(appComponent),
            appComponent.getCurrentSchoolUseCase(),
            appComponent.currentSectionUseCaseProvider.get() as GetCurrentSectionUseCase,
            appComponent.fileHelper(),
            appComponent.deepLinkParser(),
            appComponent.authUriBuilder(),
            AttachmentMapper(),
            MimeTypeHelper(),
            ComponentBundle.wardsUseCase(appComponent),
            SetPreferredLanguageUseCase(
                appComponent.authRepositoryDelegateProvider.get() as AuthRepositoryDelegate,
                appComponent.preferenceStoreProvider.get() as PreferenceStore
            ),
            appComponent.coachViewCounter(),
            appComponent.itemRepository(),
            SectionRepositoryAdapter(
                appComponent.getCurrentSchoolUseCase(),
                appComponent.syncRepositoryProvider.get() as SyncRepository
            )
        )

        // MembersViewModel builds ChatAnalytics from impl.appComponent's analytics provider with
        // second argument 0, exactly as branch 48 does.
        43 -> {
            val impl = componentImpl as ComponentImpl
            MembersViewModel(
                ComponentImpl.threadLookup(impl),
                ExternalFileProvider(),
                ThreadUiMapper(),
                appComponent.classesRepositoryProvider.get() as ClassesRepository,
                ComponentBundle.flagManager(appComponent),
                appComponent.getRoomsUserUseCase(),
                ChatAnalytics(impl.appComponent.analyticsProvider.get() as Analytics, 0),
                appComponent.currentWardUseCaseProvider.get() as GetCurrentWardUseCase
            )
        }

        44 -> RoomsChatEmailViewModel(
            appComponent.authRepositoryProvider.get() as AuthRepository
        )

        // ThreadAttachmentsVm here and ComposeMessageViewModel at 75 both take their helper from
        // the same ComponentImpl.threadFormsSectionHelper accessor.
        45 -> ThreadAttachmentsVm(
            ComponentImpl.threadFormsSectionHelper(componentImpl as ComponentImpl)
        )

        // ThreadInfoViewModel (46) and MessagesListViewModel (47) each get a new ThreadMapper,
        // together with the repository from messagesThreadRepositoryProvider.
        46 -> ThreadInfoViewModel(
            appComponent.messagesThreadRepositoryProvider.get() as MessagesThreadRepository,
            ThreadMapper()
        )

        47 -> MessagesListViewModel(
            appComponent.messagesThreadRepositoryProvider.get() as MessagesThreadRepository,
            ThreadMapper(),
            appComponent.getRoomsUserUseCase()
        )

        // MessagesThreadViewModel reads messagesThreadRepositoryProvider three times: once
        // directly, once inside GetThreadMessagesUseCase and once inside GetThreadsUseCase.
        // Whether these are one repository instance depends on that provider. It also receives two
        // ThreadLookupUseCase objects over appComponent.threadLookup(), with second arguments 1
        // and 0, in the twelfth and last positions.
        48 -> {
            val impl = componentImpl as ComponentImpl
            MessagesThreadViewModel(
                appComponent.messagesThreadRepositoryProvider.get() as MessagesThreadRepository,
                GetThreadMessagesUseCase(
                    appComponent.messagesThreadRepositoryProvider.get() as MessagesThreadRepository,
                    appComponent.translationRepositoryProvider.get() as TranslationRepository,
                    appComponent.getRoomsUserUseCase()
                ),
                ComponentBundle.setTranslateBannerDismissedUseCase(appComponent),
                appComponent.classesRepositoryProvider.get() as ClassesRepository,
                impl.attachmentRepositoryProvider.get() as AttachmentRepository,
                ThreadMapper(),
                ThreadUiMapper(),
                FileNameProvider(),
                ComponentBundle.flagManager(appComponent),
                DispatchersProvider(13),
                GetThreadsUseCase(
                    appComponent.messagesThreadRepositoryProvider.get() as MessagesThreadRepository,
                    DispatchersProvider(13)
                ),
                ThreadLookupUseCase(appComponent.threadLookup(), 1),
                ComponentBundle.studentsUseCase(appComponent),
                ComponentBundle.classesUseCase(appComponent),
                ComponentBundle.connectionStatusUseCase(appComponent),
                ChatAnalytics(impl.appComponent.analyticsProvider.get() as Analytics, 0),
                AttachmentMapper(),
                appComponent.getCurrentLocaleUseCase(),
                appComponent.getRoomsUserUseCase(),
                ThreadLookupUseCase(appComponent.threadLookup(), 0)
            )
        }

        // NewsViewModel uses TypeMapper(17). Branch 55 uses TypeMapper(25) inside its pages data
        // source.
        49 -> NewsViewModel(
            ComponentImpl.newsUseCase(componentImpl as ComponentImpl),
            TypeMapper(17),
            appComponent.getCurrentSchoolUseCase(),
            appComponent.currentSectionUseCaseProvider.get() as GetCurrentSectionUseCase
        )

        50 -> StaffApiModule.provideStaffApi(
            (componentImpl as ComponentImpl).staffApiModule,
            appComponent.apiRetrofitProvider.get() as Retrofit
        )

        // StaffPagingViewModel gets a StaffPageLoader built from the config Int and
        // appComponent.pagesRepository(), a separate PagesRepository(ConstantHolder(13)), the
        // staff repository from componentImpl, and the ward use cases. Naming the loader first
        // does not change evaluation order, because Kotlin evaluates constructor arguments left to
        // right either way.
        51 -> {
            val staffPageLoader = StaffPageLoader(
                appComponent.configValueProvider.get() as Int,
                appComponent.pagesRepository()
            )
            val impl = componentImpl as ComponentImpl
            StaffPagingViewModel(
                staffPageLoader,
                PagesRepository(ConstantHolder(13)),
                impl.staffRepositoryProvider.get() as StaffRepository,
                appComponent.currentWardUseCaseProvider.get() as GetCurrentWardUseCase,
                ComponentBundle.wardsUseCase(appComponent)
            )
        }

        // StaffRepository is built here over a StudentsPageLoader and a ConstantHolder(13). Branch
        // 51 reads it back through impl.staffRepositoryProvider.
        52 -> StaffRepository(
            StudentsPageLoader(
                appComponent.configValueProvider.get() as Int,
                appComponent.pagesRepository()
            ),
            ConstantHolder(13)
        )

        53 -> ScheduleViewModel(
            ComponentImpl.scheduleUseCase(componentImpl as ComponentImpl),
            appComponent.getCurrentSchoolUseCase(),
            appComponent.currentSectionUseCaseProvider.get() as GetCurrentSectionUseCase
        )

        // ChatSettingsViewModel uses the same preference, file helper, deep link and auth URI
        // accessors that MainViewModel (42) and SettingsViewModel (63) use.
        54 -> ChatSettingsViewModel(
            ConstantHolder(2),
            appComponent.preferenceStoreProvider.get() as PreferenceStore,
            appComponent.authRepositoryProvider.get() as AuthRepository,
            appComponent.preferenceDataSource(),
            ComponentBundle.subscriptionsUseCase(appComponent),
            appComponent.fileHelper(),
            appComponent.deepLinkParser(),
            appComponent.authUriBuilder()
        )

        55 -> {
            val getCurrentSchoolUseCase = appComponent.getCurrentSchoolUseCase()
            val getCurrentSectionUseCase = appComponent.currentSectionUseCaseProvider.get() as GetCurrentSectionUseCase
            // The school and section use cases are read twice: once from appComponent for the view
            // model, and once from componentImpl.appComponent for the CurrentPageLoader. Whether
            // these are the same objects depends on what the two components return.
            val singleton = (componentImpl as ComponentImpl).appComponent
            val schoolUseCase = singleton.getCurrentSchoolUseCase()
            val sectionUseCase = singleton.currentSectionUseCaseProvider.get() as GetCurrentSectionUseCase
            val retrofit = singleton.apiRetrofitProvider.get() as Retrofit
            // The Retrofit `create` call creates the service from the interface class. The result is
            // checked with Preconditions.checkNotNullFromProvides before use, so a failed creation stops here.
            val pagesApi = retrofit.create(PagesApi::class.java) as PagesApi
            Preconditions.checkNotNullFromProvides(pagesApi)
            // The chain PagesApi, PagesDataSource with TypeMapper(25), PagesRepository and
            // CurrentPageLoader is built fresh on each get() call. Only the use cases come from
            // the components.
            PagesListViewModel(
                getCurrentSchoolUseCase,
                getCurrentSectionUseCase,
                CurrentPageLoader(
                    schoolUseCase,
                    sectionUseCase,
                    PagesRepository(PagesDataSource(pagesApi, TypeMapper(25)))
                )
            )
        }

        // RoomsSection receives three StreamFilterUseCase objects over the stream pages
        // repository, built with first arguments 2, 0 and 3 in that order, plus a
        // DispatchersProvider(24). HeaderImageRepository at 58 builds its StreamFilterUseCase with
        // 1.
        56 -> RoomsSection(
            StreamFilterUseCase(2, appComponent.streamPagesRepository()),
            StreamFilterUseCase(0, appComponent.streamPagesRepository()),
            StreamFilterUseCase(3, appComponent.streamPagesRepository()),
            DispatchersProvider(24)
        )

        // HeaderViewModel takes its repository from componentImpl.headerImageRepositoryProvider.
        // Branch 58 is where a HeaderImageRepository is constructed.
        57 -> HeaderViewModel(
            appComponent.currentWardUseCaseProvider.get() as GetCurrentWardUseCase,
            (componentImpl as ComponentImpl).headerImageRepositoryProvider.get() as HeaderImageRepository
        )

        58 -> HeaderImageRepository(
            DispatchersProvider(24),
            StreamFilterUseCase(1, appComponent.streamPagesRepository())
        )

        // ClassSectionMenuViewModel builds both a StaffPageLoader and a StudentsPageLoader from
        // the config Int and the pages repository, reading configValueProvider once for each
        // loader.
        59 -> ClassSectionMenuViewModel(
            appComponent.getGuardianWardsListUseCase(),
            appComponent.getRoomsUserUseCase(),
            appComponent.classesRepositoryProvider.get() as ClassesRepository,
            StaffMapper(),
            appComponent.badgesNotifierProvider.get() as BadgesNotifier,
            ComponentBundle.wardsUseCase(appComponent),
            appComponent.currentWardUseCaseProvider.get() as GetCurrentWardUseCase,
            (componentImpl as ComponentImpl).savedStateHandle,
            StaffPageLoader(appComponent.configValueProvider.get() as Int, appComponent.pagesRepository()),
            StudentsPageLoader(appComponent.configValueProvider.get() as Int, appComponent.pagesRepository())
        )

        60 -> UploadsViewModel(
            appComponent.preferenceStoreProvider.get() as PreferenceStore,
            (componentImpl as ComponentImpl).fileStorageProvider.get() as FileStorage,
            appComponent.preferenceDataSource(),
            appComponent.getCurrentSchoolUseCase(),
            appComponent.pendingItemRepository(),
            appComponent.coachViewCounter()
        )

        61 -> {
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule)
            Preconditions.checkNotNullFromProvides(context)
            // FileStorage is built only after the application context passes the null check.
            // UploadsViewModel at 60 reads it through componentImpl.fileStorageProvider.
            FileStorage(context)
        }

        // FormsMenuViewModel does the most manual wiring of any branch here. It builds a forms use
        // case, a menu use case, a separate V2 menu use case and a FormsSectionHelper, calling
        // impl.formsRepository() three times.
        62 -> {
            val getCurrentSchoolUseCase = appComponent.getCurrentSchoolUseCase()
            val getCurrentSectionUseCase = appComponent.currentSectionUseCaseProvider.get() as GetCurrentSectionUseCase
            val impl = componentImpl as ComponentImpl
            val formsUseCase = FormsUseCase(impl.formsRepository(), 1)
            val singleton = impl.appComponent
            val getActiveFormsOnMenuUseCase = GetActiveFormsOnMenuUseCase(
                singleton.getCurrentSchoolUseCase(),
                impl.formsRepository(),
                singleton.getCurrentLocaleUseCase()
            )
            val schoolUseCase = singleton.getCurrentSchoolUseCase()
            val getActiveFormsV2OnMenuUseCase = GetActiveFormsV2OnMenuUseCase(
                singleton.getCurrentSchoolUseCase(),
                impl.formsRepository(),
                singleton.getCurrentLocaleUseCase()
            )
            val sectionMapper = StaffMapper()
            // FormsSectionHelper is created empty and its three properties are assigned next.
            // These assignments must stay before FormsMenuViewModel is constructed, so that the
            // view model receives a filled helper.
            val formsSectionHelper = FormsSectionHelper()
            formsSectionHelper.getCurrentSchoolUseCase = schoolUseCase
            formsSectionHelper.getActiveFormsV2OnMenuUseCase = getActiveFormsV2OnMenuUseCase
            formsSectionHelper.sectionUIDataMapper = sectionMapper
            // Only the V2 menu use case goes into the helper. The non-V2
            // getActiveFormsOnMenuUseCase is passed to the view model directly.
            FormsMenuViewModel(
                getCurrentSchoolUseCase,
                getCurrentSectionUseCase,
                formsUseCase,
                getActiveFormsOnMenuUseCase,
                formsSectionHelper,
                SectionRepositoryAdapter(
                    appComponent.getCurrentSchoolUseCase(),
                    appComponent.syncRepositoryProvider.get() as SyncRepository
                )
            )
        }

        // SettingsViewModel wraps NotificationsRepository and ReportRepository each in its own
        // PagesRepository, and builds a SyncService from the item and sync repositories. Branch 81
        // builds another SyncService the same way.
        63 -> SettingsViewModel(
            appComponent.authRepositoryProvider.get() as AuthRepository,
            appComponent.classesRepositoryProvider.get() as ClassesRepository,
            ConstantHolder(2),
            StaffMapper(),
            appComponent.preferenceStoreProvider.get() as PreferenceStore,
            DispatchersProvider(13),
            appComponent.getCurrentSchoolUseCase(),
            appComponent.fileHelper(),
            PagesRepository(appComponent.notificationsRepositoryProvider.get() as NotificationsRepository),
            ComponentBundle.subscriptionsUseCase(appComponent),
            appComponent.preferenceDataSource(),
            appComponent.itemRepository(),
            MultiModeDelegate(appComponent.clientInfo()),
            appComponent.getCurrentLocaleUseCase(),
            PagesRepository(appComponent.reportRepositoryProvider.get() as ReportRepository),
            appComponent.pendingItemRepository(),
            SyncService(
                appComponent.itemRepository(),
                appComponent.syncRepositoryProvider.get() as SyncRepository
            ),
            appComponent.deepLinkParser(),
            appComponent.authUriBuilder(),
            appComponent.settingsRepositoryProvider.get()
        )

        64 -> SharedViewModel()
        // DirectoryViewModel reads componentImpl.staffDataSourceFactoryProvider. Branch 66 is
        // where a StaffDataSourceFactory is constructed.
        65 -> DirectoryViewModel(
            (componentImpl as ComponentImpl).staffDataSourceFactoryProvider.get() as StaffDataSourceFactory,
            StaffMapper(),
            appComponent.getCurrentSchoolUseCase(),
            appComponent.currentSectionUseCaseProvider.get() as GetCurrentSectionUseCase
        )

        // StaffDataSourceFactory gets a GetDirectoryUseCase and a SearchDirectoryUseCase, each
        // built over its own call to impl.directoryPagesRepository() and the section use case from
        // impl.appComponent, plus a ConstantHolder(8).
        66 -> {
            val impl = componentImpl as ComponentImpl
            val singleton = impl.appComponent
            StaffDataSourceFactory(
                ConstantHolder(8),
                GetDirectoryUseCase(
                    impl.directoryPagesRepository(),
                    singleton.currentSectionUseCaseProvider.get() as GetCurrentSectionUseCase
                ),
                SearchDirectoryUseCase(
                    impl.directoryPagesRepository(),
                    singleton.currentSectionUseCaseProvider.get() as GetCurrentSectionUseCase
                )
            )
        }

        // StreamViewModel's first dependencies are fetched into locals in the order they are
        // passed. As in branch 0, the context and the WorkManager are null-checked before the view
        // model is built, so a null stops the branch before TranslatePostUseCase and the later
        // arguments are evaluated.
        67 -> {
            val authRepository = appComponent.authRepositoryProvider.get() as AuthRepository
            val impl = componentImpl as ComponentImpl
            val streamsDataSourceFactory = impl.streamsDataSourceFactoryProvider.get() as StreamsDataSourceFactory
            val classesRepository = appComponent.classesRepositoryProvider.get() as ClassesRepository
            val badgesNotifier = appComponent.badgesNotifierProvider.get() as BadgesNotifier
            val appRepository = appComponent.appRepositoryProvider.get() as AppRepository
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule)
            Preconditions.checkNotNullFromProvides(context)
            val workManager = WorkManager.getInstance(context)
            Preconditions.checkNotNullFromProvides(workManager)
            StreamViewModel(
                authRepository,
                streamsDataSourceFactory,
                classesRepository,
                badgesNotifier,
                appRepository,
                workManager,
                ComponentBundle.subscriptionsUseCase(appComponent),
                TranslatePostUseCase(appComponent.connectivityMonitor(), appComponent.getCurrentLocaleUseCase()),
                appComponent.currentWardUseCaseProvider.get() as GetCurrentWardUseCase,
                appComponent.getRoomsUserUseCase(),
                appComponent.getCurrentLocaleUseCase(),
                GetDefaultLocaleUseCase(),
                impl.savedStateHandle
            )
        }

        // StreamsDataSourceFactory gets a SubscriptionsProvider with second argument 1 and two
        // ConnectivityUseCase objects over the same monitor accessor, with second arguments 1 and
        // 0.
        68 -> StreamsDataSourceFactory(
            SubscriptionsProvider(AttachmentMapper(), 1),
            ConnectivityUseCase(appComponent.connectivityMonitor(), 1),
            ConnectivityUseCase(appComponent.connectivityMonitor(), 0)
        )

        // ObserveSessionsCoroutine here and ServiceClassesUseCase at 71 each build a
        // SessionsUseCase over impl.sessionsStudentsUseCase(), with second arguments 0 and 1. Each
        // also builds a SubscriptionsProvider with second argument 2.
        69 -> {
            val impl = componentImpl as ComponentImpl
            ObserveSessionsCoroutine(
                SessionsUseCase(impl.sessionsStudentsUseCase(), 0),
                SubscriptionsProvider(AttachmentMapper(), 2),
                impl.savedStateHandle
            )
        }

        70 -> {
            val retrofit = appComponent.retrofitProvider.get() as Retrofit
            val sessionsApi = retrofit.create(SessionsApi::class.java) as SessionsApi
            // The SessionsApi is created from appComponent.retrofitProvider and returned right
            // after the null check. Branch 73 does the same for ConsentApi.
            Preconditions.checkNotNullFromProvides(sessionsApi)
            sessionsApi
        }

        // ServiceClassesUseCase receives the Application from provideApplication and eleven
        // arguments in all, including the attachment and consent repositories from componentImpl.
        71 -> {
            val impl = componentImpl as ComponentImpl
            ServiceClassesUseCase(
                ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule),
                appComponent.authRepositoryProvider.get() as AuthRepository,
                SessionsUseCase(impl.sessionsStudentsUseCase(), 1),
                appComponent.classesRepositoryProvider.get() as ClassesRepository,
                appComponent.messagesThreadRepositoryProvider.get() as MessagesThreadRepository,
                ComponentBundle.classesUseCase(appComponent),
                ComponentBundle.studentsUseCase(appComponent),
                SubscriptionsProvider(AttachmentMapper(), 2),
                impl.attachmentRepositoryProvider.get() as AttachmentRepository,
                impl.consentRepositoryProvider.get() as ConsentRepository,
                appComponent.getRoomsUserUseCase()
            )
        }

        // ConsentRepository pairs the API from componentImpl.consentApiProvider with a new
        // ConsentMapper.
        72 -> ConsentRepository(
            (componentImpl as ComponentImpl).consentApiProvider.get() as ConsentApi,
            ConsentMapper()
        )

        73 -> {
            val retrofit = appComponent.retrofitProvider.get() as Retrofit
            val consentApi = retrofit.create(ConsentApi::class.java) as ConsentApi
            Preconditions.checkNotNullFromProvides(consentApi)
            consentApi
        }

        74 -> AuthViewModel(
            appComponent.authRepositoryProvider.get() as AuthRepository,
            appComponent.preferenceStoreProvider.get() as PreferenceStore
        )

        75 -> ComposeMessageViewModel(
            ThreadMapper(),
            ThreadUiMapper(),
            ThreadLookupUseCase(appComponent.threadLookup(), 0),
            GetThreadMessagesUseCase(
                appComponent.messagesThreadRepositoryProvider.get() as MessagesThreadRepository,
                appComponent.translationRepositoryProvider.get() as TranslationRepository,
                appComponent.getRoomsUserUseCase()
            ),
            ComponentImpl.threadFormsSectionHelper(componentImpl as ComponentImpl),
            appComponent.getRoomsUserUseCase()
        )

        76 -> TimezoneViewModel(
            appComponent.authRepositoryProvider.get() as AuthRepository,
            ConstantHolder(2)
        )

        // Builds a DefaultLocaleStateProvider and, before returning it, registers handlers for
        // four event types, sends a first event and launches a loading coroutine. These steps run
        // on every get() call, so each call yields a new provider with its own handlers and its
        // own coroutines.
        77 -> {
            val authRepository = appComponent.authRepositoryProvider.get() as AuthRepository
            val getCurrentLocale = appComponent.getCurrentLocaleUseCase()
            val localeStateProvider = DefaultLocaleStateProvider()
            // Each event type gets exactly one handler, fed by its own filtered view of the event flow.
            val userLocaleHandler = StateUpdateSuspend(localeStateProvider, null, 0)
            // handlers maps each event class to its one handler. Each registration checks this map and
            // throws if the class is already present, so only one handler per event type exists.
            val handlers = localeStateProvider.handlers
            if (handlers.containsKey(UserLocaleReceivedEvent::class.java)) {
                throw Exception("on<${UserLocaleReceivedEvent::class.java.name}> was called multiple times. There should only be a single event handler per event type.")
            }
            // The handler stored in the map is the same object wrapped by
            // TranslationsOnboardingCoroutine on the next line, so the map entry and the collector
            // share one StateUpdateSuspend.
            handlers.put(UserLocaleReceivedEvent::class.java, userLocaleHandler)
            // events is the event stream. Each handler collects it through its own filterIsInstance view
            // event class, and each is launched in the provider's viewModelScope.
            val events = localeStateProvider.events
            // filterIsInstance keeps only UserLocaleReceivedEvent values, and onEach calls the
            // wrapper's invoke for each of them. launchIn starts the collection in viewModelScope,
            // so the collection ends when that scope is cancelled.
            events.filterIsInstance<UserLocaleReceivedEvent>().onEach(TranslationsOnboardingCoroutine(localeStateProvider, userLocaleHandler as suspend (UserLocaleReceivedEvent, ReceiverFunctionReference) -> Unit)::invoke).launchIn(
                localeStateProvider.viewModelScope
            )
            // AppLocaleReceived follows the same registration pattern, using third argument 1 and
            // AppLocaleReceivedHandler as the wrapper around the collector.
            val appLocaleHandler = StateUpdateSuspend(localeStateProvider, null, 1)
            if (handlers.containsKey(AppLocaleReceived::class.java)) {
                throw Exception("on<${AppLocaleReceived::class.java.name}> was called multiple times. There should only be a single event handler per event type.")
            }
            handlers.put(AppLocaleReceived::class.java, appLocaleHandler)
            events.filterIsInstance<AppLocaleReceived>().onEach(AppLocaleReceivedHandler(localeStateProvider, appLocaleHandler as suspend (AppLocaleReceived, ReceiverFunctionReference) -> Unit)::invoke).launchIn(
                localeStateProvider.viewModelScope
            )
            // HideDialog is routed to DismissDialogHandler, wrapped by HideDialogHandler, rather
            // than to a StateUpdateSuspend like the other three events.
            val dismissDialogHandler = DismissDialogHandler(localeStateProvider)
            if (handlers.containsKey(HideDialog::class.java)) {
                throw Exception("on<${HideDialog::class.java.name}> was called multiple times. There should only be a single event handler per event type.")
            }
            // The map stores the DismissDialogHandler itself, while the collector invokes the
            // HideDialogHandler that wraps it.
            handlers.put(HideDialog::class.java, dismissDialogHandler)
            events.filterIsInstance<HideDialog>().onEach(HideDialogHandler(localeStateProvider, dismissDialogHandler)::invoke).launchIn(
                localeStateProvider.viewModelScope
            )
            // LanguageSelectedEvent is registered last, with third argument 2. Its collector wraps
            // the handler in OnLanguageSelectedHandler.
            val languageSelectedHandler = StateUpdateSuspend(localeStateProvider, null, 2)
            if (handlers.containsKey(LanguageSelectedEvent::class.java)) {
                throw Exception("on<${LanguageSelectedEvent::class.java.name}> was called multiple times. There should only be a single event handler per event type.")
            }
            handlers.put(LanguageSelectedEvent::class.java, languageSelectedHandler)
            events.filterIsInstance<LanguageSelectedEvent>().onEach(OnLanguageSelectedHandler(localeStateProvider, languageSelectedHandler as suspend (LanguageSelectedEvent, ReceiverFunctionReference) -> Unit)::invoke).launchIn(
                localeStateProvider.viewModelScope
            )
            // The locale is read once from the current authState value at build time. Later
            // changes to authState are not forwarded by this branch.
            val locale = authRepository.authState.value.locale
            // In code order, the first event is sent after all four collectors have been launched.
            localeStateProvider.send(UserLocaleReceivedEvent(locale))
            // LocaleLoadCoroutine runs in the same viewModelScope as the collectors, so it is
            // cancelled together with them.
            localeStateProvider.viewModelScope.launch(
                block = { LocaleLoadCoroutine(localeStateProvider, getCurrentLocale)() }
            )
            // The provider is returned with its collectors and loader already launched, so callers
            // do not start them.
            localeStateProvider
        }

        78 -> SplashViewModel((componentImpl as ComponentImpl).savedStateHandle)
        // The NotificationCenterApi is created from apiRetrofitProvider and passed through
        // checkNotNullFromProvides. Because that call returns its argument, the checked value goes
        // straight into AnnouncementDataSourceFactory.
        79 -> {
            val announcements = AnnouncementDataSourceFactory(
                Preconditions.checkNotNullFromProvides(appComponent.apiRetrofitProvider.get().create(NotificationCenterApi::class.java))
            )
            // The same AnnouncementDataSourceFactory instance is given to GetMessagesUseCase and
            // to the view model, so both work over one factory. MessagesDataSourceFactory is a
            // separate new object.
            NotificationCenterViewModel(
                GetMessagesUseCase(announcements),
                MessagesDataSourceFactory(),
                announcements,
                appComponent.currentWardUseCaseProvider.get() as GetCurrentWardUseCase,
                ComponentBundle.wardsUseCase(appComponent)
            )
        }
        80 -> NotificationCenterSharedViewModel()
        // SchoolsMenuViewModel (97) and RenroRixViewModel (104) take the application context
        // directly from provideContext.
        97 -> schools.SchoolsMenuViewModel(
            appComponent.settingsRepositoryProvider.get(),
            appComponent.preferenceStoreProvider.get() as PreferenceStore,
            ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule)
        )
        // coachViewCounter() is called twice: once for the ResourceProvider and once as the view
        // model's last argument.
        104 -> renrorix.RenroRixViewModel(
            appComponent.preferenceStoreProvider.get() as PreferenceStore,
            renrorix.ResourceProvider(
                ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule),
                appComponent.coachViewCounter()
            ),
            appComponent.preferenceDataSource(),
            appComponent.getCurrentSchoolUseCase(),
            appComponent.settingsRepositoryProvider.get(),
            appComponent.coachViewCounter()
        )
        // ClassworkViewModel uses a ConnectivityUseCase with second argument 0, as branches 19 and
        // 68 do.
        91 -> classwork.ClassworkViewModel(
            appComponent.classesRepositoryProvider.get(),
            ConnectivityUseCase(appComponent.connectivityMonitor(), 0)
        )
        // connectivityMonitor() is read twice: once directly and once inside TranslatePostUseCase,
        // which branches 0 and 67 build the same way.
        93 -> com.branelor.rooms.streams.ui.announcements.AnnouncementDetailViewModel(
            appComponent.connectivityMonitor(),
            TranslatePostUseCase(appComponent.connectivityMonitor(), appComponent.getCurrentLocaleUseCase())
        )
        131 -> app.chat.ui.ReportMessageViewModel(
            appComponent.messagesThreadRepositoryProvider.get() as MessagesThreadRepository
        )
        // Index 81 builds the SettingsViewModel from app.notifications.preferences. This is a
        // different class from the settings.SettingsViewModel of branch 63 despite the shared
        // simple name, and the fully qualified name is what selects it.
        81 -> app.notifications.preferences.SettingsViewModel(
            appComponent.authRepositoryProvider.get() as AuthRepository,
            appComponent.classesRepositoryProvider.get() as ClassesRepository,
            appComponent.settingsRepositoryProvider.get(),
            appComponent.preferenceStoreProvider.get() as PreferenceStore,
            MultiModeDelegate(appComponent.clientInfo()),
            ConstantHolder(2),
            appComponent.getCurrentLocaleUseCase(),
            SetPreferredLanguageUseCase(
                appComponent.authRepositoryDelegateProvider.get() as AuthRepositoryDelegate,
                appComponent.preferenceStoreProvider.get() as PreferenceStore
            ),
            SyncService(appComponent.itemRepository(), appComponent.syncRepositoryProvider.get() as SyncRepository)
        )
        else -> throw AssertionError(index)
    }
}
