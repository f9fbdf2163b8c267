package app.coroutine.result;

import Nf.e_2;

public final class SuspendResultContinuation extends Pf.c_2 {
    public ResultOwner savedOwner;
    public Object result;
    public int labelState;
    public final ResultOwner coroutineOwner;

    public SuspendResultContinuation(ResultOwner resultOwner, e_2 completion) {
        super(completion);
        this.coroutineOwner = resultOwner;
    }

    @Override
    public final Object h(Object obj) {
        // Storing the resumed value and setting the sign bit of labelState marks this continuation
        // as resumed, so awaitResult re-enters with it instead of allocating a new one.
        this.result = obj;
        this.labelState |= Integer.MIN_VALUE;
        return this.coroutineOwner.awaitResult(null, this);
    }
}
