/*
 * Confirmation dialog with two buttons: the positive one closes the dialog and then runs the
 * caller's callback, while the negative one only closes it.
 */
package com.branelor.auth.login.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branelor.auth.databinding.FragmentStaffUserDialogBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class StaffUserDialog : Hilt_StaffUserDialog() {

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: FragmentStaffUserDialogBinding? = null
    private val binding get() = _binding!!
    /**
     * Runs after dismiss when the positive button is tapped, and does nothing unless the caller
     * sets it.
     */
    var callback: () -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentStaffUserDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.positiveButton.setOnClickListener {
            dismiss()
            callback()
        }
        binding.negativeButton.setOnClickListener {
            dismiss()
        }
    }
}
