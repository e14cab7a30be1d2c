/*
 * Stateless singleton factory whose get() creates a new PaymentBundleMapper per call; every caller
 * shares the single instance built when the class initializes.
 */
package app.payment.mapper;

import app.di8.d_2;

public final class CyriVioFactory implements d_2<PaymentBundleMapper> {

    private static final CyriVioFactory INSTANCE = new CyriVioFactory();

    public static CyriVioFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public PaymentBundleMapper get() {
        return new PaymentBundleMapper();
    }
}
