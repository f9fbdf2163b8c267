package com.branelor.selectionbottomdialog

import D3.SelectionBottomSheetShowListener
import Eg.UiText
import S9.SelectionAdapter
import S9.SelectionViewModel
import T9.SelectionBinding
import T9.SelectionBottomLayoutBinding
import a5.SelectionBottomSheetClickHandler
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch
import m5.showSnackbar
import u5.IdName

class SelectionBottomSheetDialog<T : IdName> : BottomSheetDialogFragment() {
    val viewModel: SelectionViewModel by viewModels()

    lateinit var binding: SelectionBinding
    /**
     * Nullable: updateAcceptButton leaves the button untouched while this is null.
     */
    var footerBinding: SelectionBottomLayoutBinding? = null

    lateinit var adapter: SelectionAdapter
    lateinit var initSelectedItems: Array<IdName>
    var onItemsSelected: ((List<IdName>) -> Unit)? = null
    var onItemClicked: ((IdName) -> Unit)? = null
    var onDismiss: (() -> Unit)? = null
    /**
     * The default ignores save requests until a caller replaces it.
     */
    var confirmCallback: (List<IdName>, SelectionBottomSheetDialog<T>) -> Unit = { _, _ -> }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getBoolean returns false for a missing key, so every flag defaults to off.
        val singleSelection = requireArguments().getBoolean("single_selection")
        viewModel.single.set(singleSelection)
        // Unchecked cast. requireArguments throws without arguments, and a value of another type
        // under "selected_items" throws ClassCastException.
        initSelectedItems = requireArguments().getSerializable("selected_items") as Array<IdName>
        viewModel.selectItems(initSelectedItems)
        viewModel.min.set(requireArguments().getBoolean("min_one_selected"))
        viewModel.search.set(requireArguments().getBoolean("is_search_active"))
        val saving = requireArguments().getBoolean("is_saving_active")
        viewModel.launchSaving(saving)
        // Built in onCreate, so the adapter and its submitted items outlive view recreation.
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
            // Binding expressions observe LiveData only while a lifecycle owner is set.
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@SelectionBottomSheetDialog.viewModel
            subtitle = requireArguments().getString("title")
        }

        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        binding.list.adapter = adapter
        viewModel.state.observe(
            viewLifecycleOwner,
            SelectionBottomSheetClickHandler(this),
        )
        // Collected in the fragment's scope. Each save request passes the selection and this
        // dialog to confirmCallback.
        lifecycleScope.launch {
            viewModel.saveRequests.collect { selected ->
                confirmCallback(selected, this@SelectionBottomSheetDialog)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // BottomSheetDialogFragment builds a BottomSheetDialog, which makes this cast hold.
        dialog.setOnShowListener(SelectionBottomSheetShowListener(dialog as BottomSheetDialog, this))
        return dialog
    }

    fun updateAcceptButton(
        text: String,
        messageResId: Int?,
    ) {
        // Clears viewModel.enabled even when no footer is bound. It re-enables the button, drops
        // its icon and shows a snackbar only for a non-null messageResId.
        viewModel.enabled = false
        footerBinding?.acceptButton?.apply {
            isClickable = true
            isEnabled = true
            icon = null
            this.text = text
            if (messageResId != null) {
                showSnackbar(binding.root, UiText.fromResource(messageResId), true)
            }
        }
    }

    companion object
}
