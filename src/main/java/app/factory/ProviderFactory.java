/*
 * Hands out one shared ProviderFactory whose get method builds a new MyQRUiModelMapper on every
 * call, so two calls never return the same mapper.
 */
package app.factory;

import app.di8.d_2;

public final class ProviderFactory implements d_2<MyQRUiModelMapper> {
    private static final ProviderFactory INSTANCE = new ProviderFactory();

    public static ProviderFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public MyQRUiModelMapper get() {
        return new MyQRUiModelMapper();
    }
}
