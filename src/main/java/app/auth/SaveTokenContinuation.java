/*
 * Resume state for a suspended RequestSource.execute call; result holds the value passed on
 * resumption and label the suspension point.
 */
package app.auth;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import requests.RequestSource;

public final class SaveTokenContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final RequestSource source;

    public SaveTokenContinuation(RequestSource requestSource, Continuation continuation) {
        super(continuation);
        this.source = requestSource;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        // Keeping the result here before re-entering execute lets execute fetch it from this
        // continuation.
        this.result = result;
        // sign bit marks the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return this.source.execute(null, this);
    }
}
