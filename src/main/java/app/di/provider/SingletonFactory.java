/*
 * Hands out one shared factory, created at class load, whose get() builds a new SipPayeeListMapper
 * on each call.
 */
package app.di.provider;

import app.di8.Factory;

public final class SingletonFactory implements Factory<SipPayeeListMapper> {
    private static final SingletonFactory instance = new SingletonFactory();

    public static SingletonFactory getInstance() {
        return instance;
    }

    @Override
    public SipPayeeListMapper get() {
        return new SipPayeeListMapper();
    }


}
