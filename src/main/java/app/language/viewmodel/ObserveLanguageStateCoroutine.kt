package app.language.viewmodel

import auth.AuthRequest
import checks.ListEmptyCheck
import kotlinx.coroutines.flow.update
import result.ResultSuccess

private suspend fun DashboardViewModel.observeLanguageState() {
    when (val result = getSubscriptions()) {
        is ResultSuccess<*> -> (result.data as AuthRequest).also { authRequest ->
            val hasMediaFeature = authRequest.mediaFeature.isValid
            val hasRoomsFeature = authRequest.roomsFeature.isValid
            // The features are applied only on the first successful result; later results change
            // nothing.
            if (!stateFlow().value.featuresLoaded) {
                mutableStateFlow().update { state ->
                    state.copy(
                        hasMediaFeature = hasMediaFeature,
                        hasRoomsFeature = hasRoomsFeature,
                        featuresLoaded = true,
                    )
                }
                // The state flow is read again after the update, so these checks see the new
                // feature flags.
                if (stateFlow().value.hasMediaFeature && searchQuery.isEmpty() && filterQuery.isEmpty()) {
                    load()
                } else {
                    if (stateFlow().value.hasRoomsFeature && roomsView.value.resource.get()) {
                        classesRepository.refresh()
                        if (stateFlow().value.hasMediaFeature) {
                            load()
                        }
                    } else if (stateFlow().value.hasRoomsFeature && !roomsView.value.resource.get()) {
                        if (stateFlow().value.hasMediaFeature) {
                            load()
                        } else {
                            // With rooms only and no media, the view switches to rooms instead of
                            // loading.
                            setRoomsView(true)
                            cycleLoginMode()
                        }
                        // The logged-in state is toggled only when nothing is pending and
                        // credentials exist.
                        if (ListEmptyCheck.nextValue(lastUpdated) == 0L && hasCredentials()) {
                            authRepository.toggleLoggedIn()
                        }
                    } else {
                        load()
                    }
                }
            }
        }
        else -> messages.show(R.string.message_offline)
    }
}
