/*
 * Shared singleton factory whose get() builds a new PayNowService2 on every call.
 */
package app.di.factory2;

import app.di8.Factory;

public final class AuthModuleFactory implements Factory<PayNowService2> {

    /**
     * Created eagerly when the class loads.
     */
    private static final AuthModuleFactory INSTANCE = new AuthModuleFactory();

    public static AuthModuleFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public PayNowService2 get() {
        return new PayNowService2();
    }
}
