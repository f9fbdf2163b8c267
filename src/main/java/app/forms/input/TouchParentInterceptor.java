/*
 * Touch listener that controls whether parent views may intercept touches on form inputs, such as
 * a scrolling container taking over a gesture. Kinds 0 and 1 re-allow interception on the parent
 * of the form_input_edit child. Kinds 2 to 4 forbid it on the touched view's own parent. All five
 * pass the touch on.
 */
package app.forms.input;

import android.view.MotionEvent;
import app.R;
import android.view.View;
import android.view.ViewParent;
import com.google.android.material.textfield.TextInputEditText;

public final class TouchParentInterceptor implements View.OnTouchListener {
    public final int kind;

    public TouchParentInterceptor(int i6) {
        this.kind = i6;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0: {
                // Looks up the edit field inside the touched view; if the layout has none, nothing
                // changes and the touch still passes through.
                TextInputEditText textInputEditText = (TextInputEditText) view.findViewById(R.id.form_input_edit);
                if (textInputEditText != null) {
                    ViewParent parent = textInputEditText.getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
            case 1: {
                TextInputEditText textInputEditText2 = (TextInputEditText) view.findViewById(R.id.form_input_edit);
                if (textInputEditText2 != null) {
                    ViewParent parent2 = textInputEditText2.getParent();
                    if (parent2 != null) {
                        parent2.requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
            case 2:
                // Asks the direct parent, and through it the ancestors, not to intercept this
                // gesture. Unlike the checked lookup above, this needs view.getParent() to be
                // non-null.
                view.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            case 3:
                view.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            case 4:
                view.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            // Any other kind returns true, which consumes the touch so the view's own touch
            // handling does not run.
            default:
                return true;
        }
    }
}
