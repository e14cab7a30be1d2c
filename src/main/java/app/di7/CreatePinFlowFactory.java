/*
 * Assembles an ActivateNowApi by passing nine resolved dependencies to
 * AppModule.provideCreatePinRepository. The constructor and create store only the module and the
 * Providers. get() pulls one instance from every Provider and forwards them through the static
 * provideCreatePinFlow, which callers holding instances can use directly. One input has the
 * CreatePinAuthenticationService type that CreatePinAuthServiceFactory supplies.
 */
package app.di7;

import android.content.Context;

import app.interdiction.ApiService2;
import app.bridge.StorageSession;
import app.di8.Factory;
import app.di8.Preconditions;
import app.service.ActivateNowApi;
import app.api.ServiceApi;
import com.renvetro.mobile.pt3.starter.createpin.data.service.CreatePinAuthenticationService;
import com.ralvirio.mobile.domain_common.common.utils.TextFieldMaskUtils;
import com.renvetro.mobile.framework.security.base.SecurityManager;
import com.google.gson.Gson;
import rules.RulesManager;
import javax.inject.Provider;

public final class CreatePinFlowFactory implements Factory<ActivateNowApi> {
    private final AppModule module;
    private final Provider<ServiceApi> serviceApiProvider;
    private final Provider<SecurityManager> securityManagerProvider;
    private final Provider<RulesManager> rulesManagerProvider;
    private final Provider<CreatePinAuthenticationService> createPinAuthServiceProvider;
    private final Provider<ApiService2> apiService2Provider;
    private final Provider<StorageSession> storageSessionProvider;
    private final Provider<Context> contextProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<TextFieldMaskUtils> textFieldMaskUtilsProvider;

    /**
     * Only assigns the ten arguments; no Provider is touched, so none of the nine dependencies is
     * built here.
     */
    public CreatePinFlowFactory(AppModule module, Provider<ServiceApi> provider, Provider<SecurityManager> provider2, Provider<RulesManager> provider3, Provider<CreatePinAuthenticationService> provider4, Provider<ApiService2> provider5, Provider<StorageSession> provider6, Provider<Context> provider7, Provider<Gson> provider8, Provider<TextFieldMaskUtils> provider9) {
        this.module = module;
        this.serviceApiProvider = provider;
        this.securityManagerProvider = provider2;
        this.rulesManagerProvider = provider3;
        this.createPinAuthServiceProvider = provider4;
        this.apiService2Provider = provider5;
        this.storageSessionProvider = provider6;
        this.contextProvider = provider7;
        this.gsonProvider = provider8;
        this.textFieldMaskUtilsProvider = provider9;
    }

    /**
     * Mirrors the constructor exactly; since every Provider parameter has a different type
     * argument, a call with the arguments out of order does not compile.
     */
    public static CreatePinFlowFactory create(AppModule module, Provider<ServiceApi> provider, Provider<SecurityManager> provider2, Provider<RulesManager> provider3, Provider<CreatePinAuthenticationService> provider4, Provider<ApiService2> provider5, Provider<StorageSession> provider6, Provider<Context> provider7, Provider<Gson> provider8, Provider<TextFieldMaskUtils> provider9) {
        return new CreatePinFlowFactory(module, provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9);
    }

    /**
     * The parameters map one-to-one, in the same order, onto provideCreatePinRepository, so adding
     * a dependency means changing the fields, the constructor, create, this signature and get()
     * together.
     */
    public static ActivateNowApi provideCreatePinFlow(AppModule module, ServiceApi serviceApi, SecurityManager securityManager, RulesManager rulesManager, CreatePinAuthenticationService createPinAuthenticationService, ApiService2 apiService2, StorageSession storageSession, Context context, Gson gson, TextFieldMaskUtils textFieldMaskUtils) {
        // Preconditions.checkNotNull receives the module's result along with the non-@Nullable
        // @Provides message.
        return Preconditions.checkNotNull(module.provideCreatePinRepository(serviceApi, securityManager, rulesManager, createPinAuthenticationService, apiService2, storageSession, context, gson, textFieldMaskUtils), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ActivateNowApi get() {
        // Each call resolves all nine Providers in parameter order and calls the module once; this
        // factory keeps no instance, so repeated calls repeat the work unless the Providers or the
        // module reuse objects.
        return provideCreatePinFlow(module, serviceApiProvider.get(), securityManagerProvider.get(), rulesManagerProvider.get(), createPinAuthServiceProvider.get(), apiService2Provider.get(), storageSessionProvider.get(), contextProvider.get(), gsonProvider.get(), textFieldMaskUtilsProvider.get());
    }
}
