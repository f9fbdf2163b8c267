/*
 * Shows the notification center's announcements tab over the parent fragment's view model.
 * onCreateView stores the binding, and onViewCreated attaches the adapter and starts four state
 * starters in the view lifecycle's scope, so they stop with the view. onDestroyView clears the
 * binding. The adapter and listener belong to the fragment and so outlive each view.
 */
package com.branelor.notification.center.ui.announcements

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import app.announcements.AdapterStateStarter
import app.announcements.AnnouncementAdapter
import app.announcements.AnnouncementsStateStarter
import app.announcements.DetailStateStarter
import app.announcements.ItemsStateStarter
import com.branelor.notification.center.databinding.NotificationCenterAnnouncementsBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import listeners.AnnouncementDetailListener
import notificationcenter.NotificationCenterViewModel

/** The notification center's announcements tab: the paged announcements of the filter. */
@AndroidEntryPoint
class NotificationCenterAnnouncementsFragment : Hilt_NotificationCenterAnnouncementsFragment() {

    var binding: NotificationCenterAnnouncementsBinding? = null
    /**
     * Owned by requireParentFragment, so this tab shares one view model with the notification
     * center. It can only be read while this tab has that parent.
     */
    val viewModel: NotificationCenterViewModel by viewModels(ownerProducer = { requireParentFragment() })
    /**
     * Built on first access and reused across view recreation, unlike binding.
     */
    val adapter by lazy { AnnouncementAdapter(viewModel) }

    /** The announcement detail, once closed, is no longer the one to open. */
    val listener = object : AnnouncementDetailListener {
        // error is ignored, so the same reset happens however the detail closed.
        override fun onAnnouncementDetailDismissed(error: Boolean) = viewModel.openAnnouncement("")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        NotificationCenterAnnouncementsBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding is non-null here because onCreateView has just set it.
        binding!!.rvAnnouncements.adapter = adapter
        // Each finished load brings the tab's unread count from the server.
        adapter.addLoadStateListener { if (it.refresh is LoadState.NotLoading) viewModel.updateUnreadCount(false) }
        viewLifecycleOwner.lifecycleScope.launch { AnnouncementsStateStarter(this@NotificationCenterAnnouncementsFragment)(this) }
        viewLifecycleOwner.lifecycleScope.launch { AdapterStateStarter(this@NotificationCenterAnnouncementsFragment)(this) }
        viewLifecycleOwner.lifecycleScope.launch { DetailStateStarter(this@NotificationCenterAnnouncementsFragment)(this) }
        viewLifecycleOwner.lifecycleScope.launch { ItemsStateStarter(this@NotificationCenterAnnouncementsFragment)(this) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
