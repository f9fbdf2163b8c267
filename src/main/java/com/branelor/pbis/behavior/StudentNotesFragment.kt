package com.branelor.pbis.behavior

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import app.chat.ui.ActionMessagesFragmentToMessagesThreadFragment
import base.collectWithLifecycle
import app.dorsavio.DorsaVioAdapter
import app.dorsavio.DorsaVioStatus
import common.showMessage
import app.dorsavio.DorsaVioViewModel
import com.branelor.app.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentStudentNotesBinding

@AndroidEntryPoint
class StudentNotesFragment : Hilt_StudentNotesFragment<FragmentStudentNotesBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_student_notes
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }

    val viewModel: DorsaVioViewModel by viewModels({ requireParentFragment() })
    /**
     * The adapter is built lazily on first use because it needs the view model, which the fragment
     * provides.
     */
    private val notesAdapter: DorsaVioAdapter by lazy {
        DorsaVioAdapter(viewModel)
    }

    override fun setupViews() {
        // Collection runs on the view lifecycle and pauses below started, so it stops when the
        // view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.observeNotes(notesAdapter)
        }
        // A note sent as a message opens the chat thread it went into.
        viewModel.effects.collectWithLifecycle(viewLifecycleOwner) {
            findNavController().navigate(R.id.messagesThreadFragment, ActionMessagesFragmentToMessagesThreadFragment(it.thread).arguments)
        }
        // A failed notes load is told over the list; the notes shown are those of the last load.
        viewModel.uiState.collectWithLifecycle(viewLifecycleOwner) {
            if (it.status == DorsaVioStatus.FAILED) binding.root.showMessage(R.string.error_generic, error = true)
        }
    }

    override fun bindViewModel() {
        // The same lazy adapter instance is attached here and fed by the observer started in
        // setupViews.
        binding.rvNotes.setAdapter(notesAdapter)
        binding.rvNotes.setItemAnimator(DefaultItemAnimator())
    }

}
