/*
 * Shows the e-signature disclosure agreement screen. It reads the question id and position from
 * navigation arguments and attaches two instances of one click-listener type to the primary and
 * secondary buttons. submitApproval posts a fragment result keyed "Approved" back toward the
 * previous destination and then navigates up.
 */
package com.branelor.forms.ui.details.answeroptions;

import argproducers.FragmentArgsProducer;

import formbindings.FragmentESignatureDisclosureAgreementBinding;

import disclosure.ESignatureDisclosureAgreementClickListener;
import disclosure.ESignatureDisclosureAgreementFragmentArgs;

import kotlin.Pair;

import androidx.navigation.NavArgsLazy;

import androidx.navigation.fragment.NavHostFragment;

import kotlin.jvm.internal.Reflection;

import androidx.fragment.app.FragmentKt;

import androidx.core.os.BundleKt;

public final class ESignatureDisclosureAgreementFragment extends Hilt_ESignatureDisclosureAgreementFragment<FragmentESignatureDisclosureAgreementBinding> {
    public static final int STABILITY;
    /**
     * NavArgsLazy parses the arguments on the first getValue and reuses them, so loadArguments and
     * submitApproval read the same parsed object.
     */
    public final NavArgsLazy navArgs = new NavArgsLazy(Reflection.getOrCreateKotlinClass(ESignatureDisclosureAgreementFragmentArgs.class), new FragmentArgsProducer(3, this));
    /**
     * Set by the agree button just before submitApproval sends it.
     */
    public String approvedAt = "";
    public String questionId = "";
    public String questionPosition = "";

    static {
        STABILITY = 0;
    }

    @Override
    public final int getLayoutId() {
        return 2131558670;
    }

    @Override
    public final void loadArguments() {
        NavArgsLazy navArgsLazy = this.navArgs;
        this.questionId = ((ESignatureDisclosureAgreementFragmentArgs) navArgsLazy.getValue()).questionId;
        this.questionPosition = ((ESignatureDisclosureAgreementFragmentArgs) navArgsLazy.getValue()).questionPosition;
    }

    @Override
    public final void setupViews() {
        ((FragmentESignatureDisclosureAgreementBinding) getBinding()).primaryButton.setOnClickListener(new ESignatureDisclosureAgreementClickListener(this, 0));
        ((FragmentESignatureDisclosureAgreementBinding) getBinding()).secondaryButton.setOnClickListener(new ESignatureDisclosureAgreementClickListener(this, 1));
    }

    public final void submitApproval() {
        // The bundle carries five entries. form is read from the arguments at send time, and
        // approvedAt goes out as the empty string if nothing has set it. The result is set before
        // navigateUp so that it is queued for the destination being returned to.
        FragmentKt.setFragmentResult(this, "Approved", BundleKt.bundleOf(new Pair("approvedAt", this.approvedAt), new Pair("questionId", this.questionId), new Pair("questionPosition", this.questionPosition), new Pair("form", ((ESignatureDisclosureAgreementFragmentArgs) this.navArgs.getValue()).form), new Pair("sourceDisclosureAgreement", Boolean.TRUE)));
        NavHostFragment.findNavController(this).navigateUp();
    }
}
