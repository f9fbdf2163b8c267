/*
 * Keeps the state of a suspended awaitResult call; on resume, invokeSuspend stores the incoming
 * result, sets the sign bit of labelState without touching its lower bits, and calls awaitResult
 * again with this object.
 */
package app.coroutine.result;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendResultContinuation extends ContinuationImpl {
    public ResultOwner savedOwner;
    public Object result;
    public int labelState;
    public final ResultOwner coroutineOwner;

    public SuspendResultContinuation(ResultOwner resultOwner, Continuation completion) {
        super(completion);
        this.coroutineOwner = resultOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelState |= Integer.MIN_VALUE;
        return this.coroutineOwner.awaitResult(null, this);
    }
}
