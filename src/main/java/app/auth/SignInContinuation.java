/*
 * Resume state for a suspended RequestSource.execute call: result stores the resumed value and
 * label the point of suspension.
 */
package app.auth;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import requests.RequestSource;

public final class SignInContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final RequestSource source;

    public SignInContinuation(RequestSource requestSource, Continuation continuation) {
        super(continuation);
        this.source = requestSource;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        // The result is stored first so execute, re-entered with this object, can read it.
        this.result = result;
        // sign bit marks the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return this.source.execute(null, this);
    }
}
