package pagesrepo

import app.notifications.preferences.ConstantHolder
import notifications.NotificationsRepository
import pagesremote.PagesDataSource

/**
 * One class for several page sources (the shrinker merged them): each constructor takes the source
 * of one kind; the pages of a school section load through [pageSource].
 */
class PagesRepository private constructor(
    private val mapper: ConstantHolder?,
    private val notificationsRepository: NotificationsRepository?,
    private val source: PagesDataSource?
) {
    constructor(mapper: ConstantHolder) : this(mapper, null, null)

    constructor(notificationsRepository: NotificationsRepository) : this(null, notificationsRepository, null)

    constructor(pageSource: PagesDataSource) : this(null, null, pageSource)

    val pageSource: PagesDataSource
        get() = checkNotNull(source) { "not a section pages repository" }
}
