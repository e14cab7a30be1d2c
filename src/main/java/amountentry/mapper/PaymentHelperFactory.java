/*
 * Eagerly created singleton factory whose get() builds a fresh SipAmountEntryMapper each time, so
 * no two get() calls return the same mapper.
 */
package amountentry.mapper;

import app.di8.Factory;

public final class PaymentHelperFactory implements Factory<SipAmountEntryMapper> {

    private static final PaymentHelperFactory INSTANCE = new PaymentHelperFactory();

    public static PaymentHelperFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public SipAmountEntryMapper get() {
        return new SipAmountEntryMapper();
    }
}
