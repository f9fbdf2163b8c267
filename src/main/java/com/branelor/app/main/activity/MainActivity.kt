/*
 * Hosts the main navigation graph and connects MainViewModel and SharedViewModel output to
 * navigation, the badge views, toasts and the organization switch. setupNavigation creates the
 * NavController once and then subscribes to the view models' flows and live data. Much of the
 * handling goes to helper classes that receive this activity and read its public members.
 * navigateTo is the shared routing path: standalone destinations are pushed on top, and every
 * other destination replaces the stack above the start destination. pendingDestination records the
 * last routed destination and survives recreation through the saved instance state. The activity's
 * back callback routes to the initial destination or sends the task to the background.
 */
package com.branelor.app.main.activity

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import com.branelor.app.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import badges.BadgesNotifier
import dashboard.DashboardTab
import app.badge.SchoolBadge
import app.language.viewmodel.BadgeCountSync
import app.language.viewmodel.HandleSessionResultLambda
import app.language.viewmodel.MainActivityHandler
import app.language.viewmodel.MainViewModel
import app.language.viewmodel.NavDestinationListener
import app.language.viewmodel.ObserveOnboardingLambda
import app.language.viewmodel.ObserveNavigationLambda
import app.language.viewmodel.MainActivityStartCollector
import app.language.viewmodel.MainActivityStateCollector
import app.language.viewmodel.RoomsMenuBadgeUpdater
import rooms.Selection
import app.language.viewmodel.NotificationPollCoroutine
import app.language.viewmodel.OrganizationAliasSync
import app.language.viewmodel.VisibilitySync
import app.language.viewmodel.TabType
import app.language.viewmodel.loadFeatures
import dashboard.MainViewAction
import app.language.viewmodel.RoomsUiState
import app.language.viewmodel.SettingsLoadJob
import app.language.viewmodel.ViewEffectHandler
import mainbinding.ActivityMainBinding
import model.ItemWithId
import permissions.PermissionsManager
import push.PushManager
import shared.SharedViewModel
import shared.launchAndCollectIn
import extensions.orZero

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity<ActivityMainBinding>() {

    lateinit var navController: NavController
    /**
     * Set by navigateTo for every non-standalone destination, saved as "currentDestination", and
     * passed to standalone destinations as their "destination" argument.
     */
    private var pendingDestination: Int? = null
    private var hasPendingNavigation = false
    var lastRoomsState: RoomsUiState? = null
    var isMenuDisabled = false
    /**
     * Read when the rooms are hidden: only while this is true does hiding them reset the whole
     * stack to the login screen.
     */
    var isInRooms = false

    @Inject
    lateinit var badgesNotifier: BadgesNotifier

    @Inject
    lateinit var pushManager: PushManager

    @Inject
    lateinit var permissionsManager: PermissionsManager

    /**
     * Registered in a property initializer, so registration happens before the activity is
     * started, as the result API requires.
     */
    val permissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isPermissionGranted -> }

    /**
     * While one of these is the current destination, onResume skips the badge-count refresh.
     */
    private val secondaryDestinations: List<Int> = listOf(
        R.id.timelineFragment,
        R.id.copilotWebviewFragment,
        R.id.privacyPolicyFragment,
        R.id.eulaWebviewFragment
    )

    private val mainDrawerDestinations: List<Int> = listOf(
        R.id.actionsFragment,
        R.id.aboutFragment,
        R.id.navigation_announcements_nav_graph,
        R.id.lunchMenuFragment,
        R.id.chatsFragment,
        R.id.notificationCenterFragment,
        R.id.plansFragment,
        R.id.formsFragment,
        R.id.documentsFragment,
        R.id.gradebook_nav_graph,
        R.id.guidanceFragment,
        R.id.groupsFragment,
        R.id.extensionsFragment
    )
    /**
     * The organization switch view is visible only on these destinations.
     */
    val mainBottomNavigationDestinations: List<Int> = listOf(
        R.id.timelineFragment,
        R.id.StudentVueFragment,
        R.id.calendarFragment,
        R.id.materialsFragment,
        R.id.changeOrganization,
        R.id.help_center_nav_graph,
        R.id.news_nav_graph,
        R.id.spotlightFragment,
        R.id.otherFragment
    )
    private val primaryDestinations: List<Int> =
        mainDrawerDestinations + mainBottomNavigationDestinations

    val mainViewModel: MainViewModel by viewModels()
    val sharedViewModel: SharedViewModel by viewModels()

    override fun getLayoutId() = R.layout.activity_main

    fun mainViewModel() = mainViewModel

    fun binding() = binding

    /** The view model whose flag shows the translations onboarding. */
    val onboardingViewModel get() = mainViewModel

    /** The shared view model that holds whether the progress bar shows. */
    fun navViewModel() = sharedViewModel

    /** The main view model, as the state handlers name it. */
    val viewModel get() = mainViewModel

    /** True from asking for the notification permission until the rooms are left again. */
    var isRequestingPermission = false

    /** Notifications are on: the choice is stored and this device registered for them. */
    fun enableNotifications() = mainViewModel.enableNotifications()

    /** Reads again whether notifications may be posted, which the user may have changed meanwhile. */
    suspend fun checkLatestFeaturePermissionStatus() {
        mainViewModel.hasNotificationPermission =
            permissionsManager.check(this, Manifest.permission.POST_NOTIFICATIONS)
    }

    /** Opens the language settings, where the translations' language is chosen. */
    fun openTranslationsSettings() = navigateTo(R.id.languageSelectionFragment, Bundle())

    /**
     * Missing extras become empty strings, so applyIntent never receives null.
     */
    override fun handleIntent() {
        mainViewModel.applyIntent(
            secondaryOrgId = intent.getStringExtra("secondary_organization_id").orEmpty(),
            content = intent.getStringExtra("content").orEmpty(),
            contentType = intent.getStringExtra("content_type").orEmpty()
        )
    }

    override fun bindViewModel() {
        binding.apply {
            viewModel = mainViewModel
        }
    }

    override fun setupNavigation() {
        window.setBackgroundDrawable(null)
        // The guard keeps a repeated setup call from replacing the graph and losing the current
        // back stack.
        if (!this::navController.isInitialized) {
            navController =
                (supportFragmentManager.findFragmentById(R.id.nav_host_main_activity) as NavHostFragment).navController
            navController.graph =
                navController.navInflater.inflate(R.xml.main_activity_nav_graph)
        }
        binding.switchView.setSwitchChangedListener {
            navigateTo(R.id.timelineFragment, Bundle())
        }
        mainViewModel.state.launchAndCollectIn(this) {
            RoomsMenuBadgeUpdater(this@MainActivity, it).update()
        }
        mainViewModel.badgeCountLive.observe(this) {
            // The badge is hidden at a count of 0 and shown for any other count. The cast throws
            // if the emitted value is not a SchoolBadge.
            binding.roomsMenuBadgeView.visibility = if ((it as SchoolBadge).count == 0) View.GONE else View.VISIBLE
            MainActivityHandler(this, 7).invoke(it)
        }
        // Collections started in lifecycleScope stay active until the activity is destroyed,
        // including while it is stopped.
        lifecycleScope.launch {
            pushManager.tokenFlow().collect {
                mainViewModel.onAction(
                    MainViewAction.UpdateFirebaseToken(it)
                )
            }
        }
        lifecycleScope.launch {
            // Each incoming push message triggers a badge-count refresh, whatever its content.
            pushManager.incomingMessages().collect {
                mainViewModel.onAction(MainViewAction.FetchBadgeCount)
            }
        }
        navController.addOnDestinationChangedListener(NavDestinationListener(this))
        // This listener is added after NavDestinationListener, so it runs after it for each
        // destination change.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            binding.switchView.visibility =
                if (destination.id in mainBottomNavigationDestinations) View.VISIBLE else View.GONE
        }
        mainViewModel.viewEffects.launchAndCollectIn(this) {
            ViewEffectHandler(this@MainActivity).handle(it)
        }
        mainViewModel.selectedTab.launchAndCollectIn(this) {
        }
        sharedViewModel.itemClicks.launchAndCollectIn(this) {
            // A section picked in a screen is opened through the view model's navigation queue.
            if (it is Selection) mainViewModel.select(it)
        }
        mainViewModel.onboardingState.observe(this) {
        }
        lifecycleScope.launch {
            ObserveOnboardingLambda(this@MainActivity).invoke(this)
        }
        mainViewModel.navigationState.observe(this) {
        }
        lifecycleScope.launch {
            ObserveNavigationLambda(this@MainActivity).invoke(this)
        }
        lifecycleScope.launch {
            MainActivityStartCollector(this@MainActivity).collectStart()
        }
        lifecycleScope.launch {
            MainActivityStateCollector(this@MainActivity).collect()
        }
        lifecycleScope.launch {
            mainViewModel.onAction(MainViewAction.InitializeScopes)
        }
        mainViewModel.organizationAlias.launchAndCollectIn(this) {
            (OrganizationAliasSync(this@MainActivity, null) as suspend (ItemWithId) -> Unit)(it)
        }
        mainViewModel.languageState.launchAndCollectIn(this) {
            it?.let { MainActivityHandler(this@MainActivity, 5).invoke(it) }
        }
        mainViewModel.sessionResult.observe(this) {
            // Each session result starts its own coroutine, and the steps inside run in order:
            // features load first, then the result is handled, then content opens only if the
            // rooms are ready by then.
            lifecycleScope.launch {
                // A signed-in account's features decide whether the rooms open.
                if (mainViewModel.authRepository.events.value) mainViewModel.loadFeatures()
                HandleSessionResultLambda(this@MainActivity).invoke(it)
                // With the rooms open, a deep link in the extras (content_type, content) opens its target.
                if (mainViewModel.isRoomsInitialized()) mainViewModel.openContent()
                // A school the app was started for (secondary_organization_id) opens on its notifications.
                NotificationPollCoroutine(mainViewModel)()
            }
        }
        // Showing the rooms routes to them. Hiding them while in the rooms pops the whole graph
        // inclusively before opening login, so back cannot return to the rooms.
        mainViewModel.isRoomsVisible.observe(this) {
            if (it) {
                navigateTo(R.id.rooms_destination, Bundle())
            } else if (isInRooms) {
                navController.navigate(R.id.loginFragment, null, navOptions { popUpTo(navController.graph.id) { inclusive = true } })
            }
        }
        mainViewModel.messages.launchAndCollectIn(this) {
            Toast.makeText(this@MainActivity, it, Toast.LENGTH_LONG).show()
        }
        binding.tvMenu.setOnClickListener { navController.navigate(R.id.rooms_menu_destination) }
        // The organization's name opens the schools sheet; a long press opens the settings, where the default one is chosen.
        binding.organizationAliasView.setOnClickListener { MainActivityHandler(this, 2).invoke(null) }
        // Returning true consumes the long press, so no click follows it.
        binding.organizationAliasView.setOnLongClickListener { mainViewModel.onAction(SettingsLoadJob); true }
        binding.chatButton.setOnClickListener {
            navigateTo(destinationId = R.id.chatsFragment, bundle = Bundle())
        }
        mainViewModel.sessionCheck.launchAndCollectIn(this, Lifecycle.State.CREATED) {
            (VisibilitySync(this@MainActivity, null) as suspend (Boolean) -> Unit)(it.isLoading)
        }
        mainViewModel.tabType.observe(this) {
            // A deep link's section: the class's classwork, the inbox opening the thread, or the
            // stream opened again with the announcement's id so it shows its detail.
            val args = mainViewModel.savedState ?: Bundle()
            when (it) {
                TabType.CLASSWORK -> navigateTo(R.id.classworkListFragment, Bundle())
                TabType.CHAT -> navigateTo(R.id.chatsFragment, Bundle(args))
                // The rooms entry is popped inclusively and pushed again, so the back stack holds
                // a single rooms entry carrying the new arguments.
                TabType.STREAM -> navController.navigate(R.id.rooms_destination, Bundle(args), navOptions { popUpTo(R.id.rooms_destination) { inclusive = true } })
                null -> Unit
            }
        }
        mainViewModel.badgeCount(lifecycleScope).launchAndCollectIn(this) {
            badgesNotifier.update(it)
            (BadgeCountSync(this@MainActivity, null) as suspend (Int) -> Unit)(it)
        }
        // The first badge-count fetch is requested only after all the collectors above have been
        // attached.
        lifecycleScope.launch {
            mainViewModel.onAction(MainViewAction.FetchBadgeCount)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The callback is added before super.onCreate. All property initializers, including
        // onBackPressedCallback declared further down, have already run at this point.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        super.onCreate(savedInstanceState)
        // The destination saved in onSaveInstanceState is pending again; 0 means none was.
        pendingDestination = savedInstanceState?.getInt("currentDestination")?.takeIf { it != 0 }
        // The permission is read on every creation, and checkLatestFeaturePermissionStatus
        // refreshes it later.
        mainViewModel.hasNotificationPermission =
            permissionsManager.check(this, Manifest.permission.POST_NOTIFICATIONS)
    }

    override fun onResume() {
        // When features are loaded, the rooms feature is present and the session's data flag is
        // false, the rooms are refreshed. Otherwise the badge count is refreshed, except on
        // secondary destinations.
        if (mainViewModel.state.value.featuresLoaded && mainViewModel.state.value.hasRoomsFeature && !mainViewModel.sessionCheck.value.data.get()) {
            mainViewModel.onAction(
                MainViewAction.FetchRooms
            )
        } else {
            if (navController.currentDestination?.id !in secondaryDestinations) {
                mainViewModel.onAction(
                    MainViewAction.FetchBadgeCount
                )
            }
        }
        super.onResume()
    }

    override fun onDestroy() {
        badgesNotifier.stop()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // A null pendingDestination is stored as 0, which onCreate reads back as none.
        outState.putInt("currentDestination", pendingDestination.orZero())
        super.onSaveInstanceState(outState)
    }

    /**
     * Routes every in-app navigation and clears hasPending afterwards in all branches. Example:
     * going from timelineFragment to calendarFragment records calendar as pending, hides the rooms
     * badge, requests FetchRooms and pops to the start destination without saving state. Going
     * from calendarFragment to materialsFragment instead saves the popped state and restores any
     * state saved for materialsFragment.
     */
    fun navigateTo(destinationId: Int, bundle: Bundle) {
        val currentDestinationId = navController.currentDestination?.id.orZero()
        if (destinationId in standaloneDestinations) {
            // Standalone destinations are pushed without popping and leave pendingDestination
            // unchanged. They receive the previously recorded destination as "destination".
            navController.navigate(destinationId, Bundle().apply {
                pendingDestination?.let { putInt("destination", it) }
            }, null, null)
        } else {
            pendingDestination = destinationId
            if (currentDestinationId in badgeCountIsVisibleDestinations) {
                // Navigating to featuredFragment keeps the badge visible and skips the rooms
                // refresh.
                if (destinationId != R.id.featuredFragment) {
                    binding.roomsMenuBadgeView.apply {
                        visibility = View.GONE
                        mainViewModel.onAction(MainViewAction.FetchRooms)
                    }
                }
                // Leaving a badge-visible destination pops without saving its state, so that state
                // is not restored later.
                navController.navigate(destinationId, bundle, navOptions {
                    popUpTo(navController.graph.startDestinationId)
                    launchSingleTop = true
                }, null)
            } else {
                navController.navigate(destinationId, bundle, navOptions {
                    popUpTo(navController.graph.startDestinationId) {
                        saveState = true
                    }
                    launchSingleTop = true
                    restoreState = true
                }, null)
            }
        }
        mainViewModel.hasPending.value = false
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result clears hasPending. Other results leave it as it was.
        if (resultCode == RESULT_OK) {
            mainViewModel.hasPending.value = false
        }
    }

    /**
     * Performs navigation
     * back to the root.
     */
    private fun navigateToInitialDestination() {
        val bundle = Bundle()
        // With no section chosen and the session's data flag false, navigation is reset first,
        // which can change navSection before it is read below.
        if (mainViewModel.navSection.value == null && mainViewModel.sessionCheck.value.data.get().not()) {
            mainViewModel.resetNavigation()
        }
        // Falls back to the home tab when no section is set.
        val destinationId = mainViewModel.navSection.value?.section?.id ?: DashboardTab.HOME.id
        // Back on the initial destination itself leaves the app, as the system's back would.
        if (navController.currentDestination?.id == destinationId) {
            moveTaskToBack(true)
            return
        }
        navigateTo(destinationId, bundle)
    }

    // Back press navigates to the initial destination
    private val onBackPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {

            // The callback is created enabled and is not disabled here, so it handles each back
            // press the dispatcher passes to it.
            override fun handleOnBackPressed() {
                navigateToInitialDestination()
            }
        }

    /**
     * Leaving one of these destinations through navigateTo hides the rooms badge and skips saving
     * back-stack state.
     */
    private val badgeCountIsVisibleDestinations: List<Int> = listOf(
        R.id.timelineFragment, R.id.aboutUsFragment
    )

    /**
     * These destinations are pushed on top of the current stack instead of replacing it.
     */
    private val standaloneDestinations: List<Int> = listOf(
        R.id.navigation_announcements,
        R.id.navigation_announcements_options,
        R.id.marsUpdatesFragment,
        R.id.marsUpdatesOptionsFragment
    )
}
