/*
 * Shows the activity-log page of the behavior pager. It reads from the DorsaVioViewModel owned by
 * the parent fragment, so it shares state with the sibling pages. setupViews creates the adapter
 * and asks the view model to load notes. It then passes the adapter to the view model's
 * activity-log observer and attaches it to the list.
 */
package com.branelor.pbis.behavior

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import behaviorui.ActivityLogAdapter
import app.dorsavio.DorsaVioViewModel
import com.branelor.app.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentBehaviorActivityLogBinding

@AndroidEntryPoint
class BehaviorActivityLogFragment : Hilt_BehaviorActivityLogFragment<FragmentBehaviorActivityLogBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_behavior_activity_log
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }

    val viewModel: DorsaVioViewModel by viewModels({ requireParentFragment() })

    private lateinit var adapter: ActivityLogAdapter

    override fun setupViews() {
        // The adapter must be assigned before the observer below is launched, because it is
        // lateinit and reading it unassigned throws.
        adapter = ActivityLogAdapter(ActivityLogAdapter.DIFF_CALLBACK)
        viewModel.loadNotes()

        // This coroutine is tied to the view lifecycle, not the fragment lifecycle, and starts
        // once the view is created.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.observeActivityLog(adapter)
        }

        val rv = binding.rvActivityLog
        rv.setAdapter(adapter)
    }
}
