package com.branelor.rooms.streams.ui.announcements

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The view model of the screen the announcement detail opens over: whether it shows a load. */
class ParentViewModel : ViewModel() {
    /**
     * Starts as false, so no load shows before setLoading is called.
     */
    val loading = MutableLiveData(false)

    fun setLoading(loading: Boolean) {
        this.loading.value = loading
    }
}
