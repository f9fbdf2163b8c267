/*
 * Watches Resource values for the login view model and acts only on a PostUpdateAction: it sets
 * the navigation value to a fixed resource id and switches loading off. A Failure and every other
 * resource type are ignored here, so loading stays as it was. invoke runs each value synchronously
 * through a fresh instance from create.
 */
package app.auth;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import resource.PostUpdateAction;
import resource.Resource;

public final class LoadingStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the Resource passed to create; invokeSuspend casts it back.
     */
    public Object value;
    public final LoginViewModel viewModel;

    public LoadingStateCollector(LoginViewModel loginViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = loginViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation continuation) {
        LoadingStateCollector loadingStateCollector = new LoadingStateCollector(this.viewModel, continuation);
        loadingStateCollector.value = value;
        return loadingStateCollector;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Resource resource = (Resource) this.value;
        if (resource instanceof PostUpdateAction) {
            LoginViewModel loginViewModel = this.viewModel;
            // Loading is cleared only in this branch; other resources leave it unchanged.
            loginViewModel.getMutableNavigation().setValue(2132017529);
            loginViewModel._loading.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object value, Object completion) {
        LoadingStateCollector loadingStateCollector = (LoadingStateCollector) create((Resource) value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        loadingStateCollector.invokeSuspend(unit);
        return unit;
    }
}
