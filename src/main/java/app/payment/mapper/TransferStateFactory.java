/*
 * Stateless singleton factory: getInstance() always returns the one eagerly built object, and each
 * get() call constructs a separate PotSelectionMapper.
 */
package app.payment.mapper;

import app.di8.d_2;

public final class TransferStateFactory implements d_2<PotSelectionMapper> {

    private static final TransferStateFactory INSTANCE = new TransferStateFactory();

    public static TransferStateFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public PotSelectionMapper get() {
        return new PotSelectionMapper();
    }
}
