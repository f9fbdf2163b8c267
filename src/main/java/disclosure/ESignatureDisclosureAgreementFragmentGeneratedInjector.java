/*
 * Hilt entry point for the disclosure fragment. Hilt installs it in the fragment component, which
 * implements it, and OriginatingElement ties it to the fragment class.
 */
package disclosure;

import com.branelor.forms.ui.details.answeroptions.ESignatureDisclosureAgreementFragment;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Implemented by the fragment component: sets the @Inject fields of an
 * ESignatureDisclosureAgreementFragment.
 */
@OriginatingElement(topLevelClass = ESignatureDisclosureAgreementFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ESignatureDisclosureAgreementFragmentGeneratedInjector {
    /**
     * Calling this on the component fills the fragment's injected fields. It must run before the
     * fragment reads any of them.
     */
    void injectESignatureDisclosureAgreementFragment(ESignatureDisclosureAgreementFragment eSignatureDisclosureAgreementFragment);
}
