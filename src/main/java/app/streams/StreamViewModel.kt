package app.streams

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.work.WorkManager
import announcements.AnnouncementDetailState
import announcements.PendingPost
import app.classes.remote.ClassesRepository
import appdata.AppRepository
import auth.AuthRepository
import badges.BadgesNotifier
import common.BaseViewModel2
import locale.GetCurrentLocaleUseCase
import locale.GetDefaultLocaleUseCase
import posts.PostFilter
import rooms.GetRoomsUserUseCase
import streamsdata.StreamsDataSourceFactory
import usecases.TranslatePostUseCase
import wards.GetCurrentWardUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class StreamViewModel(
    authRepository: AuthRepository,
    private val streamsDataSourceFactory: StreamsDataSourceFactory,
    internal val classesRepository: ClassesRepository,
    private val badgesNotifier: BadgesNotifier,
    private val appRepository: AppRepository,
    internal val workManager: WorkManager,
    private val getSubscriptionsUseCase: account.GetSubscriptionsUseCase,
    internal val translatePostUseCase: TranslatePostUseCase,
    getCurrentWardUseCase: GetCurrentWardUseCase,
    getRoomsUser: GetRoomsUserUseCase,
    getCurrentLocale: GetCurrentLocaleUseCase,
    getDefaultLocaleUseCase: GetDefaultLocaleUseCase,
    val savedStateHandle: SavedStateHandle
) : BaseViewModel2() {
    var pageIndex = 0
    val roomsFlow = appRepository.roomsFlow
    internal val postChannel = MutableSharedFlow<PostEvent>()
    val postEvents = postChannel.asSharedFlow()

    /**
     * Pages hold 20 items and prefetch a full page ahead; the first load asks for 50 items.
     */
    val pagingData = Pager(
        config = PagingConfig(
            pageSize = 20,
            prefetchDistance = 20,
            initialLoadSize = 50
        ),
        pagingSourceFactory = { streamsDataSourceFactory.create() }
    ).flow.cachedIn(viewModelScope)
    private val mutableState = MediatorLiveData<Any?>()
    val state: MediatorLiveData<Any?> = mutableState
    internal val pendingStreams = HashSet<PendingEntry>()
    internal val sentIds = HashSet<String>()
    val translationState =
        TranslationFlow(TranslateLocaleAction(getCurrentLocale, getDefaultLocaleUseCase))
    var announcementId: String? = savedStateHandle["announcementId"]

    private val isRefreshing = MutableStateFlow(false)
    val refreshing = isRefreshing

    private val tabIndex = MutableLiveData(0)
    val filters = arrayOf(
        PostFilter.ALL_POSTS,
        PostFilter.ANNOUNCEMENTS,
        PostFilter.CLASSWORK
    )
    /**
     * pageIndex starts at 0, so the initial filter is ALL_POSTS.
     */
    private val selectedFilter = MutableLiveData(filters[pageIndex])
    val filterState = selectedFilter
    val badges = classesRepository.classes.map { relativeState ->
        BadgeCount(
            relativeState.classId,
            relativeState.classes.firstOrNull { it.id == relativeState.classId }?.unreadCount ?: 0,
        )
    }.asLiveData()
    // The list the empty view follows: the classes shown.
    val sessions = classesRepository.classes.map { it.classes }.asLiveData()
    val currentUser = authRepository.authState
    // A class change or a refresh of the classes resets the stream.
    val classesFlow = classesRepository.classes.distinctUntilChanged { a, b -> a.classId == b.classId && a.isRefreshing == b.isRefreshing }
    internal var click: (String) -> Unit = {}

    init {
        reportStreamView()
        reset()
        // Each badge event overwrites announcementId, replacing the value restored from
        // savedStateHandle.
        state.addSource(badgesNotifier.events.asLiveData()) { event ->
            announcementId = event.announcementId
        }
        // The pill shows the selected class's new posts.
        state.addSource(badges) { state.value = it }
        // Launched from init, so collection lasts as long as viewModelScope.
        viewModelScope.launch { observeStream() }
    }

    fun setClick(click: (String) -> Unit) {
        this.click = click
    }

    /** Reloads the classes (and with them the new-post counts) and the posts. */
    fun refreshStreams() {
        classesRepository.refresh()
    }

    fun onRefresh() = refreshStreams()

    fun translate(post: PendingPost) {
        viewModelScope.launch { translatePost(post) }
    }

    fun selectTab(index: Int) {
        pageIndex = index
        selectedFilter.value = filters[index]
        reset()
    }

    fun addPendingItem(id: Int, pendingPost: PendingPost?) {
        // Only announcements are marked seen, and each post once.
        if (pendingPost !is AnnouncementDetailState || pendingPost.id() in sentIds) return
        // Entries are matched by post id rather than by equality, so a repeated post keeps the
        // first entry and ignores later ones.
        if (pendingStreams.none { it.item.id() == pendingPost.id() }) {
            pendingStreams.add(PendingEntry(id, pendingPost))
        }
    }

    fun reset() {
        // Invalidating makes the pager request a fresh paging source; pending entries are cleared
        // because they belong to the dropped pages.
        streamsDataSourceFactory.classId = classesRepository.classes.value.classId
        streamsDataSourceFactory.listType = filters[pageIndex]
        streamsDataSourceFactory.disposable?.invalidate()
        isRefreshing.value = classesRepository.classes.value.isRefreshing
        pendingStreams.clear()
    }

    private fun reportStreamView() {
        // Reads the class state's current value once, at construction, so the view is reported for
        // that class only.
        val classId: String = classesRepository.classes.value.classId
        badgesNotifier.reportView(
            classId,
            ScreenType.STREAM.value,
            viewModelScope
        )
    }

    /**
     * Sends the posts shown to the seen sync until the view model is cleared.
     */
    private suspend fun observeStream() {
        AnnouncementSeenSync(this).run(viewModelScope)
    }
}
