/*
 * One shared factory from getInstance() that constructs a new FpsAmountEntryMapper for each get()
 * call and holds no other state.
 */
package amountentry.mapper;

import app.di8.Factory;

public final class TransferServiceFactory implements Factory<FpsAmountEntryMapper> {

    private static final TransferServiceFactory INSTANCE = new TransferServiceFactory();

    public static TransferServiceFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public FpsAmountEntryMapper get() {
        return new FpsAmountEntryMapper();
    }
}
