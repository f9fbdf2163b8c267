/*
 * A two-argument suspend lambda that handles one dialog event from the login screen each time it
 * runs. invoke makes a new instance through create, stores the event in value and runs
 * invokeSuspend with Unit. invokeSuspend casts the value to Event and asks it for its content.
 * Only when the content has not yet been taken does it show a new StaffUserDialog on the
 * fragment's child fragment manager. It always returns Unit.
 */
package app.auth;

import com.branelor.auth.login.ui.LoginFragment;
import com.branelor.auth.login.ui.StaffUserDialog;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import resource.Event;

/**
 * Collects the login screen's dialog events; each event not yet handled opens the staff account
 * dialog.
 */
public final class StaffUserDialogCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Filled by create for each event; invokeSuspend reads it once.
     */
    public Object value;
    public final LoginFragment fragment;

    public StaffUserDialogCoroutine(LoginFragment loginFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = loginFragment;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation continuation) {
        StaffUserDialogCoroutine staffUserDialogCoroutine = new StaffUserDialogCoroutine(this.fragment, continuation);
        staffUserDialogCoroutine.value = value;
        return staffUserDialogCoroutine;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws when resumed with a failure; invoke only passes Unit.
        ResultKt.throwOnFailure(result);
        // A value that is not an Event throws ClassCastException here.
        Event event = (Event) this.value;
        // The dialog only informs; a redelivered event that was already handled opens nothing.
        if (event.getContentIfNotHandled() != null) {
            // The child fragment manager ties the dialog to the login fragment's lifecycle, and
            // the tag lets it be found by that name.
            new StaffUserDialog().show(this.fragment.getChildFragmentManager(), "StaffUserDialog");
        }
        return Unit.INSTANCE;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object value, Object completion) {
        // Each event runs on a new instance, so value is never shared between events.
        StaffUserDialogCoroutine staffUserDialogCoroutine = (StaffUserDialogCoroutine) create(value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        staffUserDialogCoroutine.invokeSuspend(unit);
        return unit;
    }
}
