package callbacks

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment

/** Opens a link tapped on [fragment]'s text in the browser; [kind] names the screen. */
class LinkClickHandler(private val kind: Int, private val fragment: Fragment) : (String) -> Unit {
    override fun invoke(url: String) {
        // Throws an ActivityNotFoundException when no installed app can view the url; nothing
        // catches it here.
        fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
