/*
 * Creates UserIdViewModel instances for injection. The four stored providers are resolved on every
 * get(), in declaration order, and passed to a new view model.
 */
package app.login.di2;

import rules.RulesManager;

import features.FeatureFlags;

import app.content.ContentApi;

import app.di8.d_2;

import com.ralvirio.mobile.domain_common.common.utils.TextFieldMaskUtils;

import javax.inject.Provider;

public final class TextFieldMaskFactory implements d_2<UserIdViewModel>
{
    /**
     * Go by the Provider types: networkConfigProvider yields a RulesManager, sessionProvider a
     * FeatureFlags, dispatcherProvider a ContentApi.
     */
    private final Provider<RulesManager> networkConfigProvider;

    private final Provider<FeatureFlags> sessionProvider;

    private final Provider<TextFieldMaskUtils> textFieldMaskUtilsProvider;

    private final Provider<ContentApi> dispatcherProvider;

    public TextFieldMaskFactory(Provider<RulesManager> provider, Provider<FeatureFlags> provider2, Provider<TextFieldMaskUtils> provider3, Provider<ContentApi> provider4)
    {
        this.networkConfigProvider = provider;

        this.sessionProvider = provider2;

        this.textFieldMaskUtilsProvider = provider3;

        this.dispatcherProvider = provider4;
    }

    /**
     * Same as the constructor. The order is RulesManager, FeatureFlags, TextFieldMaskUtils,
     * ContentApi, and since each type differs, a swap fails to compile.
     */
    public static TextFieldMaskFactory create(Provider<RulesManager> provider, Provider<FeatureFlags> provider2, Provider<TextFieldMaskUtils> provider3, Provider<ContentApi> provider4)
    {
        return new TextFieldMaskFactory(provider, provider2, provider3, provider4);
    }

    @Override
    public UserIdViewModel get()
    {
        return new UserIdViewModel(this.networkConfigProvider.get(), this.sessionProvider.get(), this.textFieldMaskUtilsProvider.get(), this.dispatcherProvider.get());
    }
}
