/*
 * Mirrors each text edit of a form field into the draft store of a DraftHolder. After every change
 * the full current text becomes the field's draft, and clearing the field deletes that draft. Only
 * afterTextChanged acts; the before and on-change callbacks are empty, so the watcher reacts once
 * per edit, after the editable has been updated.
 */
package app.forms.input;

import android.text.Editable;
import android.text.TextWatcher;
import formdata.Draft;
import formdata.DraftField;

public final class TextChangeWatcher implements TextWatcher {
    public final int kind;
    public final DraftHolder holder;
    public final DraftField field;

    public TextChangeWatcher(DraftHolder draftHolder, DraftField draftField, int i6) {
        this.kind = i6;
        this.holder = draftHolder;
        this.field = draftField;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.kind) {
            case 0:
                // The whole field content is read on each call, not just the changed span, so the
                // stored value follows the visible text.
                String valueOf = String.valueOf(editable);
                // Empty text removes the field's draft by its key instead of saving an empty
                // value, so a cleared field leaves no entry behind.
                if (valueOf.length() == 0) {
                    this.holder.draftStore.remove(this.field.key);
                } else {
                    // A new Draft is built on every change and handed to the draft store's put,
                    // with the field's key and the current text.
                    this.holder.draftStore.put(new Draft(this.field.key, valueOf, null, 12));
                }
                return;
            case 1:
                String valueOf2 = String.valueOf(editable);
                if (valueOf2.length() == 0) {
                    this.holder.draftStore.remove(this.field.key);
                } else {
                    this.holder.draftStore.put(new Draft(this.field.key, valueOf2, null, 12));
                }
                return;
            case 2:
                String valueOf3 = String.valueOf(editable);
                if (valueOf3.length() == 0) {
                    this.holder.draftStore.remove(this.field.key);
                } else {
                    this.holder.draftStore.put(new Draft(this.field.key, valueOf3, null, 12));
                }
                return;
            // Every kind, unknown values included, takes the same steps, so kind does not change
            // what is stored or removed.
            default:
                String valueOf4 = String.valueOf(editable);
                if (valueOf4.length() == 0) {
                    this.holder.draftStore.remove(this.field.key);
                } else {
                    this.holder.draftStore.put(new Draft(this.field.key, valueOf4, null, 12));
                }
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i6, int i10, int i11) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i6, int i10, int i11) {
    }
}
