/*
 * Lets the first grid item take two spans when the item count is odd; every other item takes one.
 */
package app.media.details;

import androidx.recyclerview.widget.GridLayoutManager;

import com.branelor.media.staff.ui.details.ButtonsLayoutManager;

public final class ButtonsSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final ButtonsLayoutManager layoutManager;

    public ButtonsSpanSizeLookup(ButtonsLayoutManager buttonsLayoutManager) {
        this.layoutManager = buttonsLayoutManager;
    }

    @Override
    public final int getSpanSize(int position) {
        // With 3 items, position 0 takes 2 and positions 1 and 2 take 1; with 4 items, all take 1.
        return (this.layoutManager.getItemCount() % 2 == 0 || position != 0) ? 1 : 2;
    }
}
