package app.ui.tasks

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke

class DrawStyleSpan(val style: DrawStyle) : CharacterStyle(), UpdateAppearance {

    /**
     * A null paint has nothing to update, so the span returns without effect.
     */
    override fun updateDrawState(paint: TextPaint?) {
        paint ?: return

        // A style that is neither Fill nor Stroke leaves the paint exactly as it came in.
        when (val drawStyle = style) {
            Fill -> {
                paint.style = Paint.Style.FILL
            }

            is Stroke -> {
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = drawStyle.width
                paint.strokeMiter = drawStyle.miter

                val join: StrokeJoin = drawStyle.join
                // A join matching none of Miter, Round or Bevel falls back to MITER, and a cap likewise
                // falls back to BUTT, so the paint always ends with a defined join and cap.
                if(join == StrokeJoin.Miter)
                {
                    paint.strokeJoin = Paint.Join.MITER
                }
                else if(join == StrokeJoin.Round)
                {
                    paint.strokeJoin = Paint.Join.ROUND
                }
                else if(join == StrokeJoin.Bevel)
                {
                    paint.strokeJoin = Paint.Join.BEVEL
                }
                else
                {
                    paint.strokeJoin = Paint.Join.MITER
                }

                val cap: StrokeCap = drawStyle.cap
                if(cap == StrokeCap.Butt)
                {
                    paint.strokeCap = Paint.Cap.BUTT
                }
                else if(cap == StrokeCap.Round)
                {
                    paint.strokeCap = Paint.Cap.ROUND
                }
                else if(cap == StrokeCap.Square)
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
