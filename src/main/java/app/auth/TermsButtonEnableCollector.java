/*
 * Keeps the accept-terms button's enabled state in step with a collected Boolean. For each value
 * it reads the view model's accepted flag and enables the button only when accepted is true and
 * the collected value is not true; a null value counts as not true. create makes a new instance
 * for each value and invoke runs it at once.
 */
package app.auth;

import com.branelor.auth.databinding.FragmentTermsOfUseBinding;
import com.branelor.auth.login.ui.TermsOfUseFragment;
import com.google.android.material.button.MaterialButton;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import util.BoolUtils;

public final class TermsButtonEnableCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Collected Boolean, possibly null, stored by create.
     */
    public Object value;
    public final TermsOfUseFragment fragment;

    public TermsButtonEnableCollector(TermsOfUseFragment termsOfUseFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = termsOfUseFragment;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation continuation) {
        TermsButtonEnableCollector termsButtonEnableCollector = new TermsButtonEnableCollector(this.fragment, continuation);
        termsButtonEnableCollector.value = value;
        return termsButtonEnableCollector;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Boolean bool = (Boolean) this.value;
        TermsOfUseFragment termsOfUseFragment = this.fragment;
        // The binding is read on every value rather than cached, so a null binding at that moment
        // skips the update.
        FragmentTermsOfUseBinding fragmentBinding = termsOfUseFragment.binding;
        MaterialButton materialButton = fragmentBinding != null ? (MaterialButton) fragmentBinding.acceptTermsButton : null;
        if (materialButton != null) {
            // Example: accepted true with a value of null or false enables the button; accepted
            // true with a value of true, or accepted false with any value, disables it.
            materialButton.setEnabled(((Boolean) termsOfUseFragment.getTermsViewModel().getAccepted().getValue()).booleanValue() && !BoolUtils.isTrue(bool));
        }
        return Unit.INSTANCE;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object value, Object completion) {
        TermsButtonEnableCollector termsButtonEnableCollector = (TermsButtonEnableCollector) create((Boolean) value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        termsButtonEnableCollector.invokeSuspend(unit);
        return unit;
    }
}
