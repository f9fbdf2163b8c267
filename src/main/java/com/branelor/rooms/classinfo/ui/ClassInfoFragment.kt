/*
 * Shows one class's name, its teachers' names, a progress indicator and an error view, each bound
 * from a LiveData of the Hilt-provided ClassInfoViewModel. onCreateView inflates the binding and
 * keeps it, and onViewCreated then ties each view to its LiveData under the view's lifecycle, so
 * no observer can fire before the binding exists.
 */
package com.branelor.rooms.classinfo.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import classinfo.ClassInfoBinding
import classinfo.observeLocaleEvents
import dagger.hilt.android.AndroidEntryPoint
import insightsui.ClassInfoViewModel
import kotlinx.coroutines.launch

/**
 * The selected class's information: its name and its teachers, with loading and error states.
 */
@AndroidEntryPoint
class ClassInfoFragment : Hilt_ClassInfoFragment() {

    val viewModel: ClassInfoViewModel by viewModels()
    lateinit var binding: ClassInfoBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ClassInfoBinding.inflate(inflater, container).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.className.observe(viewLifecycleOwner) { binding.classInfoName.text = it }
        // joinToString uses its default ", " separator, so teachers named A and B show as "A, B",
        // and an empty list clears the text.
        viewModel.teachers.observe(viewLifecycleOwner) { teachers ->
            binding.classInfoTeacherListText.text = teachers.joinToString { it.name }
        }
        viewModel.loading.observe(viewLifecycleOwner) { binding.classInfoProgress.isVisible = it }
        viewModel.error.observe(viewLifecycleOwner) { binding.classInfoError.isVisible = it }
        lifecycleScope.launch { observeLocaleEvents() }
    }
}
