/*
 * Holds the suspended state of the repository's refreshCache call. That state is a resume label,
 * the last result, an opaque state object, and the input and flag values kept across suspension.
 * On resume it calls refreshCache with 0 and false, so the saved fields must supply the real
 * values.
 */
package app.coroutines.continuations;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchFlagContinuation extends ContinuationImpl {
    public Object state;
    public long input;
    public boolean flag;
    public Object result;
    public int labelIndex;
    public final FetchRepository repository;

    public FetchFlagContinuation(final FetchRepository repository, final Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The sign bit tells the suspend function that this call resumes an earlier one.
        this.labelIndex |= Integer.MIN_VALUE;
        return this.repository.refreshCache(0L, false, this);
    }
}
