package app.announcements.databinding

import app.databinding.ItemAnnouncementBinding

/** The notification center's announcement row binding under the name its click listener uses. */
typealias AnnouncementsFragmentBinding = ItemAnnouncementBinding
