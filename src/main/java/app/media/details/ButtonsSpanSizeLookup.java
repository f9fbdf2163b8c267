package app.media.details;

import X1.J_2;

import com.branelor.media.staff.ui.details.ButtonsLayoutManager;

public final class ButtonsSpanSizeLookup extends J_2 {
    public final ButtonsLayoutManager layoutManager;

    public ButtonsSpanSizeLookup(ButtonsLayoutManager buttonsLayoutManager) {
        this.layoutManager = buttonsLayoutManager;
    }

    @Override
    public final int c(int position) {
        // Only an odd child count widens position 0 to span two columns, so the remaining items
        // pair evenly; e.g. 5 children give spans 2,1,1,1,1.
        return (this.layoutManager.z() % 2 == 0 || position != 0) ? 1 : 2;
    }
}
