/*
 * Builds its whole view in code as a single TextView with the staffMemberName ID, whose text is
 * read once, when the view is created, from the fragment's arguments.
 */
package com.branelor.media.staff.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import com.branelor.app.R
import com.branelor.media.staff.ui.model.StaffMemberUI

/**
 * The staff member opened from the staff list (argument "staffMember"): its name.
 */
class StaffDetailFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            id = R.id.staffMemberName
            // A missing entry yields null, which leaves the text empty.
            text = BundleCompat.getParcelable(requireArguments(), "staffMember", StaffMemberUI::class.java)?.name
        }
}
