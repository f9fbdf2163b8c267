/*
 * Loads stored preferences once. On success the device ID and default school id go into the view
 * model's observable values; any other result publishes a string resource id through errorEvent
 * and leaves earlier values as they were.
 */
package app.notifications.preferences

import result.ResultSuccess

suspend fun FetchSettingsStateCoroutine(viewModel: SettingsViewModel) {
    when (val result = viewModel.preferencesRepo.fetchPreferences()) {
        is ResultSuccess -> {
            viewModel.deviceIdFlow.value = result.data.deviceId.value
            viewModel._defaultSchoolId.value = result.data.defaultSchool.value
        }

        else -> {
            // show error
            viewModel.errorEvent.value = com.branelor.media.settings.R.string.settings_load_error
        }
    }
}
