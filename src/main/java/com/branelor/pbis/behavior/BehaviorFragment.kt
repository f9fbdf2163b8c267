/*
 * Hosts the behavior screen: a tab bar linked to a ViewPager2 whose pages depend on whether the
 * user may view notes. The fragment owns the DorsaVioViewModel, and its child pages reach that
 * same instance through requireParentFragment. Every uiState emission re-runs the data binding,
 * and bindViewModel hands the view model and a lifecycle owner to the layout.
 */
package com.branelor.pbis.behavior

import androidx.fragment.app.viewModels
import base.collectWithLifecycle
import behaviorpages.PageItem
import behaviorui.BehaviorPagerAdapter
import app.dorsavio.DorsaVioViewModel
import com.branelor.app.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentBehaviorBinding
import com.google.android.material.tabs.TabLayoutMediator
import listeners.OnTabSelected

@AndroidEntryPoint
class BehaviorFragment : Hilt_BehaviorFragment<FragmentBehaviorBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_behavior
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }

    val viewModel: DorsaVioViewModel by viewModels()

    override fun setupViews() {
        binding.behaviorRoot.announceForAccessibility(getString(R.string.general_behavior))
        // invalidateAll makes the binding re-read all of its expressions, so the layout follows
        // each new state.
        viewModel.uiState.collectWithLifecycle(viewLifecycleOwner) {
            binding.invalidateAll()
        }

        // The notes page is only offered when the current user may see notes
        val pages = if (viewModel.authRepository.authState.value.canViewNotes()) {
            // The order of this list sets the tab positions: with notes, position 1 is Notes;
            // without, position 1 is the activity log.
            arrayListOf(
                PageItem(R.string.general_overview, StudentOverviewFragment()),
                PageItem(R.string.general_notes, StudentNotesFragment()),
                PageItem(R.string.general_activity_log, BehaviorActivityLogFragment())
            )
        } else {
            arrayListOf(
                PageItem(R.string.general_overview, StudentOverviewFragment()),
                PageItem(R.string.general_activity_log, BehaviorActivityLogFragment())
            )
        }

        binding.vpBehavior.setAdapter(
            BehaviorPagerAdapter(
                viewFragment = this,
                pages = pages
            )
        )
        // Swiping is turned off, so the page changes only when a tab is selected.
        binding.vpBehavior.setUserInputEnabled(false)
        // Tab titles and content descriptions come from pages[position], the same list given to
        // the pager adapter, so tabs and pages stay matched.
        TabLayoutMediator(
            binding.tlBehavior,
            binding.vpBehavior
        ) { tab, position ->
            tab.setText(pages[position].titleStringId)
            tab.setContentDescription(getString(pages[position].titleStringId))
        }.attach()
        binding.tlBehavior.addOnTabSelectedListener(OnTabSelected(3, this))
    }

    override fun bindViewModel() {
        binding.setViewModel(viewModel)
        binding.setLifecycleOwner(this)
    }
}
