package settings

import account.GetSubscriptionsUseCase
import app.notifications.preferences.ConstantHolder
import auth.AuthRepository
import common.BaseViewModel2
import notificationgroups.NotificationGroupsUseCase
import notifications.CreateNotificationDeviceUseCase
import notifications.GroupSubscriptionUseCase
import preferences.PreferenceStore
import usecase.PreferenceDataSource

/**
 * The chat's notification settings.
 */
class ChatSettingsViewModel(
    private val settingsMapper: ConstantHolder,
    private val preferenceStore: PreferenceStore,
    private val authRepository: AuthRepository,
    private val preferenceDataSource: PreferenceDataSource,
    private val getSubscriptions: GetSubscriptionsUseCase,
    private val getNotificationGroups: NotificationGroupsUseCase,
    private val groupSubscription: GroupSubscriptionUseCase,
    private val createNotificationDevice: CreateNotificationDeviceUseCase
) : BaseViewModel2()
