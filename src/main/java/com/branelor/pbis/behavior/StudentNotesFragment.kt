package com.branelor.pbis.behavior

import X1.r_2
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.dorsavio.DorsaVioAdapter
import app.dorsavio.DorsaVioViewModel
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

    override val viewModel: DorsaVioViewModel by viewModels()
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
    }

    override fun bindViewModel() {
        // The same lazy adapter instance is attached here and fed by the observer started in
        // setupViews.
        binding.rvNotes.setAdapter(notesAdapter)
        binding.rvNotes.setItemAnimator(r_2())
    }

}
