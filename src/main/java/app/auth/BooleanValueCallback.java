/*
 * WebView value callback that receives a Boolean and discards it.
 */
package app.auth;

import android.webkit.ValueCallback;

public final class BooleanValueCallback implements ValueCallback<Boolean> {
    @Override
    public final void onReceiveValue(Boolean value) {
    }
}
