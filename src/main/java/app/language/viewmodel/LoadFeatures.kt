/*
 * Fetches the subscriptions and copies the media and rooms feature flags into the state, once. It
 * then chooses what to load from those flags, the current tab and the search and filter queries.
 * Any result other than a success only emits the offline message.
 */
package app.language.viewmodel

import account.Subscriptions
import com.branelor.app.R
import kotlinx.coroutines.flow.update
import result.ResultSuccess

internal suspend fun MainViewModel.loadFeatures() {
    when (val result = getSubscriptions()) {
        is ResultSuccess<*> -> (result.data as Subscriptions).also { subscriptions ->
            val hasMediaFeature = subscriptions.mediaFeature.enabled
            val hasRoomsFeature = subscriptions.roomsFeature.enabled
            // Only the first successful load writes the flags and acts on them. Later calls change
            // nothing, even when the subscriptions differ.
            if (!stateFlow.value.featuresLoaded) {
                stateFlow.update { state ->
                    state.copy(
                        hasMediaFeature = hasMediaFeature,
                        hasRoomsFeature = hasRoomsFeature,
                        featuresLoaded = true,
                    )
                }
                // Reads back the flags just written. With media enabled and both queries empty,
                // reload is the only step.
                if (stateFlow.value.hasMediaFeature && searchQuery.isEmpty() && filterQuery.isEmpty()) {
                    reload()
                } else {
                    // Reached when media is off or a query is non-empty, so media being on here
                    // means a query is set.
                    if (stateFlow.value.hasRoomsFeature && (stateFlow.value.currentProduct == RoomsTab)) {
                        classesRepository.refresh()
                        if (stateFlow.value.hasMediaFeature) {
                            reload()
                        }
                    } else if (stateFlow.value.hasRoomsFeature && !(stateFlow.value.currentProduct == RoomsTab)) {
                        if (stateFlow.value.hasMediaFeature) {
                            reload()
                        } else {
                            setRoomsView(true)
                            cycleLoginMode()
                        }
                        if (lastUpdated == 0L && hasCredentials()) {
                            authRepository.toggleLoggedIn()
                        }
                    } else {
                        reload()
                    }
                }
            }
        }
        else -> messages.tryEmit(R.string.message_offline)
    }
}
