package com.branelor.forms.ui.details

import androidx.fragment.app.viewModels
import app.R
import base.collectWithLifecycle
import common.BaseViewModel2
import dagger.hilt.android.AndroidEntryPoint
import formadapter.IndividualFormAdapter
import formdetailsbinding.RoomsFormsDetailsBinding
import viewmodel.AttachmentViewModel

/**
 * A form that is no longer open (closed, or already sent), opened from the forms list: its
 * questions, through the form's view model; pulling the list down clears the answers and loads
 * the form again.
 */
@AndroidEntryPoint
class RoomsFormsDetailsFragment : Hilt_RoomsFormsDetailsFragment<RoomsFormsDetailsBinding>() {

    /**
     * Scoped to this fragment, so it outlives view recreation but not the fragment.
     */
    val viewModel by viewModels<AttachmentViewModel>()

    override fun getLayoutId(): Int = R.layout.fragment_rooms_forms_details

    override fun setupViews() {
        binding.rvFormItems.adapter = IndividualFormAdapter(viewModel)
        // The retry: answers are cleared before the refresh.
        binding.swipeRefresh.setOnRefreshListener {
            // Dropping the answers first means the refresh cannot bring the old answers back.
            viewModel.answers.clear()
            viewModel.refresh()
        }
    }

    override fun observeViewModel() {
        // Keeps the observations the base class sets up.
        super.observeViewModel()
        // Each emission redraws the whole list, since the adapter reads the pages from the view
        // model.
        collectWithLifecycle(viewModel.formPages, viewLifecycleOwner) { binding.rvFormItems.adapter?.notifyDataSetChanged() }
        // The spinner follows the loading state, so it stops when loading ends.
        collectWithLifecycle(viewModel.progressBar, viewLifecycleOwner) { binding.swipeRefresh.isRefreshing = it }
    }

    override fun getBaseViewModel(): BaseViewModel2 = viewModel
}
