package app.language.viewmodel;

import mainbinding.ActivityMainBinding;
import lang.Unit;
import coroutines.Continuation;
import internal.SuspendLambda;
import functions.Function2;
import util.CoroutineUtils;
import com.branelor.app.main.activity.MainActivity;

/**
 * Mirrors a visibility flag onto the nav view model and the progress bar.
 */
public final class VisibilitySync extends SuspendLambda implements Function2 {
    public final MainActivity activity;
    public boolean visible;

    public VisibilitySync(MainActivity mainActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        VisibilitySync visibilitySync = new VisibilitySync(this.activity, continuation);
        visibilitySync.visible = ((Boolean) obj).booleanValue();
        return visibilitySync;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        VisibilitySync visibilitySync = (VisibilitySync) create(Boolean.valueOf(((Boolean) obj).booleanValue()), (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        visibilitySync.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        boolean z9 = this.visible;
        MainActivity mainActivity = this.activity;
        // Writes to the nav view model only when the value differs, which avoids redundant
        // updates.
        if (z9 != ((Boolean) mainActivity.navViewModel().visibleFlow.getValue()).booleanValue()) {
            mainActivity.navViewModel().setVisible(z9);
        }
        ((ActivityMainBinding) mainActivity.binding()).progressBar.setVisibility(z9 ? 0 : 8);
        return Unit.INSTANCE;
    }
}
