package app.resources

import android.content.Context
import android.graphics.drawable.Drawable
import drawables.DrawableLoader

/** A drawable of its own for each call (see DrawableLoader). */
fun Context.loadDrawable(id: Int): Drawable? = DrawableLoader.getDrawable(this, id)
