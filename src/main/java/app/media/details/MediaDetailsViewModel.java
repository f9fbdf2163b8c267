/*
 * Holds four separate state objects; loadingStateView refers to the same object as loadingState,
 * not a copy.
 */
package app.media.details;

import androidx.lifecycle.X_2;
import androidx.lifecycle.x0_2;

public final class MediaDetailsViewModel extends x0_2 {
    public final X_2 loadingState = new X_2();
    public final X_2 loadingStateView = loadingState;
    public final X_2 errorState = new X_2();
    public final X_2 contentState = new X_2();
    public final X_2 refreshState = new X_2();
}
