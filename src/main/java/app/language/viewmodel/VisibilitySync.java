/*
 * Coroutine body that applies a boolean visibility value to the main activity. It updates the
 * navigation view model's visible flag when the value differs and shows or hides the progress bar
 * to match. create stores the boolean on a fresh instance, and invoke runs it at once.
 */
package app.language.viewmodel;

import android.view.View;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import com.branelor.app.main.activity.MainActivity;

public final class VisibilitySync extends SuspendLambda implements Function2<Object, Object, Object> {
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
        ResultKt.throwOnFailure(obj);
        boolean z9 = this.visible;
        MainActivity mainActivity = this.activity;
        // Compares with the flow's current value first, so setVisible is called only on a real
        // change. For example, receiving true while visibleFlow holds true skips the call.
        if (z9 != ((Boolean) mainActivity.navViewModel().visibleFlow.getValue()).booleanValue()) {
            mainActivity.navViewModel().setVisible(z9);
        }
        // Uses GONE rather than INVISIBLE, so a hidden progress bar takes no layout space. This
        // line runs on every value, whether it changed or not.
        mainActivity.binding().progressBar.setVisibility(z9 ? View.VISIBLE : View.GONE);
        return Unit.INSTANCE;
    }
}
