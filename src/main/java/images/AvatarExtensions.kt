package images

import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads the avatar at [url] round; [name] describes it. */
fun ImageView.loadAvatar(url: String, name: String) {
    contentDescription = name
    // An empty url is loaded as null, which Glide treats as a missing model.
    Glide.with(this).load(url.ifEmpty { null }).circleCrop().into(this)
}
