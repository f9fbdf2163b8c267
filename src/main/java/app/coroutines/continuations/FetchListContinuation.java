/*
 * Holds the suspended state of the repository's saveItems call. That state is a resume label, the
 * last result, a saved repository and a list kept across the suspension. On resume it re-enters
 * saveItems with itself and a null list argument, so the saved list field carries the data.
 */
package app.coroutines.continuations;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

public final class FetchListContinuation extends ContinuationImpl {
    public FetchRepository state;
    public List list;
    public Object result;
    public int labelIndex;
    public final FetchRepository repository;

    public FetchListContinuation(final FetchRepository repository, final Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The sign bit tells the suspend function that this call resumes an earlier one.
        this.labelIndex |= Integer.MIN_VALUE;
        return this.repository.saveItems(null, this);
    }
}
