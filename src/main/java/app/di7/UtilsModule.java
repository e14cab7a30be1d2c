package app.di7;

import android.content.Context;

import com.renvetro.mobile.pt3.starter.common.utils.DeviceDetailsBuilder;
import com.renvetro.mobile.pt3.starter.common.utils.FileUtils;
import com.renvetro.mobile.pt3.starter.common.utils.GmAndM63StorageUtils;
import com.renvetro.mobile.pt3.starter.common.utils.TextFieldValidationUtils;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.common.utils.DateUtils;
import com.ralvirio.mobile.domain_common.common.utils.TextFieldMaskUtils;
import com.ralvirio.mobile.domain_common.common.utils.UIUtils;

import app.analytics.EcidReporter;
import app.analytics2.AnalyticsTracker;
import app.analytics4.PreLoginQuaviTroHelper;
import app.context2.LoggerSink;
import cache.CacheStore;
import dagger.Module;
import dagger.Provides;
import rules.RulesManager;

import javax.inject.Singleton;

@Module
public class UtilsModule {
    @Singleton
    @Provides
    DateUtils provideDateUtils() {
        return new DateUtils();
    }

    @Singleton
    @Provides
    AppFlowPerfLogger provideAppFlowPerfLogger(LoggerSink analytics) {
        // Obtained through the static getAppElvoLorLogger rather than a constructor, tied to
        // the injected LoggerSink.
        return AppFlowPerfLogger.getAppElvoLorLogger(analytics);
    }

    @Singleton
    @Provides
    TextFieldMaskUtils provideTextFieldMaskUtils() {
        return new TextFieldMaskUtils();
    }

    @Singleton
    @Provides
    UIUtils provideUIUtils() {
        return new UIUtils();
    }

    @Singleton
    @Provides
    FileUtils provideFileUtils() {
        return new FileUtils();
    }

    @Singleton
    @Provides
    TextFieldValidationUtils provideTextFieldValidationUtils() {
        return new TextFieldValidationUtils();
    }

    @Singleton
    @Provides
    DeviceDetailsBuilder provideDeviceDetailsBuilder(Context context, LoggerSink analytics) {
        // The bound value is what build() returns on a new builder. With @Singleton, build() runs
        // once per component.
        return new DeviceDetailsBuilder(context, analytics).build();
    }

    @Singleton
    @Provides
    CacheStore provideCacheStore(Context context, RulesManager cardConfig, AnalyticsTracker deviceInfo) {
        // Anything asking for CacheStore receives this EcidReporter. deviceInfo is
        // app.analytics2.AnalyticsTracker, a separate type from paynow.AnalyticsTracker.
        return new EcidReporter(context, cardConfig, deviceInfo);
    }

    @Singleton
    @Provides
    PreLoginQuaviTroHelper provideSecurityHelper() {
        return new PreLoginQuaviTroHelper();
    }

    @Singleton
    @Provides
    GmAndM63StorageUtils provideStorageUtils() { return new GmAndM63StorageUtils(); }
}
