package announcementdetail

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import announcements.AnnouncementDetailState
import com.branelor.rooms.streams.ui.announcements.AnnouncementDetailFragment

/** The detail's menu: the first item translates the announcement, the second shows the original. */
class AnnouncementDetailMenuListener(
    private val fragment: AnnouncementDetailFragment,
    private val state: AnnouncementDetailState,
) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        // The item is compared with the toolbar's first menu item. Any other item, not only the
        // second, shows the original.
        if (item == fragment.binding.toolbar.menu.getItem(0)) fragment.viewModel().translate(state)
        else fragment.showOriginal(fragment.announcementBody)
        // Every click counts as handled.
        return true
    }
}
