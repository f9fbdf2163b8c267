package drawables

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/**
 * getDrawable is null when the resource cannot be loaded.
 */
object DrawableLoader {
    /** A new drawable each call, so tinting one row's background leaves the others alone. */
    @JvmStatic
    fun getDrawable(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)?.mutate()
}
