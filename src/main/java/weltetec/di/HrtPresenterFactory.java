/*
 * Dependency-injection factory that builds an HrtFragmentPresenter through
 * HrtFragmentModule.createHrtFragmentPresenter. It holds the module and seven Providers. get()
 * resolves every Provider, including the HrtManager one, and passes the values by position to the
 * static provideHrtPresenter. That method calls the module and runs the result through
 * Preconditions.checkNotNull. No instance is cached, so each get() makes a new presenter.
 */
package weltetec.di;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.di8.Factory;
import app.di8.Preconditions;
import events.EventBus;
import app.mfa.otp.HrtFragmentPresenter;
import rules.RulesManager;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.ralvirio.mobile.domain_common.common.utils.CommonErrorHandler;
import com.ralvirio.mobile.domain_common.weltetec.base.HrtManager;

import javax.inject.Provider;

public final class HrtPresenterFactory implements Factory<HrtFragmentPresenter> {

    @Override
    public HrtFragmentPresenter get() {
        // Positional order matters here: baseKeyCachingStoreAdapterProvider supplies the
        // IKeyValueStore, contentAPIProvider the ContentApi and configurationProvider the
        // RulesManager. Keep it in step with provideHrtPresenter.
        return provideHrtPresenter(this.module, this.hrtManagerProvider.get(), this.eventBusProvider.get(), this.sessionProvider.get(), this.baseKeyCachingStoreAdapterProvider.get(), this.contentAPIProvider.get(), this.commonErrorHandlerProvider.get(), this.configurationProvider.get());
    }

    private final HrtFragmentModule module;
    private final Provider<RulesManager> configurationProvider;
    private final Provider<StorageSession> sessionProvider;
    private final Provider<HrtManager> hrtManagerProvider;
    private final Provider<IKeyValueStore> baseKeyCachingStoreAdapterProvider;
    private final Provider<ContentApi> contentAPIProvider;
    private final Provider<CommonErrorHandler> commonErrorHandlerProvider;
    private final Provider<EventBus> eventBusProvider;

    private HrtPresenterFactory(HrtFragmentModule module, Provider<HrtManager> hrtManagerProvider, Provider<EventBus> eventBusProvider, Provider<StorageSession> sessionProvider, Provider<IKeyValueStore> baseKeyCachingStoreAdapterProvider, Provider<ContentApi> contentAPIProvider, Provider<CommonErrorHandler> commonErrorHandlerProvider, Provider<RulesManager> configurationProvider) {
        this.module = module;
        this.hrtManagerProvider = hrtManagerProvider;
        this.eventBusProvider = eventBusProvider;
        this.sessionProvider = sessionProvider;
        this.baseKeyCachingStoreAdapterProvider = baseKeyCachingStoreAdapterProvider;
        this.contentAPIProvider = contentAPIProvider;
        this.commonErrorHandlerProvider = commonErrorHandlerProvider;
        this.configurationProvider = configurationProvider;
    }

    /**
     * Callable without a factory instance; its parameters follow
     * HrtFragmentModule.createHrtFragmentPresenter one for one.
     */
    public static HrtFragmentPresenter provideHrtPresenter(HrtFragmentModule instance, HrtManager hrtManager, EventBus eventBus, StorageSession session, IKeyValueStore baseKeyCachingStoreAdapter, ContentApi contentSource, CommonErrorHandler commonErrorHandler, RulesManager configuration) {
        return Preconditions.checkNotNull(instance.createHrtFragmentPresenter(hrtManager, eventBus, session, baseKeyCachingStoreAdapter, contentSource, commonErrorHandler, configuration), "Cannot return null from a non-@Nullable @Provides method");
    }
}
