package com.branelor.notification.center.ui.announcements

import androidx.recyclerview.widget.RecyclerView

/**
 * Watches the announcements adapter for [fragment]; kind 5 (the only one the app registers) brings
 * the list back to its first row once the reloaded rows arrive, then stops watching, so each list
 * event acts once.
 */
class AnnouncementsDataObserver(
    private val kind: Int,
    private val fragment: NotificationCenterAnnouncementsFragment,
) : RecyclerView.AdapterDataObserver() {

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        // Only insertions at the top count. Inserts further down, such as appended pages, leave
        // the observer watching.
        if (kind != 5 || positionStart != 0) return
        fragment.binding?.rvAnnouncements?.scrollToPosition(0)
        // Once unregistered, a later reload no longer scrolls unless a new observer is registered.
        fragment.adapter.unregisterAdapterDataObserver(this)
    }
}
