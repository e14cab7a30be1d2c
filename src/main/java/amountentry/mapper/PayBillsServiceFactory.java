/*
 * Hands out a new PayNowAmountEntryMapper on every get() call through one shared, eagerly created
 * factory instance returned by getInstance().
 */
package amountentry.mapper;

import app.di8.Factory;

public final class PayBillsServiceFactory implements Factory<PayNowAmountEntryMapper> {

    private static final PayBillsServiceFactory INSTANCE = new PayBillsServiceFactory();

    public static PayBillsServiceFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public PayNowAmountEntryMapper get() {
        return new PayNowAmountEntryMapper();
    }
}
