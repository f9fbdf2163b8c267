package pagesrepo

import app.notifications.preferences.ConstantHolder
import notifications.NotificationsRepository

/**
 * One class for several page sources (the shrinker merged them): each constructor takes the source
 * of one kind.
 */
class PagesRepository private constructor(
    private val mapper: ConstantHolder?,
    private val notificationsRepository: NotificationsRepository?
) {
    constructor(mapper: ConstantHolder) : this(mapper, null)

    constructor(notificationsRepository: NotificationsRepository) : this(null, notificationsRepository)
}
