/*
 * Stateless singleton factory: getInstance() always returns the same eagerly created object, and
 * get() returns a new SipBundleMapper on each call.
 */
package app.payment.mapper;

import app.di8.d_2;

public final class CountryStateFactory implements d_2<SipBundleMapper> {

    private static final CountryStateFactory INSTANCE = new CountryStateFactory();

    public static CountryStateFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public SipBundleMapper get() {
        return new SipBundleMapper();
    }
}
