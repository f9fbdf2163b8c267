/*
 * Wires the app-wide object graph. retrofit() builds two Retrofit instances, one for the auth
 * server and one for the API server, each with an interceptor that attaches AuthRepository's
 * jwtToken. The API-side repositories create their services from the API instance. Providers reach
 * each other only inside their lambdas, so every object is created on its first get(), after
 * construction, in whatever order callers ask. Activity-retained components and the companion's
 * static accessors are the ways in, and threadLookup() and the chat use cases all share one
 * messages repository.
 */
package app.di

import account.GetSubscriptionsUseCase
import analytics.Analytics
import app.chat.ui.CreateChatThreadUseCase
import app.chat.ui.ResendMessageUseCase
import app.chat.ui.SendMessageUseCase
import app.chat.ui.SetTranslateBannerDismissedUseCase
import app.classes.remote.ClassesApi
import com.branelor.media.settings.provider.repository.SettingsRepository
import com.branelor.media.settings.provider.repository.remote.retrofit.SettingsApi
import app.classes.remote.ClassesRepository
import app.data.sync.SyncedItemsStore
import app.data.remote.RemoteSourceImpl
import app.data.sync.SyncRepository
import app.data.remote.SyncApi
import app.notifications.preferences.ConstantHolder
import appdata.AppRepository
import auth.AuthApi
import auth.AuthRepository
import authdelegate.AuthRepositoryDelegate
import badges.BadgesNotifier
import com.branelor.app.R
import common.AttachmentMapper
import connectivity.ConnectivityChecker
import counter.CounterSource
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import flags.FlagManager
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import locale.AppLocale
import locale.GetCurrentLocaleUseCase
import mapper.StaffMapper
import messagesdata.MessagesThreadRepository
import messagesdata.ChatApi
import messagesdata.MessagesThreadRepositoryImpl
import chatdao.ChatDatabase
import androidx.room.Room
import notificationgroups.NotificationGroupsUseCase
import notifications.CreateNotificationDeviceUseCase
import notifications.GroupSubscriptionUseCase
import notifications.NotificationsRepository
import okhttp3.OkHttpClient
import organization.GetCurrentSchoolUseCase
import pagesrepo.PagesRepository
import preferences.PreferenceStore
import push.MimeTypeHelper
import push.PushManager
import reports.ReportRepository
import request.ClientInfoUseCase
import request.AppLocalesRequestHandler
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import rooms.GetRoomsUserUseCase
import section.SectionSettingsUseCase
import stream.StreamsApi
import streamfilters.StreamPagesRepository
import translation.TranslationRepository
import uploads.PendingItemRepository
import usecase.GetCurrentSectionUseCase
import usecase.GetCurrentSectionUseCaseImpl
import usecase.GetDefaultSchoolIdUseCase
import usecase.PreferenceDataSource
import usecase.PreferenceSource
import usecase.SetCurrentSchoolUseCase
import usecases.LoadDnsUrlsUseCase
import wards.GetCurrentWardUseCase
import wards.GetGuardianWardsListUseCase
import wards.SetCurrentWardUseCase

/**
 * The singleton component (Hilt's SingletonCImpl), built once per process by the Application's
 * component supplier. The `xProvider` fields hand out one shared object each (DoubleCheck); the
 * methods build a new object per call. The stateless modules are held as the supplier passes them.
 */
