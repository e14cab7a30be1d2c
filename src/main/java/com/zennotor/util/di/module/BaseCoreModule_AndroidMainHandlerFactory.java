/*
 * Exposes the Handler built by BaseCoreModule.androidMainHandler as an injectable factory. Each
 * get() asks the module again instead of keeping a Handler of its own.
 */
package com.zennotor.util.di.module;

import android.os.Handler;

import app.di8.d_2;
import app.di8.Preconditions;

public final class BaseCoreModule_AndroidMainHandlerFactory implements d_2<Handler> {
    private final BaseCoreModule module;

    public BaseCoreModule_AndroidMainHandlerFactory(BaseCoreModule module) {
        this.module = module;
    }

    @Override
    public Handler get() {
        return androidMainHandler(module);
    }

    public static Handler androidMainHandler(BaseCoreModule instance) {
        // The module's result passes through Preconditions.ensureNotNull before it is returned to
        // the caller.
        return Preconditions.ensureNotNull(instance.androidMainHandler());
    }

    public static BaseCoreModule_AndroidMainHandlerFactory create(BaseCoreModule module) {
        return new BaseCoreModule_AndroidMainHandlerFactory(module);
    }
}
