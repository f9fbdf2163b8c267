package adapters

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Binding adapters of the list screens.
 */
object DrawableLoader {
    /** Shows the view, or removes it from the layout. */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden view takes no space.
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Loads the image at [url] into [view] (an avatar); [name] describes it. Nothing loads without an address. */
    @JvmStatic
    fun loadImage(view: ImageView, url: String?, name: String?, placeholder: Any?, error: Any?, transform: Any?) {
        // With a null or empty url nothing loads, so a recycled view keeps its earlier image.
        if (!url.isNullOrEmpty()) Glide.with(view).load(url).into(view)
    }
}
