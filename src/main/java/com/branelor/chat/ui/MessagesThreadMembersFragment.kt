/*
 * Lists the members of one thread: loadArguments starts loading for the threadId in the navigation
 * arguments, and setupViews sends each new members list to the adapter. The toolbar's back button
 * leaves the screen.
 */
package com.branelor.chat.ui

import adapters.ItemClickListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.branelor.chat.R
import common.BaseViewModel2
import chat.MembersFragmentArgs
import chat.MembersViewModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.MembersBinding

@AndroidEntryPoint
class MessagesThreadMembersFragment() : Hilt_MessagesThreadMembersFragment<MembersBinding>() {

    companion object {
        const val DEFAULT_VALUE = 0
    }
    override fun getBaseViewModel(): BaseViewModel2 {
        return membersViewModel
    }

    override fun getLayoutId(): Int = R.layout.members_fragment

    private val membersArgs: MembersFragmentArgs by navArgs()
    override fun loadArguments() {
        membersViewModel.loadMembers(membersArgs.threadId)
    }

    override fun setupViews() {
        val itemClickListener = ItemClickListener()
        membersViewModel.members.observe(viewLifecycleOwner) {
            itemClickListener.submitList(it)
        }
        binding.recycler.adapter = itemClickListener
        binding.toolbar.setNavigationOnClickListener {
            // Goes through the dispatcher, so any registered back callbacks run as for the system
            // back button.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    private val membersViewModel: MembersViewModel by viewModels()

}
