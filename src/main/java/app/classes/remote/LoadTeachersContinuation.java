/*
 * Holds the suspended state of the repository's teacher list load. Besides the resume label and
 * last result, it keeps a repository reference and two class states so they survive the
 * suspension. On resume it re-enters loadClassesTeachers with itself and a null argument.
 */
package app.classes.remote;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.school.ClassState;

public final class LoadTeachersContinuation extends ContinuationImpl {
    public ClassesRepository savedRepository;

    public ClassState firstState;

    public ClassState secondState;

    public int labelIndex;

    public Object result;

    public final ClassesRepository owner;

    public LoadTeachersContinuation(final ClassesRepository owner, final Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The sign bit tells the suspend function that this call resumes an earlier one.
        this.labelIndex |= Integer.MIN_VALUE;
        return this.owner.loadClassesTeachers(null, this);
    }
}
