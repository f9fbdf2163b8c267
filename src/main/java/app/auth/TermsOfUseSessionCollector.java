/*
 * Passes each collected SessionData, with the terms-of-use fragment, to
 * ListEmptyCheck.updateSession, mirroring the login screen's session collector. create binds the
 * value to a new instance that shares the fragment, and invoke runs it straight away, so the
 * update completes before invoke returns.
 */
package app.auth;

import com.branelor.auth.login.ui.TermsOfUseFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import session.SessionData;
import ui.ListEmptyCheck;

public final class TermsOfUseSessionCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the SessionData given to create.
     */
    public Object value;
    public final TermsOfUseFragment fragment;

    public TermsOfUseSessionCollector(TermsOfUseFragment termsOfUseFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = termsOfUseFragment;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation continuation) {
        TermsOfUseSessionCollector termsOfUseSessionCollector = new TermsOfUseSessionCollector(this.fragment, continuation);
        termsOfUseSessionCollector.value = value;
        return termsOfUseSessionCollector;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Passing Unit from invoke means throwOnFailure has nothing to rethrow.
        ResultKt.throwOnFailure(result);
        // Any value that is not SessionData fails the cast; invoke casts first, so the error
        // surfaces there before an instance is built.
        ListEmptyCheck.updateSession(this.fragment, (SessionData) this.value);
        return Unit.INSTANCE;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object value, Object completion) {
        TermsOfUseSessionCollector termsOfUseSessionCollector = (TermsOfUseSessionCollector) create((SessionData) value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        termsOfUseSessionCollector.invokeSuspend(unit);
        return unit;
    }
}
