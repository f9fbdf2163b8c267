package com.branelor.core.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * A dialog that tells the user how a screen works: a title, a text and an OK button.
 */
class InstructionDialog : DialogFragment() {
    /**
     * Null does nothing on OK; OK still closes the dialog, which then runs onDismiss.
     */
    var onPositiveButtonClick: (() -> Unit)? = null
    var onDismiss: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(requireArguments().getString("title"))
            .setMessage(requireArguments().getString("message"))
            .setPositiveButton(android.R.string.ok) { _, _ -> onPositiveButtonClick?.invoke() }
            .create()

    /**
     * Runs after every close, whether by OK, back or a tap outside.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss?.invoke()
    }

    companion object {
        private const val TAG = "InstructionDialog"

        /** Shows the dialog unless it is already shown; [onDismiss] runs however it closes. */
        fun show(fm: FragmentManager, title: String, message: String, onDismiss: () -> Unit) =
            create(fm, title, message)?.also { it.onDismiss = onDismiss }?.show(fm, TAG)

        /** Shows the dialog unless it is already shown; [onPositiveButtonClick] runs on OK. */
        fun showDialog(fragmentManager: FragmentManager, title: String, description: String, onPositiveButtonClick: () -> Unit) =
            create(fragmentManager, title, description)?.also { it.onPositiveButtonClick = onPositiveButtonClick }?.show(fragmentManager, TAG)

        /**
         * Null when a dialog with TAG is already in the manager, so a second call shows nothing
         * and its callback is dropped.
         */
        private fun create(fm: FragmentManager, title: String, message: String): InstructionDialog? =
            if (fm.findFragmentByTag(TAG) != null) null
            else InstructionDialog().apply { arguments = bundleOf("title" to title, "message" to message) }
    }
}
