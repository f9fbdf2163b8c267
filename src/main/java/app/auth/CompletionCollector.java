/*
 * Maps each collected Resource onto the login view model's UI state. A PostUpdateAction clears the
 * success flag, sets a navigation target id and stops loading; a Failure shows an error built from
 * a string resource; any other resource turns the loading indicator on. Each value is handled by a
 * fresh instance made in create and run at once by invoke.
 */
package app.auth;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import resource.Failure;
import resource.PostUpdateAction;
import resource.Resource;

public final class CompletionCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The Resource being handled, set by create before invokeSuspend runs.
     */
    public Object value;
    public final LoginViewModel viewModel;

    public CompletionCollector(LoginViewModel loginViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = loginViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation continuation) {
        CompletionCollector completionCollector = new CompletionCollector(this.viewModel, continuation);
        completionCollector.value = value;
        return completionCollector;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Resource resource = (Resource) this.value;
        LoginViewModel loginViewModel = this.viewModel;
        if (resource instanceof PostUpdateAction) {
            // Navigation and loading are both updated in this branch, so a PostUpdateAction leaves
            // loading off.
            loginViewModel.getMutableSuccess().setValue(Boolean.FALSE);
            loginViewModel.getMutableNavigation().setValue(2132017963);
            loginViewModel._loading.setValue(Boolean.FALSE);
        }
        if (resource instanceof Failure) {
            Failure failure = (Failure) resource;
            loginViewModel.showError(loginViewModel.getStringResource(2132017962), true);
        }
        // Loading is shown only for resources that are neither Failure nor PostUpdateAction, so a
        // finished or failed result never switches loading back on.
        if (resource instanceof Failure) {
            ((Failure) resource).getClass();
        } else if (!(resource instanceof PostUpdateAction)) {
            loginViewModel.showLoading();
        }
        return Unit.INSTANCE;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object value, Object completion) {
        CompletionCollector completionCollector = (CompletionCollector) create((Resource) value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        completionCollector.invokeSuspend(unit);
        return unit;
    }
}
