package com.branelor.rooms.streams.ui.announcements

import android.widget.Toast
import androidx.lifecycle.Observer

/** Tells the user the announcement could not be shown and closes the detail as failed. */
class AnnouncementErrorHandler(private val fragment: AnnouncementDetailFragment) : Observer<Int> {
    override fun onChanged(value: Int) {
        Toast.makeText(fragment.requireContext(), value, Toast.LENGTH_LONG).show()
        // Reports a failed close (true) before dismissing; a null listener is skipped.
        fragment.resultListener?.onAnnouncementDetailDismissed(true)
        fragment.dismiss()
    }
}
