package pages

import androidx.lifecycle.ViewModel
import appdata.AppRepository
import locale.GetCurrentLocaleUseCase
import organization.GetCurrentSchoolUseCase
import pagesremote.PagesDataSource
import preferences.PreferenceStore
import section.SectionRepositoryAdapter
import usecase.GetCurrentSectionUseCase
import usecase.PreferenceDataSource
import notificationgroups.NotificationGroupsUseCase

/**
 * The pages of the current school and section.
 */
class PagesViewModel(
    private val appRepository: AppRepository,
    private val getCurrentSchoolUseCase: GetCurrentSchoolUseCase,
    private val getCurrentSectionUseCase: GetCurrentSectionUseCase,
    private val pagesRemoteSource: PagesDataSource,
    private val notificationGroupsUseCase: NotificationGroupsUseCase,
    private val getCurrentLocale: GetCurrentLocaleUseCase,
    private val preferenceStore: PreferenceStore,
    private val sectionRepositoryAdapter: SectionRepositoryAdapter,
    private val preferenceDataSource: PreferenceDataSource
) : ViewModel()
