package com.branelor.pbis.behavior

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import behaviorui.OverviewAdapter
import app.dorsavio.DorsaVioViewModel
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

    override val viewModel: DorsaVioViewModel by viewModels()

    private lateinit var adapter: OverviewAdapter

    override fun setupViews() {
        adapter = OverviewAdapter(OverviewAdapter.DIFF_CALLBACK)
        viewModel.loadNotes()

        // This observer uses the fragment's lifecycle, so it can outlive a recreated view.
        lifecycleScope.launchWhenCreated {
            viewModel.observeOverview(adapter)
        }

        // Pull to refresh reloads the adapter's own data; it does not call loadNotes again.
        binding.srlOverview.setOnRefreshListener {
            adapter.refresh()
        }

        val rv = binding.rvOverview
        rv.setAdapter(adapter)
    }

}
