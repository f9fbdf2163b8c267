/*
 * Handles login Resource results for the login view model. A PostUpdateAction starts background
 * work keyed by the string given at construction; a Failure clears the repository session and then
 * throws an IllegalStateException with a string resource's text. Other resources are ignored.
 * create copies both the view model and the key into each new instance, so the key stays fixed
 * across every collected value.
 */
package app.auth;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import models.AuthToken;
import resource.Failure;
import resource.PostUpdateAction;
import resource.Resource;

public final class LoginSuccessCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;
    public final LoginViewModel viewModel;
    /**
     * Passed unchanged to runInBackground for every PostUpdateAction.
     */
    public final String key;

    public LoginSuccessCollector(LoginViewModel loginViewModel, String key, Continuation continuation) {
        super(2, continuation);
        this.viewModel = loginViewModel;
        this.key = key;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation continuation) {
        LoginSuccessCollector loginSuccessCollector = new LoginSuccessCollector(this.viewModel, this.key, continuation);
        loginSuccessCollector.value = value;
        return loginSuccessCollector;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Resource resource = (Resource) this.value;
        LoginViewModel loginViewModel = this.viewModel;
        if (resource instanceof PostUpdateAction) {
            AuthToken authToken = (AuthToken) resource.getData();
            String key = this.key;
            loginViewModel.runInBackground(key);
        }
        if (resource instanceof Failure) {
            AuthToken authToken2 = (AuthToken) resource.getData();
            // Drops the tokens and the session state.
            loginViewModel.getAuthRepository().clearSession();
            // The session is cleared before this throw because nothing after it runs; the
            // exception leaves through invoke to its caller.
            throw new IllegalStateException(loginViewModel.getStringResource(2132017624).toString());
        }
        return Unit.INSTANCE;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object value, Object completion) {
        LoginSuccessCollector loginSuccessCollector = (LoginSuccessCollector) create((Resource) value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        loginSuccessCollector.invokeSuspend(unit);
        return unit;
    }
}
