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
public final class LoginFragmentSocialCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;
    public final LoginFragment fragment;

    public LoginFragmentSocialCoroutine(LoginFragment loginFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = loginFragment;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation continuation) {
        LoginFragmentSocialCoroutine loginFragmentSocialCoroutine = new LoginFragmentSocialCoroutine(this.fragment, continuation);
        loginFragmentSocialCoroutine.value = value;
        return loginFragmentSocialCoroutine;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // setSocialText never suspends, so its result is always Unit.
        return LoginFragmentSocialCoroutineKt.setSocialText(this.fragment, (String) this.value, this);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object value, Object completion) {
        LoginFragmentSocialCoroutine loginFragmentSocialCoroutine = (LoginFragmentSocialCoroutine) create(value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        loginFragmentSocialCoroutine.invokeSuspend(unit);
        return unit;
    }
}
