/*
 * Shows IdName entries in a bottom sheet for single or multiple selection, with an optional search
 * box and save step. The companion's show packs the options into arguments; onCreate reads them
 * into SelectionViewModel and SelectionAdapter, and onViewCreated wires the list, the search
 * filter and the state observer. Each selection emitted by the view model's saveRequests flow goes
 * to confirmCallback, which either hands the picks to the show callbacks and closes the sheet, or
 * passes them to onSelectionConfirmed and leaves it open.
 */
package com.branelor.selectionbottomdialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.branelor.selectionbottomdialog.databinding.SelectionBinding
import com.branelor.selectionbottomdialog.databinding.SelectionBottomLayoutBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import common.UiText
import common.showSnackbar
import kotlinx.coroutines.launch
import models.IdName

class SelectionBottomSheetDialog<T : IdName> : BottomSheetDialogFragment() {
    val viewModel: SelectionViewModel by viewModels()

    lateinit var binding: SelectionBinding
    /**
     * Set once the sheet shows (SelectionBottomSheetShowListener); updateAcceptButton leaves the
     * button untouched while this is null.
     */
    var footerBinding: SelectionBottomLayoutBinding? = null

    lateinit var adapter: SelectionAdapter
    lateinit var initSelectedItems: Array<IdName>
    var onItemsSelected: ((List<IdName>) -> Unit)? = null
    var onItemClicked: ((IdName) -> Unit)? = null
    var onDismiss: (() -> Unit)? = null
    /**
     * Does nothing by default; show replaces it and the onSelectionConfirmed setter replaces it
     * again, so whichever is assigned last is the one that runs.
     */
    var confirmCallback: (List<IdName>, SelectionBottomSheetDialog<T>) -> Unit = { _, _ -> }

    /**
     * The save handed to the caller with the entries shown and the picks; the sheet waits for the
     * caller to dismiss it or call showError.
     */
    var onSelectionConfirmed: (List<T>, List<T>) -> Unit = { _, _ -> }
        set(value) {
            field = value
            // At save time the callback rereads the whole items array from the arguments, whatever
            // the search filter shows; the casts to T are unchecked and rely on show having stored
            // an Array<T>.
            @Suppress("UNCHECKED_CAST")
            confirmCallback = { selected, _ -> value((requireArguments().getSerializable("items") as Array<T>).toList(), selected as List<T>) }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getBoolean gives false for a missing key, so absent flags mean multiple
        // selection, no minimum, no search and no saving.
        val singleSelection = requireArguments().getBoolean("single_selection")
        viewModel.single.set(singleSelection)
        // The arguments must hold selected_items and items as arrays, as show stores them;
        // otherwise these casts throw.
        initSelectedItems = requireArguments().getSerializable("selected_items") as Array<IdName>
        viewModel.selectItems(initSelectedItems)
        // show stores min_one_selected as the negation of selectedItemClickable.
        viewModel.min.set(requireArguments().getBoolean("min_one_selected"))
        viewModel.search.set(requireArguments().getBoolean("is_search_active"))
        val saving = requireArguments().getBoolean("is_saving_active")
        // show sets this to true only when it got neither onConfirm nor onMultiConfirm.
        viewModel.launchSaving(saving)
        adapter = SelectionAdapter(viewModel)
        val items = requireArguments().getSerializable("items") as Array<IdName>
        adapter.submit(items.asList())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = SelectionBinding.inflate(inflater, container, false)
        binding.apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@SelectionBottomSheetDialog.viewModel
            // getString gives null when the title argument is missing.
            subtitle = requireArguments().getString("title")
        }

        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        binding.list.adapter = adapter
        // While searching, the entries shown are those whose name holds the typed text.
        val items = requireArguments().getSerializable("items") as Array<IdName>
        // Typing " an " is trimmed to "an" and keeps "Anna" and "Dan" ignoring case; clearing the
        // box matches every entry and restores the full list.
        binding.searchEditText.doAfterTextChanged { typed ->
            adapter.submit(items.filter { it.name.contains(typed.toString().trim(), ignoreCase = true) })
        }
        viewModel.state.observe(
            viewLifecycleOwner,
            SelectionObserver(this),
        )
        // Collected in the view's scope. Each save request passes the selection and this
        // dialog to confirmCallback.
        viewLifecycleOwner.lifecycleScope.launch {
            // The collection is cancelled with the view's lifecycle scope, so no save request is
            // handled after the view is destroyed.
            viewModel.saveRequests.collect { selected ->
                confirmCallback(selected, this@SelectionBottomSheetDialog)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The cast holds because BottomSheetDialogFragment creates a BottomSheetDialog.
        dialog.setOnShowListener(SelectionBottomSheetShowListener(dialog as BottomSheetDialog, this))
        return dialog
    }

    fun updateAcceptButton(
        text: String,
        messageResId: Int?,
    ) {
        // The view model flag is cleared even when footerBinding is still null; only the button
        // reset depends on it.
        viewModel.enabled = false
        footerBinding?.acceptButton?.apply {
            isClickable = true
            isEnabled = true
            icon = null
            this.text = text
            // The snackbar appears only when a message resource is given, anchored on the sheet's
            // root view.
            if (messageResId != null) {
                showSnackbar(binding.root, UiText.fromResource(messageResId), true)
            }
        }
    }

    /** The save failed: the accept button offers [text] again, with the message [messageResId]. */
    fun showError(text: String, messageResId: Int?) = updateAcceptButton(text, messageResId)

    companion object {
        /**
         * Shows the sheet. With [onConfirm] (the first pick) or [onMultiConfirm] (all picks) the
         * save closes it; otherwise the caller sets [onSelectionConfirmed].
         */
        fun <T : IdName> show(
            fragmentManager: FragmentManager,
            title: String,
            items: Array<T>,
            selectedItems: Array<T>,
            inList: Boolean = false,
            singleSelectOnly: Boolean = false,
            selectedItemClickable: Boolean = false,
            onConfirm: ((T) -> Unit)? = null,
            onMultiConfirm: ((List<T>) -> Unit)? = null,
        ): SelectionBottomSheetDialog<T> = SelectionBottomSheetDialog<T>().apply {
            // Either callback makes the sheet close itself after a save; with neither, the caller
            // must dismiss it or call showError.
            val closes = onConfirm != null || onMultiConfirm != null
            arguments = bundleOf(
                "title" to title, "items" to items, "selected_items" to selectedItems,
                "single_selection" to singleSelectOnly, "min_one_selected" to !selectedItemClickable,
                "is_search_active" to inList, "is_saving_active" to !closes,
            )
            // onConfirm gets only the first pick and is skipped for an empty selection, while
            // onMultiConfirm gets the whole list, even when empty; with picks [A, B] and both
            // callbacks given, onConfirm(A) then onMultiConfirm([A, B]) run before dismiss.
            @Suppress("UNCHECKED_CAST")
            confirmCallback = { selected, dialog ->
                selected.firstOrNull()?.let { onConfirm?.invoke(it as T) }
                onMultiConfirm?.invoke(selected as List<T>)
                if (closes) dialog.dismiss()
            }
            // The arguments and confirmCallback are set before show, so onCreate and the first
            // save request find them.
            show(fragmentManager, "SelectionBottomSheetDialog")
        }
    }
}
