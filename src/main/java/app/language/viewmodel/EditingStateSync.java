/*
 * Coroutine body that reacts to a boolean sent to the main activity. True asks the main view model
 * to start its sign-in request; false writes false into the view model's sign-in state. create
 * captures the boolean on a fresh instance, and invoke runs it at once without suspending.
 */
package app.language.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import com.branelor.app.main.activity.MainActivity;

public final class EditingStateSync extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    public boolean enabled;

    public EditingStateSync(MainActivity mainActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        EditingStateSync editingStateSync = new EditingStateSync(this.activity, continuation);
        editingStateSync.enabled = ((Boolean) obj).booleanValue();
        return editingStateSync;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        EditingStateSync editingStateSync = (EditingStateSync) create(Boolean.valueOf(((Boolean) obj).booleanValue()), (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        editingStateSync.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        boolean z9 = this.enabled;
        MainActivity mainActivity = this.activity;
        // True delegates to onSignInRequested, whose effect lies in the view model; this class
        // does not set signInState on this path.
        if (z9) {
            mainActivity.getMainViewModel().onSignInRequested();
        } else {
            // False sets signInState directly, so observers of that flow see false even when no
            // sign-in was pending.
            mainActivity.getMainViewModel().signInState.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
