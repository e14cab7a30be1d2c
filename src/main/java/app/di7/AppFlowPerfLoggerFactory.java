/*
 * Builds an AppFlowPerfLogger through UtilsModule.provideAppFlowPerfLogger, feeding it the
 * LoggerSink that the injected provider yields. get() resolves the sink first and then hands the
 * module and the sink to the static provideInstance. This class keeps no logger between calls.
 */
package app.di7;

import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;

import app.context2.LoggerSink;
import app.di8.Factory;
import app.di8.Preconditions;

import javax.inject.Provider;

public final class AppFlowPerfLoggerFactory implements Factory<AppFlowPerfLogger> {
    private final UtilsModule utilsModule;
    /**
     * This provider is asked anew on each get(); any reuse of the sink is up to whoever supplies
     * the provider.
     */
    private final Provider<LoggerSink> analyticsProvider;

    public AppFlowPerfLoggerFactory(
            UtilsModule utilsModule,
            Provider<LoggerSink> analyticsProvider) {
        this.utilsModule = utilsModule;
        this.analyticsProvider = analyticsProvider;
    }

    public static AppFlowPerfLoggerFactory create(
            UtilsModule utilsModule,
            Provider<LoggerSink> analyticsProvider) {
        return new AppFlowPerfLoggerFactory(utilsModule, analyticsProvider);
    }

    public static AppFlowPerfLogger provideInstance(UtilsModule utilsModule, LoggerSink analytics) {
        return Preconditions.checkNotNull(utilsModule.provideAppFlowPerfLogger(analytics),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AppFlowPerfLogger get() {
        // The sink is fetched before the module call, so a provider that throws stops get() before
        // any logger is requested.
        return provideInstance(utilsModule, analyticsProvider.get());
    }
}
