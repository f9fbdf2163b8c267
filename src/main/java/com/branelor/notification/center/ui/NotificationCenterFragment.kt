package com.branelor.notification.center.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingDataAdapter
import com.branelor.notification.center.R
import com.branelor.notification.center.databinding.FragmentNotificationCenterBinding
import com.branelor.notification.center.ui.announcements.NotificationCenterAnnouncementsFragment
import com.branelor.notification.center.ui.messages.NotificationCenterMessagesFragment
import com.branelor.notification.center.ui.models.MessageUI
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import notificationcenter.LoadStateCollector
import notificationcenter.NotificationCenterViewModel
import notificationcenter.PagingDataFlowCollector
import notificationcenter.TabOneCountCollector
import notificationcenter.TabZeroCountCollector

/**
 * The notification center: a messages tab and an announcements tab, each titled with its unread
 * count, over one view model the tabs share.
 */
@AndroidEntryPoint
class NotificationCenterFragment : Hilt_NotificationCenterFragment() {

    /**
     * Null outside the view's lifetime, which is why showTab reaches it through ?.
     */
    var binding: FragmentNotificationCenterBinding? = null
    val viewModel: NotificationCenterViewModel by viewModels()

    /** The shown messages tab's list, handed up by the tab (see [collectMessages]). */
    lateinit var adapter: PagingDataAdapter<MessageUI, *>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentNotificationCenterBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.tabLayout.run {
            addTab(newTab())
            addTab(newTab())
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) = showTab(tab.position)
                override fun onTabUnselected(tab: TabLayout.Tab) = Unit
                override fun onTabReselected(tab: TabLayout.Tab) = Unit
            })
        }
        // The first tab added is selected before the listener exists, so no callback fires for it.
        // The first page is therefore shown here, but only on first creation, since child
        // fragments come back with the saved state.
        if (savedInstanceState == null) showTab(0)
        // These collectors live with this fragment's view, not a tab's, so both counts keep
        // updating while the tabs swap.
        viewLifecycleOwner.lifecycleScope.launch { TabZeroCountCollector(this@NotificationCenterFragment)(this) }
        viewLifecycleOwner.lifecycleScope.launch { TabOneCountCollector(this@NotificationCenterFragment)(this) }
    }

    private fun showTab(position: Int) {
        // Any position other than 0 opens announcements, and a new tab fragment is made on every
        // selection.
        val tab = if (position == 0) NotificationCenterMessagesFragment() else NotificationCenterAnnouncementsFragment()
        // A messages load error belongs to the messages tab only.
        binding?.loadError?.isVisible = false
        // commitNow runs the swap at once, so the new tab has replaced the old one when this
        // returns.
        childFragmentManager.beginTransaction().replace(R.id.notificationCenterContainer, tab).commitNow()
    }

    /**
     * The messages tab hands up its list while its view exists: its pages are submitted from
     * [viewModel] and a failed load shows here, with its retry.
     */
    fun collectMessages(adapter: PagingDataAdapter<MessageUI, *>, owner: LifecycleOwner) {
        // Each call replaces the held adapter. The collectors started below end when that owner's
        // lifecycle is destroyed.
        this.adapter = adapter
        owner.lifecycleScope.launch { PagingDataFlowCollector(this@NotificationCenterFragment)(this) }
        owner.lifecycleScope.launch { LoadStateCollector(this@NotificationCenterFragment)(this) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
