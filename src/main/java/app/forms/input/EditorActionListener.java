/*
 * Handles editor actions on text fields. It drops focus when the user confirms with the Done
 * action or releases the Back key, and reports those events as consumed.
 */
package app.forms.input;

import android.view.KeyEvent;
import android.widget.TextView;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final int kind;
    public final Object target;

    public EditorActionListener(int i6, Object obj) {
        this.kind = i6;
        this.target = obj;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i6, KeyEvent keyEvent) {
        Object obj = this.target;
        // Every kind clears the focus of the field the action came from, whatever target holds.
        switch (this.kind) {
            case 0:
                // Action id 6 is EditorInfo.IME_ACTION_DONE; returning true consumes it, so the
                // view's default Done handling does not also run.
                if (i6 == 6) {
                    textView.clearFocus();
                    return true;
                }
                // Key code 4 is KEYCODE_BACK and action 1 is ACTION_UP, so only the release of
                // Back counts. keyEvent is null for soft-keyboard actions, hence the null check.
                if (keyEvent != null && keyEvent.getKeyCode() == 4 && keyEvent.getAction() == 1) {
                    textView.clearFocus();
                    return true;
                }
                // Any other action returns false, so the text view applies its own default
                // behaviour.
                return false;
            case 1:
                if (i6 == 6) {
                    textView.clearFocus();
                    return true;
                }
                if (keyEvent != null && keyEvent.getKeyCode() == 4 && keyEvent.getAction() == 1) {
                    textView.clearFocus();
                    return true;
                }
                return false;
            case 2:
                if (i6 == 6) {
                    textView.clearFocus();
                    return true;
                }
                if (keyEvent != null && keyEvent.getKeyCode() == 4 && keyEvent.getAction() == 1) {
                    textView.clearFocus();
                    return true;
                }
                return false;
            // The kind value only selects a branch; every branch, including this default for
            // unknown values, tests the same two conditions.
            default:
                if (i6 == 6) {
                    textView.clearFocus();
                    return true;
                }
                if (keyEvent != null && keyEvent.getKeyCode() == 4 && keyEvent.getAction() == 1) {
                    textView.clearFocus();
                    return true;
                }
                return false;
        }
    }
}
