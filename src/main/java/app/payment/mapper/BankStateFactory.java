/*
 * Stateless singleton factory: get() builds a fresh PayNowModelMapper on every call, while
 * getInstance() always hands out the one object created at class load.
 */
package app.payment.mapper;

import app.di8.d_2;

public final class BankStateFactory implements d_2<PayNowModelMapper> {

    private static final BankStateFactory INSTANCE = new BankStateFactory();

    public static BankStateFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public PayNowModelMapper get() {
        return new PayNowModelMapper();
    }
}
