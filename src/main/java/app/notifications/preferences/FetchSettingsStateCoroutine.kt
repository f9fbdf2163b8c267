package app.notifications.preferences

import result.Result

suspend fun FetchSettingsStateCoroutine(viewModel: SettingsViewModel) {
    when (val result = viewModel.preferencesRepo.fetchPreferences()) {
        is Result.Success -> {
            viewModel.deviceIdFlow.value = result.data.deviceId.value
            viewModel._defaultSchoolId.value = result.data.defaultSchool.value
        }

        else -> {
            // show error
            TODO("Show Error")
        }
    }
}
