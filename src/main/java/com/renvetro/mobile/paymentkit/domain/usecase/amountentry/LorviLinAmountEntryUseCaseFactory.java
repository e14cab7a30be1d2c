/*
 * Six providers, set once by the constructor or the static create wrapper, feed each
 * FPSLorviLinAmountEntryUseCase that get returns. Compared with FPSAmountEntryUseCaseFactory it
 * takes one ContentHelper and no error handler, logger or bundle mappers, yet shares the
 * FpsAmountEntryMapper, FeatureRuleManager and ModelProvider types and the same two
 * post-construction fields.
 */
package com.renvetro.mobile.paymentkit.domain.usecase.amountentry;

import app.config.AppSettings;
import app.config.FeatureRuleManager;
import app.config.ModelProvider;

import app.di8.d_2;

import amountentry.mapper.FpsAmountEntryMapper;

import com.renvetro.mobile.paymentkit.common.content.ContentHelper;
import com.renvetro.mobile.paymentkit.domain.usecase.accountselection.AccountSelector;

import javax.inject.Provider;

/**
 * Produces FPSLorviLinAmountEntryUseCase from four constructor arguments plus the two fields that
 * AmountEntryUseCaseInjector sets afterwards.
 */
public final class LorviLinAmountEntryUseCaseFactory implements d_2<FPSLorviLinAmountEntryUseCase> {
    private final Provider<ContentHelper> contentHelperProvider;

    /**
     * Ordinal names skip the ContentHelper and AccountSelector providers: first is ModelProvider,
     * second FpsAmountEntryMapper, third FeatureRuleManager and fourth AppSettings.
     */
    private final Provider<ModelProvider> firstDependencyProvider;

    private final Provider<FpsAmountEntryMapper> secondDependencyProvider;

    private final Provider<FeatureRuleManager> thirdDependencyProvider;

    /**
     * Read only in get after the constructor call, like fourthDependencyProvider, because both
     * values reach the use case through field injection.
     */
    private final Provider<AccountSelector> accountSelectionUseCaseProvider;

    private final Provider<AppSettings> fourthDependencyProvider;

    public LorviLinAmountEntryUseCaseFactory(Provider<ContentHelper> contentHelperProvider,
                                              Provider<ModelProvider> firstDependencyProvider,
                                              Provider<FpsAmountEntryMapper> secondDependencyProvider,
                                              Provider<FeatureRuleManager> thirdDependencyProvider,
                                              Provider<AccountSelector> accountSelectionUseCaseProvider,
                                              Provider<AppSettings> fourthDependencyProvider) {
        this.contentHelperProvider = contentHelperProvider;
        this.firstDependencyProvider = firstDependencyProvider;
        this.secondDependencyProvider = secondDependencyProvider;
        this.thirdDependencyProvider = thirdDependencyProvider;
        this.accountSelectionUseCaseProvider = accountSelectionUseCaseProvider;
        this.fourthDependencyProvider = fourthDependencyProvider;
    }

    public static LorviLinAmountEntryUseCaseFactory create(Provider<ContentHelper> contentHelperProvider, Provider<ModelProvider> firstDependencyProvider,
            Provider<FpsAmountEntryMapper> secondDependencyProvider, Provider<FeatureRuleManager> thirdDependencyProvider,
            Provider<AccountSelector> accountSelectionUseCaseProvider, Provider<AppSettings> fourthDependencyProvider) {
        return new LorviLinAmountEntryUseCaseFactory(contentHelperProvider, firstDependencyProvider, secondDependencyProvider, thirdDependencyProvider, accountSelectionUseCaseProvider, fourthDependencyProvider);
    }

    @Override
    public FPSLorviLinAmountEntryUseCase get() {
        // The four constructor values follow field order; handing the result to
        // AmountEntryUseCaseInjector requires FPSLorviLinAmountEntryUseCase to be assignable to
        // AmountEntryUseCase.
        FPSLorviLinAmountEntryUseCase instance = new FPSLorviLinAmountEntryUseCase(contentHelperProvider.get(), firstDependencyProvider.get(), secondDependencyProvider.get(), thirdDependencyProvider.get());
        // Both injector calls need the built instance and write separate fields, so they must
        // follow construction but may run in either order.
        AmountEntryUseCaseInjector.injectAccountSelection(instance, accountSelectionUseCaseProvider.get());
        AmountEntryUseCaseInjector.injectAccountSelectionDependency(instance, fourthDependencyProvider.get());
        // A new instance is returned on each call; the factory caches nothing.
        return instance;
    }
}
