/*
 * One shared factory, reached through getInstance, returns a new AccountSelector on every get call
 * using its no-argument constructor, so the factory itself holds no state.
 */
package com.renvetro.mobile.paymentkit.domain.usecase.accountselection;

import app.di8.d_2;

public final class AccountSelectionStateFactory implements d_2<AccountSelector> {
    private static final AccountSelectionStateFactory instance = new AccountSelectionStateFactory();

    public static AccountSelectionStateFactory getInstance() {
        return instance;
    }

    @Override
    public AccountSelector get() {
        return new AccountSelector();
    }
}
