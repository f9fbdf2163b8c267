/*
 * Finds the class_info layout's five views once, at construction. inflate never attaches the root
 * to the parent, so the caller adds it. findViewById gives null for a missing id, and assigning
 * that to these non-null properties throws at construction.
 */
package classinfo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.branelor.app.R

/**
 * View binding of class_info: the class name, the teacher list, the logo, the spinner and the
 * error text.
 */
class ClassInfoBinding(private val rootView: View) : ViewBinding {
    val classInfoName: TextView = rootView.findViewById(R.id.classInfoName)
    val classInfoTeacherListText: TextView = rootView.findViewById(R.id.classInfoTeacherListText)
    val classInfoLogo: ImageView = rootView.findViewById(R.id.classInfoLogo)
    val classInfoProgress: View = rootView.findViewById(R.id.classInfoProgress)
    val classInfoError: View = rootView.findViewById(R.id.classInfoError)

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): ClassInfoBinding =
            ClassInfoBinding(inflater.inflate(R.layout.class_info, parent, false))
    }
}
