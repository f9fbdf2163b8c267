/*
 * A two-argument suspend lambda that runs once for each collected value. invoke calls create,
 * which builds a new instance holding the value, and then runs invokeSuspend on it with Unit.
 * invokeSuspend casts the value to String and passes it with the fragment to setSocialText.
 * Because each value gets its own instance, nothing carries over between collected values except
 * the fragment.
 */
package app.auth;

import com.branelor.auth.login.ui.LoginFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Collects the phone number the code was sent to and shows its last digits in the code entry's
 * description.
 */
public final class PhoneNumberTextCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create on the new instance just before invokeSuspend reads it; a value that is not a
     * String fails the cast there.
     */
    public Object value;
    public final LoginFragment fragment;

    public PhoneNumberTextCollector(LoginFragment loginFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = loginFragment;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation continuation) {
        PhoneNumberTextCollector phoneNumberTextCollector = new PhoneNumberTextCollector(this.fragment, continuation);
        phoneNumberTextCollector.value = value;
        return phoneNumberTextCollector;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws if the result it was resumed with is a failure; invoke always resumes with Unit.
        ResultKt.throwOnFailure(result);
        // setSocialText never suspends, so its result is always Unit.
        return PhoneNumberTextCollectorKt.setSocialText(this.fragment, (String) this.value, this);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object value, Object completion) {
        PhoneNumberTextCollector phoneNumberTextCollector = (PhoneNumberTextCollector) create(value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        phoneNumberTextCollector.invokeSuspend(unit);
        return unit;
    }
}
