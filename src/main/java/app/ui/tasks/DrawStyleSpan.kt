package app.ui.tasks

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

import d0.D_2

import f0.f_2
import f0.k_2
import f0.l_2

class DrawStyleSpan(val style: f_2) : CharacterStyle(), UpdateAppearance {

    /**
     * A null paint has nothing to update, so the span returns without effect.
     */
    override fun updateDrawState(paint: TextPaint?) {
        paint ?: return

        // A style that is neither k_2.b nor l_2 leaves the paint exactly as it came in.
        when (val drawStyle = style) {
            k_2.b -> {
                paint.style = Paint.Style.FILL
            }

            is l_2 -> {
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = drawStyle.b
                paint.strokeMiter = drawStyle.c

                val join: Int = drawStyle.e
                // A join value matching none of 0, 1 or 2 falls back to MITER, and a cap likewise
                // falls back to BUTT, so the paint always ends with a defined join and cap.
                if(D_2.g(join, 0))
                {
                    paint.strokeJoin = Paint.Join.MITER
                }
                else if(D_2.g(join, 1))
                {
                    paint.strokeJoin = Paint.Join.ROUND
                }
                else if(D_2.g(join, 2))
                {
                    paint.strokeJoin = Paint.Join.BEVEL
                }
                else
                {
                    paint.strokeJoin = Paint.Join.MITER
                }

                val cap: Int = drawStyle.d
                if(D_2.f(cap, 0))
                {
                    paint.strokeCap = Paint.Cap.BUTT
                }
                else if(D_2.f(cap, 1))
                {
                    paint.strokeCap = Paint.Cap.ROUND
                }
                else if(D_2.f(cap, 2))
                {
                    paint.strokeCap = Paint.Cap.SQUARE
                }
                else
                {
                    paint.strokeCap = Paint.Cap.BUTT
                }

                // The paint may carry a path effect from earlier drawing; clearing it keeps that
                // effect off this stroke.
                paint.pathEffect = null
            }
        }
    }
}
