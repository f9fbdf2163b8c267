/*
 * Shows an alert with a title, text, an optional icon and two buttons whose labels the caller
 * gives, and reports which button was pressed through a callback.
 */
package com.branelor.core.ui

import android.app.Dialog
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Explains why the app needs a permission; [onResult] gets true when the user goes on to grant it.
 */
class PermissionDialog : DialogFragment() {
    /**
     * The icon and callback are plain fields, not arguments, so a dialog recreated by the system
     * shows no icon and reports to a no-op.
     */
    var icon: Drawable? = null
    var onResult: (Boolean) -> Unit = {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        return MaterialAlertDialogBuilder(requireContext())
            .setIcon(icon)
            .setTitle(args.getString("title"))
            .setMessage(args.getString("text"))
            .setPositiveButton(args.getString("positive")) { _, _ -> onResult(true) }
            .setNegativeButton(args.getString("negative")) { _, _ -> onResult(false) }
            .create()
    }

    companion object {
        /**
         * Each call shows a new dialog. Closing it by back or by an outside touch does not call
         * onResult.
         */
        fun show(fm: FragmentManager, title: String, text: String, icon: Drawable?, positive: String, negative: String, onResult: (Boolean) -> Unit) =
            PermissionDialog().apply {
                arguments = bundleOf("title" to title, "text" to text, "positive" to positive, "negative" to negative)
                this.icon = icon
                this.onResult = onResult
            }.show(fm, "PermissionDialog")
    }
}
