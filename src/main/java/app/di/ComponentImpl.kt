/*
 * Assembles the objects behind each view model from one app-level ComponentBundle, one
 * SavedStateHandle and one ViewModelLifecycle. Builder collects the handle and lifecycle, and
 * build creates a fresh ComponentImpl from them. HiltViewModelFactory reads getHiltViewModelMap
 * and calls get() on the provider for the class it needs. Each provider is a ServiceProvider
 * holding the bundle, this component and an integer index, and VIEW_MODELS pairs every listed
 * class with its index. The companion's static functions take a component explicitly and assemble
 * repositories, use cases and data sources from the bundle's providers and this component's
 * modules, most of them wrapping fresh objects around what those providers return.
 */
package app.di

import uploads.UploadsViewModel
import threadinfo.ThreadInfoViewModel
import threadcompose.ComposeMessageViewModel
import threadattachments.ThreadAttachmentsVm
import messages.MessagesListViewModel
import subscriptions.SubscriptionsViewModel
import streamsync.StreamSyncViewModel
import staffui.StaffPagingViewModel
import splash.SplashViewModel
import shared.SharedViewModel
import settings.SettingsViewModel
import settings.ChatSettingsViewModel
import serviceclasses.ServiceClassesUseCase
import serviceclasses.ObserveSessionsCoroutine
import schedule.ScheduleViewModel
import roomssection.RoomsSection
import pagesui.PagesListViewModel
import pages.PagesViewModel
import noop.NoOpAction
import links.LinksViewModel
import insightsui.ClassInfoViewModel
import homeworkui.HomeworkViewModel
import header.HeaderViewModel
import formsui.FormsListViewModel
import viewmodel.AttachmentViewModel
import formsmenu.FormsMenuViewModel
import formscache.FormsCache
import events.EventsViewModel
import directoryui.DirectoryViewModel
import conversation.ConversationViewModel
import conversation.ConversationInfoViewModel
import classmenu.ClassSectionMenuViewModel
import classesui.ClassesListViewModel
import chat.MembersViewModel
import calendar.CalendarViewModel
import attachments.AttachmentViewerViewModel
import attachments.AttachmentUploadViewModel
import assignments.AssignmentsViewModel
import app.streams.StreamViewModel
import app.notifications.preferences.TimezoneViewModel
import app.notifications.preferences.RoomsChatEmailViewModel
import app.notifications.preferences.RoomsAnnouncementsEmailViewModel
import app.notifications.preferences.EmailAddressViewModel
import app.news.viewmodel.NewsViewModel
import app.language.viewmodel.MainViewModel
import app.dorsavio.DorsaVioViewModel
import app.chat.ui.MessagesThreadViewModel
import app.auth.LoginViewModel
import app.auth.LanguageViewModel
import app.auth.DefaultLocaleStateProvider
import app.auth.AuthViewModel
import announcements.AnnouncementsViewModel
import analytics.ChatAnalytics
import announcements.AnnouncementsContentDao
import app.chat.ui.ThreadMapper
import app.coroutine.call.NewsArticlesUseCase
import assignments.AssignmentsContentDao
import calendar.EventsLocalSource
import classesui.ClassListUseCase
import common.AttachmentMapper
import component.ComponentImplBase
import core.NewsItemDataSourceFactory
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import datasource.AttachmentsDataSourceFactory
import directorydomain.DirectoryPagesRepository
import events.StudentsUseCase
import formatting.TypeMapper
import formsdata.FormsRepository
import formsdomain.FormDetailsDelegate
import formsdomain.FormDetailsUseCase
import formsdomain.FormsListUseCase
import formsdomain.GetActiveFormsV2OnMenuUseCase
import formsection.FormsSectionHelper
import insights.ClassInfoUseCase
import insights.TeachersListUseCase
import javax.inject.Provider
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import links.LinksUseCase
import mapper.StaffMapper
import messagesdata.MessagesThreadRepository
import messaging.ThreadLookupUseCase
import newsdata.NewsApi
import pagesapi.PagesApi
import pagesremote.PagesDataSource
import schedule.ScheduleUseCase
import section.SectionRemoteSource
import sessionsapi.SessionsApi
import staffdata.StaffApiModule
import staffdata.StaffDirectoryRepository
import subscriptions.SubscriptionsProvider

