/*
 * Supplies DeviceDetailsBuilder from UtilsModule.provideDeviceDetailsBuilder, which constructs a
 * builder from the Context and LoggerSink and returns the result of its build(). get() resolves
 * the Context and then the sink, and passes both to the static provideInstance. Nothing is kept
 * here between calls.
 */
package app.di7;

import android.content.Context;

import com.renvetro.mobile.pt3.starter.common.utils.DeviceDetailsBuilder;

import app.context2.LoggerSink;
import app.di8.Factory;
import app.di8.Preconditions;

import javax.inject.Provider;

public final class DeviceDetailsBuilderFactory implements Factory<DeviceDetailsBuilder> {
    private final UtilsModule utilsModule;
    private final Provider<Context> contextProvider;
    private final Provider<LoggerSink> analyticsProvider;

    public DeviceDetailsBuilderFactory(
            UtilsModule utilsModule,
            Provider<Context> contextProvider,
            Provider<LoggerSink> analyticsProvider) {
        this.utilsModule = utilsModule;
        this.contextProvider = contextProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static DeviceDetailsBuilderFactory create(
            UtilsModule utilsModule,
            Provider<Context> contextProvider,
            Provider<LoggerSink> analyticsProvider) {
        return new DeviceDetailsBuilderFactory(utilsModule, contextProvider, analyticsProvider);
    }

    public static DeviceDetailsBuilder provideInstance(
            UtilsModule utilsModule,
            Context context,
            LoggerSink analytics) {
        // The Context goes before the sink, matching the module method's parameter order; the
        // result passes through Preconditions.checkNotNull.
        return Preconditions.checkNotNull(utilsModule.provideDeviceDetailsBuilder(context, analytics),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public DeviceDetailsBuilder get() {
        return provideInstance(utilsModule, contextProvider.get(), analyticsProvider.get());
    }
}
