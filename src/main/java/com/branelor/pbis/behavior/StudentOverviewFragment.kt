/*
 * Shows the overview page as a paged list with pull-to-refresh, backed by the parent-scoped
 * DorsaVioViewModel. setupViews creates the adapter and starts the notes load. It hands the
 * adapter to the view model's overview observer and wires the refresh gesture to reload the paging
 * data.
 */
package com.branelor.pbis.behavior

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import behaviorui.OverviewAdapter
import app.dorsavio.DorsaVioViewModel
import com.branelor.app.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentStudentOverviewBinding

@AndroidEntryPoint
class StudentOverviewFragment : Hilt_StudentOverviewFragment<FragmentStudentOverviewBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_student_overview
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }

    val viewModel: DorsaVioViewModel by viewModels({ requireParentFragment() })

    private lateinit var adapter: OverviewAdapter

    override fun setupViews() {
        adapter = OverviewAdapter(OverviewAdapter.DIFF_CALLBACK)
        viewModel.loadNotes()

        // This observer uses the view's lifecycle, so it ends with a recreated view.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.observeOverview(adapter)
        }

        binding.srlOverview.setOnRefreshListener {
            // refresh() reloads the paged data from the start.
            adapter.refresh()
        }
        // The spinner stops once the refresh state leaves Loading, whether it ends in NotLoading
        // or Error, so a failed refresh also clears it.
        adapter.addLoadStateListener { if (it.refresh !is LoadState.Loading) binding.srlOverview.isRefreshing = false }

        val rv = binding.rvOverview
        rv.setAdapter(adapter)
    }

}
