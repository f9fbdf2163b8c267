package app.notifications.preferences

/** An entry of a pick list, matched by its id. */
typealias ItemWithId = models.IdName
