package app.binding.layouts

import android.widget.TextView
import androidx.lifecycle.MutableLiveData

/** A page's title field whose edited text (MultiModeDelegate's two-way text) goes to [genericField]. */
class PageState(@JvmField val titleInput: TextView, @JvmField var genericField: MutableLiveData<String>?)
