/*
 * Dependency-injection factory that builds an MfaOtpViewModel through
 * AuthModule.createAuthPresenter. It holds the module and ten Providers, one for each argument the
 * view model takes. get() resolves every Provider and passes the values by position to the static
 * provideAuthPresenter, which calls the module and runs the result through
 * Preconditions.checkNotNull. Nothing is cached, so each get() makes a new view model.
 */
package weltetec.di;

import app.content.ContentApi;
import app.di8.Factory;
import app.di8.Preconditions;
import events.EventBus;
import app.interdiction.ApiService2;
import app.mfa.MfaService;
import app.mfa.otp.MfaOtpViewModel;
import rules.RulesManager;
import app.api.ApiBase;
import features.FeatureFlags;

import android.content.Context;

import app.bridge.StorageSession;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.ralvirio.mobile.domain_common.common.utils.CommonErrorHandler;

import javax.inject.Provider;

public final class AuthPresenterFactory implements Factory<MfaOtpViewModel> {

    /**
     * Arguments are positional. applicationProvider supplies the Context,
     * baseKeyCachingStoreAdapterProvider the IKeyValueStore, configurationProvider the
     * RulesManager and mfaManagerProvider the MfaService. Keep this order in step with
     * provideAuthPresenter.
     */
    public MfaOtpViewModel get() {
        return provideAuthPresenter(this.module, this.contentApiProvider.get(), this.mfaManagerProvider.get(), this.eventBusProvider.get(), this.sessionProvider.get(), this.apiBuilderProvider.get(), this.applicationProvider.get(), this.baseKeyCachingStoreAdapterProvider.get(), this.commonErrorHandlerProvider.get(), this.configurationProvider.get(), this.featureFlagProvider.get());
    }

    private final AuthModule module;
    private final Provider<RulesManager> configurationProvider;
    private final Provider<StorageSession> sessionProvider;
    private final Provider<ContentApi> contentApiProvider;
    private final Provider<MfaService> mfaManagerProvider;
    private final Provider<IKeyValueStore> baseKeyCachingStoreAdapterProvider;
    private final Provider<Context> applicationProvider;
    private final Provider<CommonErrorHandler> commonErrorHandlerProvider;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<ApiBase> apiBuilderProvider;
    private final Provider<FeatureFlags> featureFlagProvider;

    private AuthPresenterFactory(AuthModule module, Provider<ContentApi> contentApiProvider, Provider<MfaService> mfaManagerProvider, Provider<EventBus> eventBusProvider, Provider<StorageSession> sessionProvider, Provider<ApiBase> apiBuilderProvider, Provider<Context> context, Provider<IKeyValueStore> baseKeyCachingStoreAdapterProvider, Provider<CommonErrorHandler> commonErrorHandlerProvider, Provider<RulesManager> configurationProvider, Provider<FeatureFlags> featureFlagProvider) {
        this.module = module;
        this.contentApiProvider = contentApiProvider;
        this.mfaManagerProvider = mfaManagerProvider;
        this.eventBusProvider = eventBusProvider;
        this.sessionProvider = sessionProvider;
        this.apiBuilderProvider = apiBuilderProvider;
        // The constructor's context parameter is a Provider of Context and is stored as
        // applicationProvider.
        this.applicationProvider = context;
        this.baseKeyCachingStoreAdapterProvider = baseKeyCachingStoreAdapterProvider;
        this.commonErrorHandlerProvider = commonErrorHandlerProvider;
        this.configurationProvider = configurationProvider;
        this.featureFlagProvider = featureFlagProvider;
    }

    /**
     * Static entry point that needs no factory instance. Its parameter order mirrors
     * AuthModule.createAuthPresenter, and it adds only the Preconditions.checkNotNull call around
     * the module result.
     */
    public static MfaOtpViewModel provideAuthPresenter(AuthModule instance, ContentApi contentApi, MfaService mfaService,
                                                  EventBus eventBus, StorageSession session, ApiBase apiBase, Context context,
                                                  IKeyValueStore baseKeyCachingStoreAdapter, CommonErrorHandler commonErrorHandler,
                                                  RulesManager rulesManager, FeatureFlags featureFlag) {
        return Preconditions.checkNotNull(instance.createAuthPresenter(contentApi, mfaService, eventBus, session, apiBase, context, baseKeyCachingStoreAdapter, commonErrorHandler, rulesManager, featureFlag), "Cannot return null from a non-@Nullable @Provides method");
    }
}
