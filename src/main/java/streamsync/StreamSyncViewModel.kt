package streamsync

import analytics.ChatAnalytics
import androidx.lifecycle.ViewModel
import androidx.work.WorkManager
import app.classes.remote.ClassesRepository
import common.DispatchersProvider
import connectivity.ConnectivityChecker
import locale.GetCurrentLocaleUseCase
import locale.GetDefaultLocaleUseCase
import subscriptions.SubscriptionsProvider
import usecases.TranslatePostUseCase

/**
 * Keeps the class stream in sync in the background.
 */
class StreamSyncViewModel(
    private val connectivityChecker: ConnectivityChecker,
    private val dispatchers: DispatchersProvider,
    private val subscriptionsProvider: SubscriptionsProvider,
    private val ioDispatchers: DispatchersProvider,
    private val workManager: WorkManager,
    private val translatePostUseCase: TranslatePostUseCase,
    private val getCurrentLocale: GetCurrentLocaleUseCase,
    private val getDefaultLocaleUseCase: GetDefaultLocaleUseCase,
    private val chatAnalytics: ChatAnalytics,
    private val classesRepository: ClassesRepository
) : ViewModel()
