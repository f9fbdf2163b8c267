package app.bindings

import android.widget.ImageView

/**
 * Binding adapters of the stream rows.
 */
object DrawableLoader {
    /** The poster's avatar: their picture at [url] when there is one, else none. */
    @JvmStatic
    fun loadAvatar(view: ImageView, initial: String?, name: String?, url: String?, color: Int?, size: Int?) {
        // initial, name, color and size are not read. The avatar is either the circle-cropped
        // picture or nothing.
        if (url == null) view.setImageDrawable(null) else com.bumptech.glide.Glide.with(view).load(url).circleCrop().into(view)
    }

    /** The picture at [url] in [view], or none. */
    @JvmStatic
    fun loadImage(view: ImageView, url: String?) {
        // Setting null clears a picture left in the view by an earlier bind.
        if (url == null) view.setImageDrawable(null) else com.bumptech.glide.Glide.with(view).load(url).into(view)
    }

    /** Shows [view] when [visible], else leaves no room for it. */
    @JvmStatic
    fun setVisible(view: android.view.View, visible: Boolean) {
        view.visibility = if (visible) android.view.View.VISIBLE else android.view.View.GONE
    }
}
