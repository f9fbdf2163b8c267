/*
 * Turns a failed Resource from the login flow into an IllegalStateException whose message is a
 * string resource's text, and lets every other resource through unchanged. Each value gets its own
 * instance from create, which keeps the view model, and invoke runs that instance synchronously.
 */
package app.auth;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import resource.Failure;
import resource.Resource;

public final class AuthResultCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Collected Resource, assigned in create and cast back in invokeSuspend.
     */
    public Object value;
    public final LoginViewModel viewModel;

    public AuthResultCollector(LoginViewModel loginViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = loginViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation continuation) {
        AuthResultCollector authResultCollector = new AuthResultCollector(this.viewModel, continuation);
        authResultCollector.value = value;
        return authResultCollector;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The result here is the Unit passed by invoke, so this check never throws on that path.
        ResultKt.throwOnFailure(result);
        Resource resource = (Resource) this.value;
        if (resource instanceof Failure) {
            List list = (List) resource.getData();
            throw new IllegalStateException(this.viewModel.getStringResource(2132018194).toString());
        }
        return Unit.INSTANCE;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object value, Object completion) {
        AuthResultCollector authResultCollector = (AuthResultCollector) create((Resource) value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        authResultCollector.invokeSuspend(unit);
        return unit;
    }
}
