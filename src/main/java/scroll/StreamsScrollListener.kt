package scroll

import androidx.recyclerview.widget.RecyclerView

/**
 * The scroll listener of a list, per [kind]; kind 1 is the class stream's list, which needs no
 * action on scroll yet.
 */
class StreamsScrollListener(val kind: Int, val target: Any) : RecyclerView.OnScrollListener()