/**
 * The view-model component (Hilt's ViewModelCImpl), one per view model: [getHiltViewModelMap] hands
 * HiltViewModelFactory a ServiceProvider per view model class, and the `xProvider` fields share one
 * object per component (the view-model-scoped bindings). The API modules are stateless.
 */
class ComponentImpl(
    val appComponent: ComponentBundle,
    val savedStateHandle: SavedStateHandle,
    val viewModelLifecycle: ViewModelLifecycle
) : ComponentImplBase(), ViewModelComponent, GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {

    /**
     * One instance of each module lives as long as this component. Companion accessors such as
     * primaryApiModule(impl) hand out these same instances, and directoryPagesRepository passes
     * staffApiModule into StaffApiModule's static provider.
     */
    val primaryApiModule = PrimaryApiModule()
    val secondaryApiModule = SecondaryApiModule()
    val attachmentApiModule = AttachmentApiModule()
    val teacherApiModule = TeacherApiModule()
    val eventsApiModule = EventsApiModule()
    val assignmentsApiModule = AssignmentsApiModule()
    val homeworkApiModule = HomeworkApiModule()
    val feedApiModule = FeedApiModule()
    val staffApiModule = StaffApiModule()

    /**
     * DoubleCheck builds through the ServiceProvider on the first get() and returns that same
     * object on later calls, so every user within this component shares it while another
     * ComponentImpl gets its own. These indices share one number space with VIEW_MODELS, and none
     * of the scoped indices here, 7 through 73, equals a view model's index.
     */
    val attachmentRepositoryProvider: Provider<Any> = scoped(7)
    val attachmentApiProvider: Provider<Any> = scoped(8)
    val fetchClassRewardsUseCaseProvider: Provider<Any> = scoped(10)
    val teacherRepositoryProvider: Provider<Any> = scoped(11)
    val teacherDataSourceProvider: Provider<Any> = scoped(12)
    val fetchStudentNotesUseCaseProvider: Provider<Any> = scoped(13)
    val fetchStudentOverviewUseCaseProvider: Provider<Any> = scoped(14)
    val sendNoteAsMessageUseCaseProvider: Provider<Any> = scoped(15)
    val insightsRepositoryProvider: Provider<Any> = scoped(17)
    val badgeCountRepositoryProvider: Provider<Any> = scoped(19)
    val homeworkRepositoryProvider: Provider<Any> = scoped(34)
    val homeworkApiProvider: Provider<Any> = scoped(35)
    val staffRepositoryProvider: Provider<Any> = scoped(52)
    val headerImageRepositoryProvider: Provider<Any> = scoped(58)
    val fileStorageProvider: Provider<Any> = scoped(61)
    val staffDataSourceFactoryProvider: Provider<Any> = scoped(66)
    val streamsDataSourceFactoryProvider: Provider<Any> = scoped(68)
    val consentRepositoryProvider: Provider<Any> = scoped(72)
    val consentApiProvider: Provider<Any> = scoped(73)

    /**
     * Index 7, for example, becomes DoubleCheck.provider(ServiceProvider(appComponent, this, 7,
     * 1)). The trailing 1 is passed unchanged to every ServiceProvider in this class, scoped or
     * not.
     */
    private fun scoped(index: Int): Provider<Any> = DoubleCheck.provider(ServiceProvider(appComponent, this, index, 1))

    /**
     * Not scoped: each call creates a new FormsApi service from the bundle's API Retrofit and a
     * new FormsRepository around it. As a result, formsListUseCase, formDetailsUseCase,
     * formDetailsDelegate and calendarFormsSectionHelper each receive a separate repository.
     */
    fun formsRepository(): FormsRepository =
        FormsRepository(appComponent.apiRetrofitProvider.get().create(formsdata.FormsApi::class.java))

    /**
     * Returns a new StaffDirectoryRepository behind the DirectoryPagesRepository type on every
     * call. Its staff service comes from StaffApiModule's static provider, given this component's
     * module and the API Retrofit.
     */
    fun directoryPagesRepository(): DirectoryPagesRepository =
        StaffDirectoryRepository(StaffApiModule.provideStaffApi(staffApiModule, appComponent.apiRetrofitProvider.get()))

    /**
     * Creates SessionsApi on retrofitProvider, not the apiRetrofitProvider the other services here
     * use. checkNotNullFromProvides throws a NullPointerException rather than pass a null service
     * on.
     */
    fun sessionsStudentsUseCase(): SessionsApi =
        Preconditions.checkNotNullFromProvides(appComponent.retrofitProvider.get().create(SessionsApi::class.java))

    /**
     * Builds a new map on each call, in VIEW_MODELS' insertion order. Its providers are bare
     * ServiceProviders, not wrapped in DoubleCheck like the scoped fields, so this code keeps no
     * instance between get() calls. For example, ConversationViewModel maps to
     * ServiceProvider(appComponent, this, 24, 1).
     */
    override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> =
        VIEW_MODELS.mapValues { (_, index) -> ServiceProvider(appComponent, this, index, 1) as Provider<ViewModel> }

    /**
     * Empty, so this component offers no assisted view model factories.
     */
    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()

    /** Builds the component for one view model (Hilt's ViewModelCBuilder). */
    class Builder(private val appComponent: ComponentBundle) : ViewModelComponentBuilder {
        // Both stay null until their setters run, and build rejects either one that is still
        // unset.
        private var savedStateHandle: SavedStateHandle? = null
        private var viewModelLifecycle: ViewModelLifecycle? = null

        override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder {
            // Preconditions.checkNotNull throws a NullPointerException for a null handle at the
            // setter call, before build is reached.
            savedStateHandle = Preconditions.checkNotNull(handle)
            return this
        }

        override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle): ViewModelComponentBuilder {
            this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle)
            return this
        }

        // Setter order doesn't matter, but both setters must run first. A missing value throws
        // IllegalStateException naming the class, e.g. "androidx.lifecycle.SavedStateHandle must
        // be set". Calling build twice yields two components sharing the same handle and
        // lifecycle.
        override fun build(): ViewModelComponent {
            val handle = checkNotNull(savedStateHandle) { "${SavedStateHandle::class.java.canonicalName} must be set" }
            val lifecycle = checkNotNull(viewModelLifecycle) { "${ViewModelLifecycle::class.java.canonicalName} must be set" }
            return ComponentImpl(appComponent, handle, lifecycle)
        }
    }

    /**
     * The static functions read only the members of the impl passed in, so their results are wired
     * to that component's bundle and modules.
     */
    companion object {
        /** Each @HiltViewModel class and the ServiceProvider index that builds it. */
        val VIEW_MODELS: Map<Class<out ViewModel>, Int> = linkedMapOf(
            entry(StreamSyncViewModel::class.java, 0),
            entry(RoomsAnnouncementsEmailViewModel::class.java, 1),
            entry(AnnouncementsViewModel::class.java, 2),
            entry(AttachmentViewerViewModel::class.java, 5),
            entry(AttachmentUploadViewModel::class.java, 6),
            entry(DorsaVioViewModel::class.java, 9),
            entry(ClassInfoViewModel::class.java, 16),
            entry(SubscriptionsViewModel::class.java, 18),
            entry(EventsViewModel::class.java, 20),
            entry(EmailAddressViewModel::class.java, 21),
            entry(CalendarViewModel::class.java, 22),
            entry(ConversationViewModel::class.java, 24),
            entry(ConversationInfoViewModel::class.java, 25),
            entry(FormsListViewModel::class.java, 27),
            entry(FormsCache::class.java, 28),
            entry(AssignmentsViewModel::class.java, 29),
            entry(AttachmentViewModel::class.java, 31),
            entry(LinksViewModel::class.java, 32),
            entry(HomeworkViewModel::class.java, 33),
            entry(PagesViewModel::class.java, 36),
            entry(NoOpAction::class.java, 38),
            entry(LanguageViewModel::class.java, 39),
            entry(ClassesListViewModel::class.java, 40),
            entry(LoginViewModel::class.java, 41),
            entry(MainViewModel::class.java, 42),
            entry(MembersViewModel::class.java, 43),
            entry(RoomsChatEmailViewModel::class.java, 44),
            entry(ThreadAttachmentsVm::class.java, 45),
            entry(ThreadInfoViewModel::class.java, 46),
            entry(MessagesListViewModel::class.java, 47),
            entry(MessagesThreadViewModel::class.java, 48),
            entry(NewsViewModel::class.java, 49),
            entry(StaffPagingViewModel::class.java, 51),
            entry(ScheduleViewModel::class.java, 53),
            entry(ChatSettingsViewModel::class.java, 54),
            entry(PagesListViewModel::class.java, 55),
            entry(RoomsSection::class.java, 56),
            entry(HeaderViewModel::class.java, 57),
            entry(ClassSectionMenuViewModel::class.java, 59),
            entry(UploadsViewModel::class.java, 60),
            entry(FormsMenuViewModel::class.java, 62),
            entry(SettingsViewModel::class.java, 63),
            entry(SharedViewModel::class.java, 64),
            entry(DirectoryViewModel::class.java, 65),
            entry(StreamViewModel::class.java, 67),
            entry(ObserveSessionsCoroutine::class.java, 69),
            entry(ServiceClassesUseCase::class.java, 71),
            entry(AuthViewModel::class.java, 74),
            entry(ComposeMessageViewModel::class.java, 75),
            entry(TimezoneViewModel::class.java, 76),
            entry(DefaultLocaleStateProvider::class.java, 77),
            entry(SplashViewModel::class.java, 78),
            entry(notificationcenter.NotificationCenterViewModel::class.java, 79),
            entry(shared.NotificationCenterSharedViewModel::class.java, 80),
            entry(classwork.ClassworkViewModel::class.java, 91),
            entry(com.branelor.rooms.streams.ui.announcements.AnnouncementDetailViewModel::class.java, 93),
            entry(schools.SchoolsMenuViewModel::class.java, 97),
            entry(renrorix.RenroRixViewModel::class.java, 104),
            entry(app.chat.ui.ReportMessageViewModel::class.java, 131),
            entry(app.notifications.preferences.SettingsViewModel::class.java, 81)
        )

        /**
         * Builds the pairs for linkedMapOf, which keeps the listed order; a repeated class would
         * keep its last index, since later pairs overwrite earlier keys. Lookup is by class, so
         * the out-of-order index 81 at the end affects only iteration order.
         */
        private fun entry(viewModel: Class<out ViewModel>, index: Int): Pair<Class<out ViewModel>, Int> = viewModel to index

        /** The view model classes HiltViewModelFactory may create (Hilt's ViewModel keys). */
        val VIEW_MODEL_KEYS: Map<Class<*>, Boolean> get() = VIEW_MODELS.mapValues { true }

        /**
         * Returns the module stored in impl, not a new one, so callers and the component share it;
         * secondaryApiModule does the same.
         */
        @JvmStatic
        fun primaryApiModule(impl: ComponentImpl): PrimaryApiModule = impl.primaryApiModule

        @JvmStatic
        fun secondaryApiModule(impl: ComponentImpl): SecondaryApiModule = impl.secondaryApiModule

        /**
         * Wraps the bundle's analytics object in a new ChatAnalytics on each call, with the second
         * argument 0 passed as given.
         */
        @JvmStatic
        fun chatAnalytics(impl: ComponentImpl): ChatAnalytics = ChatAnalytics(impl.appComponent.analyticsProvider.get(), 0)

        /**
         * clientInfo and insightsClassesUseCase read the same classesRepositoryProvider, so both
         * use cases wrap whatever repository that provider returns.
         */
        @JvmStatic
        fun clientInfo(impl: ComponentImpl): ClassInfoUseCase =
            ClassInfoUseCase(impl.appComponent.classesRepositoryProvider.get())

        @JvmStatic
        fun insightsClassesUseCase(impl: ComponentImpl): TeachersListUseCase =
            TeachersListUseCase(impl.appComponent.classesRepositoryProvider.get())

        /**
         * conversationDelegate and conversationRepository have identical bodies: each returns
         * messagesThreadRepositoryProvider.get() directly. threadFormsSectionHelper hands that
         * same provider's result to AttachmentsDataSourceFactory.
         */
        @JvmStatic
        fun conversationDelegate(impl: ComponentImpl): MessagesThreadRepository =
            impl.appComponent.messagesThreadRepositoryProvider.get()

        @JvmStatic
        fun conversationRepository(impl: ComponentImpl): MessagesThreadRepository =
            impl.appComponent.messagesThreadRepositoryProvider.get()

        /**
         * Ignores impl and returns a new ThreadMapper on each call.
         */
        @JvmStatic
        fun conversationMapper(impl: ComponentImpl): ThreadMapper = ThreadMapper()

        /**
         * Takes its lookup from the bundle's threadLookup() function rather than a provider field,
         * and passes 0 as given.
         */
        @JvmStatic
        fun threadLookup(impl: ComponentImpl): ThreadLookupUseCase =
            ThreadLookupUseCase(impl.appComponent.threadLookup(), 0)

        @JvmStatic
        fun threadFormsSectionHelper(impl: ComponentImpl): AttachmentsDataSourceFactory =
            AttachmentsDataSourceFactory(impl.appComponent.messagesThreadRepositoryProvider.get())

        @JvmStatic
        fun formsListUseCase(impl: ComponentImpl): FormsListUseCase = FormsListUseCase(impl.formsRepository())

        @JvmStatic
        fun formDetailsUseCase(impl: ComponentImpl): FormDetailsUseCase = FormDetailsUseCase(impl.formsRepository())

        @JvmStatic
        fun formDetailsDelegate(impl: ComponentImpl): FormDetailsDelegate = FormDetailsDelegate(impl.formsRepository())

        /** Filled through its fields, as index 62 fills the forms menu's helper. */
        @JvmStatic
        fun calendarFormsSectionHelper(impl: ComponentImpl): FormsSectionHelper {
            // Fills the helper by assignment after construction, so its three fields must be
            // assignable; each is set once before the helper is returned.
            val singleton = impl.appComponent
            val helper = FormsSectionHelper()
            helper.getCurrentSchoolUseCase = singleton.getCurrentSchoolUseCase()
            // getCurrentSchoolUseCase() is called twice, once for the helper and once for the
            // nested use case, so whether both get one object depends on the bundle. The nested
            // use case also gets its own repository from formsRepository().
            helper.getActiveFormsV2OnMenuUseCase = GetActiveFormsV2OnMenuUseCase(
                singleton.getCurrentSchoolUseCase(),
                impl.formsRepository(),
                singleton.getCurrentLocaleUseCase()
            )
            // A new StaffMapper per helper.
            helper.sectionUIDataMapper = StaffMapper()
            return helper
        }

        @JvmStatic
        fun newsUseCase(impl: ComponentImpl): NewsItemDataSourceFactory {
            // Creates the news service on each call. checkNotNullFromProvides throws a
            // NullPointerException on null before NewsArticlesUseCase and
            // NewsItemDataSourceFactory wrap it.
            val newsApi = impl.appComponent.apiRetrofitProvider.get().create(NewsApi::class.java)
            return NewsItemDataSourceFactory(NewsArticlesUseCase(Preconditions.checkNotNullFromProvides(newsApi)))
        }

        @JvmStatic
        fun pagesRemoteSource(impl: ComponentImpl): PagesDataSource {
            val pagesApi = impl.appComponent.apiRetrofitProvider.get().create(PagesApi::class.java)
            // Same guard as the news service; TypeMapper receives 25 as given.
            return PagesDataSource(Preconditions.checkNotNullFromProvides(pagesApi), TypeMapper(25))
        }

        /**
         * Ignores impl; the AttachmentMapper and the 1 are supplied directly here.
         */
        @JvmStatic
        fun subscriptionsProvider(impl: ComponentImpl): SubscriptionsProvider = SubscriptionsProvider(AttachmentMapper(), 1)

        /**
         * Returns a new anonymous object on each call that overrides nothing, which compiles only
         * if the interface has no abstract members. The functions from here through
         * studentsUseCase follow the same form.
         */
        @JvmStatic
        fun sectionRemoteSource(impl: ComponentImpl): SectionRemoteSource = object : SectionRemoteSource {}

        @JvmStatic
        fun announcementsContentDao(impl: ComponentImpl): AnnouncementsContentDao = object : AnnouncementsContentDao {}

        @JvmStatic
        fun assignmentsContentDao(impl: ComponentImpl): AssignmentsContentDao = object : AssignmentsContentDao {}

        @JvmStatic
        fun eventsLocalSource(impl: ComponentImpl): EventsLocalSource = object : EventsLocalSource {}

        @JvmStatic
        fun classListUseCase(impl: ComponentImpl): ClassListUseCase = object : ClassListUseCase {}

        @JvmStatic
        fun linksUseCase(impl: ComponentImpl): LinksUseCase = object : LinksUseCase {}

        @JvmStatic
        fun scheduleUseCase(impl: ComponentImpl): ScheduleUseCase = object : ScheduleUseCase {}

        /**
         * Like the other anonymous providers above, it ignores impl and builds a new object per
         * call.
         */
        @JvmStatic
        fun studentsUseCase(impl: ComponentImpl): StudentsUseCase = object : StudentsUseCase {}
    }
}
