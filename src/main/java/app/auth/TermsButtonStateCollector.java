/*
 * Updates the accept-terms button from a collected Boolean combined with the view model's loading
 * value. The button is enabled only when the collected flag is true and loading is not true.
 * Unlike the other collectors here, create unboxes the value into a primitive field, so a null
 * value passed to create would throw NullPointerException.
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

public final class TermsButtonStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Unboxed collected flag; set only in create.
     */
    public boolean enabled;
    public final TermsOfUseFragment fragment;

    public TermsButtonStateCollector(TermsOfUseFragment termsOfUseFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = termsOfUseFragment;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation continuation) {
        TermsButtonStateCollector termsButtonStateCollector = new TermsButtonStateCollector(this.fragment, continuation);
        termsButtonStateCollector.enabled = ((Boolean) value).booleanValue();
        return termsButtonStateCollector;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        boolean z = this.enabled;
        TermsOfUseFragment termsOfUseFragment = this.fragment;
        FragmentTermsOfUseBinding fragmentBinding = termsOfUseFragment.binding;
        // A null binding means there is no button to update, so the value is skipped.
        MaterialButton materialButton = fragmentBinding != null ? (MaterialButton) fragmentBinding.acceptTermsButton : null;
        // Example: flag true with loading false or null enables the button; flag true with loading
        // true, or flag false, disables it.
        if (materialButton != null) {
            // Enabled only while nothing is loading; a null loading value counts as not loading.
            materialButton.setEnabled(z && !BoolUtils.isTrue((Boolean) termsOfUseFragment.getTermsViewModel().getLoading().getValue()));
        }
        return Unit.INSTANCE;
    }

    /**
     * invoke unboxes and reboxes the value before create, so create receives a Boolean equal to
     * the input.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object value, Object completion) {
        Continuation continuation = (Continuation) completion;
        ((Boolean) value).booleanValue();
        TermsButtonStateCollector termsButtonStateCollector = (TermsButtonStateCollector) create(Boolean.valueOf(((Boolean) value).booleanValue()), continuation);
        Unit unit = Unit.INSTANCE;
        termsButtonStateCollector.invokeSuspend(unit);
        return unit;
    }
}
