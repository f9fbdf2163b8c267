/*
 * Lists time zones for the user to pick from, with a search box that filters the list as the text
 * changes. setupViews builds a TimezoneListAdapter around the view model, then starts
 * TimezoneListCollector in the fragment's lifecycle scope to feed it. The navigation arguments are
 * read lazily through timezoneViewModelProvider.
 */
package com.branelor.media.settings.ui

import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.branelor.media.settings.R
import common.BaseViewModel2
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import settingsbinding.TimezoneListViewHolder
import app.notifications.preferences.TimezoneListAdapter
import app.notifications.preferences.TimezoneListCollector
import app.notifications.preferences.TimezoneListFragmentArgs
import app.notifications.preferences.TimezoneViewModel

@AndroidEntryPoint
class TimezoneListFragment : Hilt_TimezoneListFragment<TimezoneListViewHolder>() {

    val viewModel: TimezoneViewModel by viewModels()
    /**
     * NavArgsLazy reads the fragment's arguments on first access and throws if the fragment has
     * none.
     */
    val timezoneViewModelProvider: NavArgsLazy<TimezoneListFragmentArgs> = navArgs()
    override fun getLayoutId(): Int = R.layout.fragment_timezone_list

    lateinit var adapter: TimezoneListAdapter

    override fun setupViews() {
        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

            // Assigned before the search listener is attached, so the listener always finds the
            // adapter set.
            adapter = TimezoneListAdapter(viewModel)
            binding.rvTimezones.adapter = adapter

        lifecycleScope.launch {
            // The view model loads the zones; each list is shown and the user's zone (the
            // argument) preselected, and this may finish after the view is shown.
            TimezoneListCollector(this@TimezoneListFragment).invokeSuspend()
        }

        binding.etSearch.addTextChangedListener {
            // Leading and trailing spaces are dropped, so "  Paris " filters the same as "Paris",
            // and a blank box passes an empty string.
            adapter.filter.filter(it.toString().trim())
        }
    }

    override fun bindViewModel() {
        binding.viewModel = viewModel
    }

    override fun getBaseViewModel(): BaseViewModel2 = viewModel

}
