package app.announcements

import androidx.recyclerview.widget.RecyclerView

/** Which row of a list was selected last. */
class RowSelection {
    /**
     * NO_POSITION (-1) means no row has been selected yet.
     */
    var selectedPosition: Int = RecyclerView.NO_POSITION
}
