package com.branelor.forms.ui.details.answeroptions;

import argproducers.FragmentArgsProducer;

import formbindings.FragmentESignatureDisclosureAgreementBinding;

import disclosure.ESignatureDisclosureAgreementClickListener;
import disclosure.ESignatureDisclosureAgreementFragmentArgs;

import events.MessageEvent;

import navargs.NavArgsLazy;

import com.bumptech.glide.d_2;

import kotlin.jvm.internal.Reflection;

import results.CountOverflow;

import bundles.BundleKt;

public final class ESignatureDisclosureAgreementFragment extends Hilt_ESignatureDisclosureAgreementFragment<FragmentESignatureDisclosureAgreementBinding> {
    public static final int STABILITY;
    /**
     * The args are read lazily from the fragment's arguments bundle on first getValue().
     */
    public final NavArgsLazy navArgs = new NavArgsLazy(Reflection.getOrCreateKotlinClass(ESignatureDisclosureAgreementFragmentArgs.class), new FragmentArgsProducer(3, this));
    /**
     * Stays empty unless it is set elsewhere before submitApproval sends it.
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
    public final void setupClickListeners() {
        ((FragmentESignatureDisclosureAgreementBinding) getBinding()).primaryButton.setOnClickListener(new ESignatureDisclosureAgreementClickListener(this, 0));
        ((FragmentESignatureDisclosureAgreementBinding) getBinding()).secondaryButton.setOnClickListener(new ESignatureDisclosureAgreementClickListener(this, 1));
    }

    public final void submitApproval() {
        // The result is posted under the "Approved" key before navigating up, so the previous
        // screen gets it when it resumes. The flag marks which screen it came from.
        CountOverflow.setResult(BundleKt.bundleOf(new MessageEvent("approvedAt", this.approvedAt), new MessageEvent("questionId", this.questionId), new MessageEvent("questionPosition", this.questionPosition), new MessageEvent("form", ((ESignatureDisclosureAgreementFragmentArgs) this.navArgs.getValue()).form), new MessageEvent("sourceDisclosureAgreement", Boolean.TRUE)), this, "Approved");
        d_2.U(this).navigateUp();
    }
}
