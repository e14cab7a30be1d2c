/*
 * Produces ReviewConfirmRules objects, each built from the FeatureRuleManager that the single
 * provider returns at the time get() is called; nothing is cached between calls.
 */
package com.renvetro.mobile.paymentkit.domain.usecase.reviewconfirm;

import app.config.FeatureRuleManager;

import app.di8.Factory;

import javax.inject.Provider;

public final class ReviewConfirmHelperUseCaseFactory implements Factory<ReviewConfirmRules> {
    private final Provider<FeatureRuleManager> configRepository;

    public ReviewConfirmHelperUseCaseFactory(Provider<FeatureRuleManager> configRepository) {
        this.configRepository = configRepository;
    }

    public static ReviewConfirmHelperUseCaseFactory create(Provider<FeatureRuleManager> configRepository) {
        return new ReviewConfirmHelperUseCaseFactory(configRepository);
    }

    @Override
    public ReviewConfirmRules get() {
        // The provider is consulted on every call, so each new ReviewConfirmRules gets whatever
        // FeatureRuleManager the binding returns then.
        return new ReviewConfirmRules(configRepository.get());
    }
}
