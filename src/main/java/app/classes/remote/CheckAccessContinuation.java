package app.classes.remote;

import Nf.e_2;

/**
 * Saved state of a suspended checkDirectoryAccess call.
 */
public final class CheckAccessContinuation extends Pf.c_2 {
    public int labelIndex;
    public Object result;
    public final ClassesRepository repository;

    public CheckAccessContinuation(final ClassesRepository repository, final e_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object h(final Object result) {
        this.result = result;
        // The sign bit tells the suspend function that this call resumes an earlier one.
        this.labelIndex |= Integer.MIN_VALUE;
        return this.repository.checkDirectoryAccess(null, this);
    }
}
