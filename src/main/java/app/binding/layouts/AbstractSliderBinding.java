/*
 * Holds the views of a slider form row and a public slider state for a concrete binding to use.
 * The row has a Material slider, title, subtitle, value, minimum, maximum, start and end texts, a
 * chip-style text and two dividers. The constructor stores each view under its field and gives
 * ViewDataBinding no binding component and zero observed fields, so rebinds depend entirely on the
 * subclass's dirty flags.
 */
package app.binding.layouts;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.slider.Slider;

import models.SliderState;

public abstract class AbstractSliderBinding extends ViewDataBinding {

    public final TextView endText;
    public final View dividerBottom;
    public final View dividerTop;
    public final TextView startText;

    public final ConstraintLayout rootLayout;
    public final Slider slider;
    public final AppCompatTextView chipText;
    public final TextView maxText;
    public final TextView minText;
    public final TextView subtitleText;
    public final TextView titleText;
    public final TextView valueText;

    /**
     * Read by the concrete binding on each rebind; it starts as null and is not final, so it is
     * assigned after construction.
     */
    public SliderState mViewModel;

    /**
     * Parameters come in a different order from the fields, so callers must match arguments to
     * this signature by position.
     */
    public AbstractSliderBinding(final View view, final ConstraintLayout rootLayout, final TextView titleText, final AppCompatTextView chipText, final View dividerTop, final TextView subtitleText, final View dividerBottom, final Slider slider, final TextView valueText, final TextView minText, final TextView maxText, final TextView startText, final TextView endText) {
        super(null, view, 0);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.chipText = chipText;
        this.dividerTop = dividerTop;
        this.subtitleText = subtitleText;
        this.dividerBottom = dividerBottom;
        this.slider = slider;
        this.valueText = valueText;
        this.minText = minText;
        this.maxText = maxText;
        this.startText = startText;
        this.endText = endText;
    }

    public static final int NO_FLAGS = 0;
}
