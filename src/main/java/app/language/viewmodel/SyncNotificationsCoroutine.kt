/*
 * Initialises the organization before anything else. If lastUpdated holds an id and a school with
 * that id is found, that school becomes current with its notifications section. A failed
 * initialisation shows the offline message instead.
 */
package app.language.viewmodel

import checks.ListEmptyCheck
import com.branelor.app.R
import model.School
import model.Section
import result.ResultSuccess

internal suspend fun DashboardViewModel.syncNotifications() {
    when (initOrganizationUseCase()) {
        is ResultSuccess<*> -> {
            if (ListEmptyCheck.hasValue(lastUpdated)) {
                when (val schools = getSchoolsUseCase.schools()) {
                    is ResultSuccess<*> -> {
                        (schools.data as List<School>).firstOrNull { school ->
                            school.id == lastUpdated
                        }?.apply {
                            setCurrentSchool(lastUpdated)
                            setCurrentSection(Section.NOTIFICATIONS)
                        }
                    }
                    else -> Unit
                }
                // Cleared even when the school list fails to load or has no match.
                lastUpdated = 0L
            }
        }
        else -> messages.show(R.string.message_offline)
    }
}
