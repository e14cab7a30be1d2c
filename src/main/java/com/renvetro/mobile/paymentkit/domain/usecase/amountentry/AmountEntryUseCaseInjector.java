/*
 * Writes two fields into an already built AmountEntryUseCase: the AccountSelector into
 * defaultAccountSelectionUseCase and AppSettings into globalConfigRuleManager. The amount-entry
 * factories here call both methods right after each constructor call.
 */
package com.renvetro.mobile.paymentkit.domain.usecase.amountentry;

import app.config.AppSettings;

import com.renvetro.mobile.paymentkit.domain.usecase.accountselection.AccountSelector;

public final class AmountEntryUseCaseInjector implements Yn.b_2<AmountEntryUseCase> {

    public static void injectAccountSelection(AmountEntryUseCase instance,
            AccountSelector defaultAccountSelectionUseCase) {
        instance.defaultAccountSelectionUseCase = defaultAccountSelectionUseCase;
    }

    public static void injectAccountSelectionDependency(AmountEntryUseCase instance,
            AppSettings globalConfigRuleManager) {
        instance.globalConfigRuleManager = globalConfigRuleManager;
    }
}