class ComponentBundle(
    val binder: AttachmentMapper,
    val applicationContextModule: ApplicationContextModule,
    val inviteTracker: MimeTypeHelper,
    val urlFetcher: AttachmentMapper,
    val attachmentBridge: AttachmentMapper,
    val friendLink: AttachmentMapper,
    val tokenStore: AttachmentMapper,
    val blockFetcher: AttachmentMapper,
    val carouselLink: AttachmentMapper,
    val flagHolder: MimeTypeHelper,
    val constantHolder: ConstantHolder,
    val vauRepository: StaffMapper,
    val accountBridge: AttachmentMapper,
    val swipeExecutor: MimeTypeHelper,
    val constantHolder2: ConstantHolder,
    val videoConfig: StaffMapper,
    val eligibilityStore: StaffMapper,
    val sessionHolder: MimeTypeHelper,
    val constantHolder3: ConstantHolder,
    val dismissTracker: CounterSource,
    val mmaStatsStore: AttachmentMapper,
    val repository: ConstantHolder
) : GeneratedComponent,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint {

    /**
     * Read on each use: the application context comes from the module's provider factory every
     * time rather than being stored.
     */
    private val context get() = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule)

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others; nothing here
     * cancels this scope, so it lives as long as the component.
     */
    val applicationScopeProvider: Provider<CoroutineScope> =
        DoubleCheck.provider(Provider { CoroutineScope(SupervisorJob() + Dispatchers.Default) })

    val dispatcherProvider: Provider<CoroutineDispatcher> = DoubleCheck.provider(Provider { Dispatchers.IO })

    /**
     * Mode 0 is MODE_PRIVATE. The file name packageName_preferences is the one the platform's
     * default shared preferences use, so both read the same store.
     */
    val preferenceStoreProvider: Provider<PreferenceStore> = DoubleCheck.provider(Provider {
        PreferenceStore(context.getSharedPreferences(context.packageName + "_preferences", 0))
    })

    /** The auth server's Retrofit: base URL `auth_base_url`, overridden by `branelor.authBaseUrl`. */
    val retrofitProvider: Provider<Retrofit> =
        DoubleCheck.provider(Provider { retrofit("branelor.authBaseUrl", R.string.auth_base_url) })

    /** The API server's Retrofit: base URL `api_base_url`, overridden by `branelor.apiBaseUrl`. */
    val apiRetrofitProvider: Provider<Retrofit> =
        DoubleCheck.provider(Provider { retrofit("branelor.apiBaseUrl", R.string.api_base_url) })

    /**
     * The token interceptor in retrofit() reads this provider only when a request runs and never
     * while the Retrofit is built. That lets AuthRepository depend on the auth Retrofit without
     * the two providers building each other in a loop.
     */
    val authRepositoryProvider: Provider<AuthRepository> = DoubleCheck.provider(Provider {
        AuthRepository(authApi(), preferenceStoreProvider.get(), applicationScopeProvider.get())
    })

    val authRepositoryDelegateProvider: Provider<AuthRepositoryDelegate> =
        DoubleCheck.provider(Provider { AuthRepositoryDelegate(authApi()) })

    /**
     * checkNotNullFromProvides throws NullPointerException if create() returned null, so such a
     * failure shows up when the repository is first requested.
     */
    val classesRepositoryProvider: Provider<ClassesRepository> = DoubleCheck.provider(Provider {
        ClassesRepository(
            Preconditions.checkNotNullFromProvides(apiRetrofitProvider.get().create(ClassesApi::class.java)),
            applicationScopeProvider.get()
        )
    })

    val analyticsProvider: Provider<Analytics> = DoubleCheck.provider(Provider { Analytics() })

    val badgesNotifierProvider: Provider<BadgesNotifier> = DoubleCheck.provider(Provider { BadgesNotifier() })

    val pushManagerProvider: Provider<PushManager> = DoubleCheck.provider(Provider { PushManager() })

    /**
     * Gets its own GetRoomsUserUseCase, since getRoomsUserUseCase() builds a new one on each call.
     */
    val appRepositoryProvider: Provider<AppRepository> =
        DoubleCheck.provider(Provider { AppRepository(getRoomsUserUseCase()) })

    /** The app mode the sign-in accepts (integer `app_mode`); sessions of another mode are refused. */
    val configValueProvider: Provider<Int> =
        DoubleCheck.provider(Provider { context.resources.getInteger(R.integer.app_mode) })

    /**
     * Ward selection reads the shared preference store and a guardian wards use case built fresh
     * when this provider first runs.
     */
    val currentWardUseCaseProvider: Provider<GetCurrentWardUseCase> = DoubleCheck.provider(Provider {
        GetCurrentWardUseCase(getGuardianWardsListUseCase(), preferenceStoreProvider.get())
    })

    val currentSectionUseCaseProvider: Provider<GetCurrentSectionUseCase> =
        DoubleCheck.provider(Provider { GetCurrentSectionUseCaseImpl() })

    /**
     * Built once, so the app holds a single open database named chat.db; the message repository
     * below reads its DAO from this same instance.
     */
    val chatDatabaseProvider: Provider<ChatDatabase> =
        DoubleCheck.provider(Provider { Room.databaseBuilder(context, ChatDatabase::class.java, "chat.db").build() })

    /**
     * Shared by threadLookup() and the chat use cases in the companion, so sending, resending and
     * thread creation all go through one repository.
     */
    val messagesThreadRepositoryProvider: Provider<MessagesThreadRepository> = DoubleCheck.provider(Provider {
        MessagesThreadRepositoryImpl(
            Preconditions.checkNotNullFromProvides(apiRetrofitProvider.get().create(ChatApi::class.java)),
            chatDatabaseProvider.get().messagesDao(), applicationScopeProvider.get(), getRoomsUserUseCase()
        )
    })

    val notificationsRepositoryProvider: Provider<NotificationsRepository> =
        DoubleCheck.provider(Provider { NotificationsRepository() })

    /**
     * Settings depends on the shared preference store, notifications repository and push manager;
     * the notification-group, subscription, device and school use cases below bind to this one
     * instance.
     */
    val settingsRepositoryProvider: Provider<SettingsRepository> = DoubleCheck.provider(Provider {
        SettingsRepository(apiRetrofitProvider.get().create(SettingsApi::class.java), preferenceStoreProvider.get(),
            notificationsRepositoryProvider.get(), pushManagerProvider.get())
    })

    val reportRepositoryProvider: Provider<ReportRepository> = DoubleCheck.provider(Provider { ReportRepository() })

    /**
     * SyncedItemsStore keeps items in an in-memory map, so what this repository saves lasts only
     * as long as this singleton.
     */
    val syncRepositoryProvider: Provider<SyncRepository> =
        DoubleCheck.provider(Provider { SyncRepository(RemoteSourceImpl(apiRetrofitProvider.get().create(SyncApi::class.java)), SyncedItemsStore()) })

    val translationRepositoryProvider: Provider<TranslationRepository> =
        DoubleCheck.provider(Provider { TranslationRepository() })

    /**
     * Hands out the settings repository itself as the SetCurrentSchoolUseCase, so
     * coachViewCounter() and getCurrentSchoolUseCase() work on the shared settings object.
     */
    private val setCurrentSchoolUseCaseProvider: Provider<SetCurrentSchoolUseCase> =
        DoubleCheck.provider(Provider { settingsRepositoryProvider.get() })

    /**
     * A JVM system property of the given name sets the base URL when present, otherwise the string
     * resource does. Each call builds its own OkHttpClient, so the auth and API Retrofits do not
     * share a connection pool.
     */
    private fun retrofit(property: String, baseUrl: Int): Retrofit = Retrofit.Builder()
        .baseUrl(System.getProperty(property) ?: context.getString(baseUrl))
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            val token = authRepositoryProvider.get().jwtToken
            // With no token, for example before sign-in, the request goes out unchanged. Otherwise
            // it gets an Authorization: Bearer header with the token, on auth-server calls as well
            // as API calls.
            val request = if (token == null) chain.request()
            else chain.request().newBuilder().header("Authorization", "Bearer $token").build()
            chain.proceed(request)
        }.build())
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    /**
     * Each call makes a new service object, but all of them come from the single auth Retrofit, so
     * they share its client and interceptor.
     */
    private fun authApi(): AuthApi =
        Preconditions.checkNotNullFromProvides(retrofitProvider.get().create(AuthApi::class.java))

    fun getRoomsUserUseCase(): GetRoomsUserUseCase = GetRoomsUserUseCase(authApi())

    fun getGuardianWardsListUseCase(): GetGuardianWardsListUseCase = GetGuardianWardsListUseCase(authApi())

    /** The locale the user picked: the one of the signed-in session. */
    fun getCurrentLocaleUseCase(): GetCurrentLocaleUseCase = GetCurrentLocaleUseCase {
        // Read when the use case runs, not when it is built, so it follows the session's current
        // locale; toLanguageTag gives a BCP 47 tag such as en-US.
        AppLocale(authRepositoryProvider.get().authState.value.locale.toLanguageTag())
    }

    fun coachViewCounter(): SetCurrentSchoolUseCase = setCurrentSchoolUseCaseProvider.get()

    fun getCurrentSchoolUseCase(): GetCurrentSchoolUseCase = GetCurrentSchoolUseCase(coachViewCounter())

    fun connectivityMonitor(): StreamsApi =
        Preconditions.checkNotNullFromProvides(apiRetrofitProvider.get().create(StreamsApi::class.java))

    /**
     * Built anew on each call with the locales read from the supported_locales array.
     */
    fun clientInfo(): ClientInfoUseCase =
        ClientInfoUseCase(AppLocalesRequestHandler(context.resources.getStringArray(R.array.supported_locales)))

    /**
     * An anonymous subclass whose invoke() looks up the settings repository on each call and
     * returns its groups().
     */
    fun fileHelper(): NotificationGroupsUseCase = object : NotificationGroupsUseCase() {
        override fun invoke() = settingsRepositoryProvider.get().groups()
    }

    /**
     * The bound reference fixes the settings repository when the use case is built; because it is
     * a singleton, that is the same instance later callers get.
     */
    fun deepLinkParser(): GroupSubscriptionUseCase = GroupSubscriptionUseCase(settingsRepositoryProvider.get()::subscribe)

    fun authUriBuilder(): CreateNotificationDeviceUseCase = CreateNotificationDeviceUseCase(settingsRepositoryProvider.get()::createDevice)

    fun itemRepository(): GetDefaultSchoolIdUseCase = GetDefaultSchoolIdUseCase(settingsRepositoryProvider.get()::defaultSchoolId)

    fun preferenceDataSource(): PreferenceDataSource = PreferenceDataSource(settingsRepositoryProvider.get()::loadSchools)

    fun pagesRepository(): PagesRepository = PagesRepository(ConstantHolder(13))

    fun pendingItemRepository(): PendingItemRepository = PendingItemRepository()

    /**
     * An empty object: every member comes from the interface's defaults.
     */
    fun streamPagesRepository(): StreamPagesRepository = object : StreamPagesRepository {}

    fun threadLookup(): MessagesThreadRepository = messagesThreadRepositoryProvider.get()

    /**
     * Each activity-retained component is built over this bundle, which is how activity and
     * fragment components reach the singletons.
     */
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder = ActivityRetainedCImpl.Builder(this)

    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()

    /**
     * Static accessors for generated factories. The ...ProviderOf methods return the shared
     * providers themselves, and the others build a new object per call. The three chat use cases
     * all wrap the one messages thread repository.
     */
    companion object {
        @JvmStatic
        fun apiRetrofitProviderOf(component: ComponentBundle): Provider<Retrofit> = component.apiRetrofitProvider

        @JvmStatic
        fun authRepositoryProviderOf(component: ComponentBundle): Provider<AuthRepository> =
            component.authRepositoryProvider

        @JvmStatic
        fun classesRepositoryProviderOf(component: ComponentBundle): Provider<ClassesRepository> =
            component.classesRepositoryProvider

        @JvmStatic
        fun currentSectionUseCaseProviderOf(component: ComponentBundle): Provider<GetCurrentSectionUseCase> =
            component.currentSectionUseCaseProvider

        @JvmStatic
        fun classesUseCase(component: ComponentBundle): CreateChatThreadUseCase =
            CreateChatThreadUseCase(component.messagesThreadRepositoryProvider.get())

        @JvmStatic
        fun studentsUseCase(component: ComponentBundle): SendMessageUseCase =
            SendMessageUseCase(component.messagesThreadRepositoryProvider.get())

        @JvmStatic
        fun connectionStatusUseCase(component: ComponentBundle): ResendMessageUseCase =
            ResendMessageUseCase(component.messagesThreadRepositoryProvider.get())

        // An empty ConnectivityChecker, new per call, relying on the interface's default members.
        @JvmStatic
        fun connectivityChecker(component: ComponentBundle): ConnectivityChecker = object : ConnectivityChecker {}

        @JvmStatic
        fun currentLocaleUseCase(component: ComponentBundle): GetCurrentLocaleUseCase =
            component.getCurrentLocaleUseCase()

        @JvmStatic
        fun currentSchoolUseCase(component: ComponentBundle): GetCurrentSchoolUseCase = component.getCurrentSchoolUseCase()

        @JvmStatic
        fun flagManager(component: ComponentBundle): FlagManager = FlagManager()

        // Pairs a new AuthApi with the shared preference store.
        @JvmStatic
        fun loadDnsUrlsUseCase(component: ComponentBundle): LoadDnsUrlsUseCase =
            LoadDnsUrlsUseCase(component.authApi(), component.preferenceStoreProvider.get())

        // The lambda fetches the settings repository each time it runs, unlike
        // preferenceDataSource(), which binds it when built.
        @JvmStatic
        fun sectionMigrationsUseCase(component: ComponentBundle): PreferenceSource =
            PreferenceSource { component.settingsRepositoryProvider.get().loadSchools() }

        @JvmStatic
        fun sectionSettingsUseCase(component: ComponentBundle): SectionSettingsUseCase = SectionSettingsUseCase()

        @JvmStatic
        fun setTranslateBannerDismissedUseCase(component: ComponentBundle): SetTranslateBannerDismissedUseCase =
            SetTranslateBannerDismissedUseCase()

        // Like the other auth-server callers, gets a fresh AuthApi over the auth Retrofit.
        @JvmStatic
        fun subscriptionsUseCase(component: ComponentBundle): GetSubscriptionsUseCase = GetSubscriptionsUseCase(component.authApi())

        // Shares the singleton preference store that GetCurrentWardUseCase also reads.
        @JvmStatic
        fun wardsUseCase(component: ComponentBundle): SetCurrentWardUseCase =
            SetCurrentWardUseCase(component.preferenceStoreProvider.get())
    }
}
