package app.coroutines.continuations;

import Nf.e_2;

/**
 * Saved state of a suspended fetchFlag call, including its long and boolean inputs.
 */
public final class FetchFlagContinuation extends Pf.c_2 {
    public Object state;
    public long input;
    public boolean flag;
    public Object result;
    public int labelIndex;
    public final FetchRepository repository;

    public FetchFlagContinuation(final FetchRepository repository, final e_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object h(final Object result) {
        this.result = result;
        // The sign bit tells the suspend function that this call resumes an earlier one.
        this.labelIndex |= Integer.MIN_VALUE;
        return this.repository.fetchFlag(0L, false, this);
    }
}
