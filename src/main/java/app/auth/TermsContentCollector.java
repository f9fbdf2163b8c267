/*
 * Handles terms Resource results for the terms view model. A PostUpdateAction writes false to the
 * accept_terms_of_use preference and then publishes the terms content to getTermsHtml; a Failure
 * calls handleFailure; anything else is ignored. Each value gets a fresh instance from create, and
 * invoke runs it synchronously.
 */
package app.auth;

import com.branelor.auth.provider.repository.models.TermsOfUseDTO;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import resource.Failure;
import resource.PostUpdateAction;
import resource.Resource;

/**
 * Collects terms content results, resetting the acceptance preference when new terms arrive.
 */
public final class TermsContentCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The Resource being handled, assigned in create.
     */
    public Object value;
    public final AuthViewModel viewModel;

    public TermsContentCollector(AuthViewModel termsOfUseViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = termsOfUseViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation continuation) {
        // The view model is carried into each new instance; only value changes per call.
        TermsContentCollector termsContentCollector = new TermsContentCollector(this.viewModel, continuation);
        termsContentCollector.value = value;
        return termsContentCollector;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Resource resource = (Resource) this.value;
        AuthViewModel termsOfUseViewModel = this.viewModel;
        // The preference is reset before the HTML is set, so the flag is already false when the
        // new content is published.
        if (resource instanceof PostUpdateAction) {
            // The terms just loaded have not been accepted yet.
            termsOfUseViewModel.getSharedPreferences().putBoolean("accept_terms_of_use", false);
            // Missing data or missing content both yield an empty string, so getTermsHtml never
            // receives null from this path.
            TermsOfUseDTO termsOfUseDTO = (TermsOfUseDTO) resource.getData();
            String content = termsOfUseDTO != null ? termsOfUseDTO.getContent() : null;
            if (content == null) {
                content = "";
            }
            termsOfUseViewModel.getTermsHtml().setValue(content);
        }
        if (resource instanceof Failure) {
            TermsOfUseDTO termsOfUseDTO2 = (TermsOfUseDTO) resource.getData();
            // handleFailure takes no arguments, so the failure's data plays no part in how it is
            // handled.
            termsOfUseViewModel.handleFailure();
        }
        return Unit.INSTANCE;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object value, Object completion) {
        TermsContentCollector termsContentCollector = (TermsContentCollector) create((Resource) value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        termsContentCollector.invokeSuspend(unit);
        return unit;
    }
}
