/*
 * Keeps the state of a suspended getNewsArticles call between suspensions; on resume,
 * invokeSuspend stores the incoming result and calls that method again with this object as the
 * continuation.
 */
package app.coroutine.call;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendCallContinuation extends ContinuationImpl {
    public Object result;
    public int resultState;
    public final NewsArticlesUseCase dispatcher;
    public NewsArticlesUseCase caller;
    public int labelCount;
    public int labelState;
    public Long timeoutMillis;

    public SuspendCallContinuation(NewsArticlesUseCase callDispatcher, Continuation completion) {
        super(completion);
        this.dispatcher = callDispatcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is set; the lower bits of resultState are kept.
        this.resultState |= Integer.MIN_VALUE;
        return this.dispatcher.getNewsArticles(null, 0, 0, this);
    }
}
