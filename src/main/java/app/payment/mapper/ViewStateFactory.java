/*
 * Stateless singleton factory that hands out a new AccountSelectionBundleFactory on every get()
 * call, while all callers share the one factory object built during class initialization.
 */
package app.payment.mapper;

import app.di8.d_2;

public final class ViewStateFactory implements d_2<AccountSelectionBundleFactory> {

    private static final ViewStateFactory INSTANCE = new ViewStateFactory();

    /**
     * @return instance of the factory
     */
    public static ViewStateFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public AccountSelectionBundleFactory get() {
        return new AccountSelectionBundleFactory();
    }
}
