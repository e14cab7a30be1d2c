/*
 * Pairs an authenticator's concrete input response with a list of chosen targets. Both are
 * generic, so one class serves any authenticator that selects targets. Three factories hand
 * construction to DateFormatUtils: one carries an authenticator input, one selects a single
 * target, and one selects a list of targets. The class is itself an InputResponseType, so it can
 * be returned where a plain input response is expected while wrapping the concrete one.
 */
package com.ts.mobile.sdk;

import java.util.List;

import tm.DateFormatUtils;

public abstract class TargetBasedAuthenticatorInput<ConcreteAuthenticatorInputType extends InputResponseType, TargetType extends AuthenticatorTarget> extends InputResponseType {

    public static String __tarsusInterfaceName = "TargetBasedAuthenticatorInput";

    private ConcreteAuthenticatorInputType mAuthenticatorInput;
    private List<TargetType> mSelectedTargets;

    /**
     * The type parameters are inferred from the assignment target at each call site, so the same
     * factory can yield differently typed instances. Generics are erased, so nothing at runtime
     * ties the stored input or targets to the declared types.
     */
    public static <ConcreteAuthenticatorInputType extends InputResponseType, TargetType extends AuthenticatorTarget>TargetBasedAuthenticatorInput<ConcreteAuthenticatorInputType, TargetType> createAuthenticatorInput(ConcreteAuthenticatorInputType authenticatorInput) {
        return DateFormatUtils.createAuthenticatorInput(authenticatorInput);
    }

    public static <ConcreteAuthenticatorInputType extends InputResponseType, TargetType extends AuthenticatorTarget>TargetBasedAuthenticatorInput<ConcreteAuthenticatorInputType, TargetType> createTargetSelectionRequest(TargetType target) {
        return DateFormatUtils.createTargetSelectionRequest(target);
    }

    public static <ConcreteAuthenticatorInputType extends InputResponseType, TargetType extends AuthenticatorTarget>TargetBasedAuthenticatorInput<ConcreteAuthenticatorInputType, TargetType> createTargetsSelectionRequest(List<TargetType> targets) {
        return DateFormatUtils.createTargetsSelectionRequest(targets);
    }

	
    public ConcreteAuthenticatorInputType getAuthenticatorInput() {
        return mAuthenticatorInput;
    }

    public List<TargetType> getSelectedTargets() {
        return mSelectedTargets;
    }


    public void setAuthenticatorInput(ConcreteAuthenticatorInputType authenticatorInput) {
        this.mAuthenticatorInput = authenticatorInput;
    }
    public void setSelectedTargets(List<TargetType> selectedTargets) {
        this.mSelectedTargets = selectedTargets;
    }

}
