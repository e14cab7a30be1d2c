/*
 * Single shared supplier whose get builds a fresh RopSelectionMapper on every call, so the
 * supplier is shared but the mappers are not.
 */
package app.providers;

import app.di8.d_2;

public final class SingletonSupplier implements d_2<RopSelectionMapper> {

    private static final SingletonSupplier instance = new SingletonSupplier();

    public static SingletonSupplier getInstance() {
        return instance;
    }

    @Override
    public RopSelectionMapper get() {
        return new RopSelectionMapper();
    }
}
