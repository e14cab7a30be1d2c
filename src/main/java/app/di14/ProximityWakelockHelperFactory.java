/*
 * Supplies ProximityWakelockHelper instances: get resolves a Context from its Provider, and the
 * module builds a new helper for it with the ProximityWakelockHelper constructor.
 */
package app.di14;

import android.content.Context;

import com.zennotor.vcc.android.helpers.ProximityWakelockHelper;

import app.di8.Factory;
import app.di8.Preconditions;

import javax.inject.Provider;

public final class ProximityWakelockHelperFactory implements Factory<ProximityWakelockHelper> {
    private final UiComponentsModule module;
    private final Provider<Context> context;

    public ProximityWakelockHelperFactory(UiComponentsModule module, Provider<Context> context) {
        this.module = module;
        this.context = context;
    }

    public static ProximityWakelockHelperFactory create(UiComponentsModule module, Provider<Context> context) {
        return new ProximityWakelockHelperFactory(module, context);
    }

    /**
     * Static entry point that takes a resolved Context, for callers that already hold one; the
     * module's result passes through Preconditions.f.
     */
    public static ProximityWakelockHelper provideProximityWakelockHelper(UiComponentsModule module, Context context) {
        return Preconditions.f(module.createProximityWakelockHelper(context));
    }

    @Override
    public ProximityWakelockHelper get() {
        // The Context is fetched from its Provider on each call.
        return provideProximityWakelockHelper(module, context.get());
    }
}
