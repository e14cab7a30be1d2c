/*
 * Builds the CgwInterceptor from ApiModule out of nine inputs. These are a CgwStore, an
 * EncryptionAES256Manager, an Android Context, two boolean flags, a StorageSession, a
 * SecurityManager, an HttpClientProvider and a String. The instance form keeps one provider per
 * input and resolves them all when get is called. OkHttpClientFactory takes this interceptor, so
 * it must exist before the HTTP client is built.
 */
package app.di4;

import android.content.Context;

import com.renvetro.mobile.framework.network.base.HttpClientProvider;
import com.renvetro.mobile.framework.security.base.SecurityManager;
import com.renvetro.mobile.framework.security.encryption.EncryptionAES256Manager;

import javax.inject.Provider;

import app.bridge.StorageSession;
import app.cgw.store.CgwStore;
import app.di.factories.CgwInterceptor;

public final class SecureStorageFactory implements bo.d_2<CgwInterceptor> {
    private final ApiModule module;

    /**
     * Supplies the CgwStore that is passed first to the module.
     */
    private final Provider<CgwStore> storageProvider;

    private final Provider<EncryptionAES256Manager> encryptionProvider;
    private final Provider<Context> contextProvider;

    /**
     * Its value is passed on as the secure argument.
     */
    private final Provider<Boolean> secureFlagProvider;

    /**
     * Its value becomes the rootFlag argument. Both flag providers have the same Boolean type, so
     * only their position in the constructor tells them apart.
     */
    private final Provider<Boolean> rootFlagProvider;

    /**
     * Supplies the StorageSession, which the module receives as tokenB2Mgr.
     */
    private final Provider<StorageSession> configProvider;

    private final Provider<SecurityManager> securityManagerProvider;

    private final Provider<HttpClientProvider> networkProvider;

    /**
     * Its String reaches the module as the workFlowId argument.
     */
    private final Provider<String> baseUrlProvider;

    /**
     * Arguments are stored in the order given. Swapping provider4 and provider5 would still
     * compile, since both are Provider<Boolean>, but each flag would then reach the other's
     * parameter.
     */
    public SecureStorageFactory(ApiModule module, Provider<CgwStore> provider, Provider<EncryptionAES256Manager> provider2, Provider<Context> provider3, Provider<Boolean> provider4, Provider<Boolean> provider5, Provider<StorageSession> provider6, Provider<SecurityManager> provider7, Provider<HttpClientProvider> provider8, Provider<String> provider9) {
        this.module = module;
        this.storageProvider = provider;
        this.encryptionProvider = provider2;
        this.contextProvider = provider3;
        this.secureFlagProvider = provider4;
        this.rootFlagProvider = provider5;
        this.configProvider = provider6;
        this.securityManagerProvider = provider7;
        this.networkProvider = provider8;
        this.baseUrlProvider = provider9;
    }

    public static SecureStorageFactory create(ApiModule module, Provider<CgwStore> provider, Provider<EncryptionAES256Manager> provider2, Provider<Context> provider3, Provider<Boolean> provider4, Provider<Boolean> provider5, Provider<StorageSession> provider6, Provider<SecurityManager> provider7, Provider<HttpClientProvider> provider8, Provider<String> provider9) {
        return new SecureStorageFactory(module, provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9);
    }

    /**
     * Delegates to module.provideCgwInterceptor with the arguments in the same order. A null
     * result throws NullPointerException with the message given.
     */
    public static CgwInterceptor provideSecureStorage(ApiModule module, CgwStore storage, EncryptionAES256Manager encryption, Context context, boolean secure, boolean rootFlag, StorageSession tokenB2Mgr, SecurityManager securityManager, HttpClientProvider httpClientProvider, String workFlowId) {
        return dagger.internal.Preconditions.checkNotNull(module.provideCgwInterceptor(storage, encryption, context, secure, rootFlag, tokenB2Mgr, securityManager, httpClientProvider, workFlowId), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Resolves all nine providers left to right on every call. The two flags are unboxed with
     * booleanValue, so a null Boolean from either provider throws NullPointerException before the
     * module is reached.
     */
    @Override
    public CgwInterceptor get() {
        return provideSecureStorage(this.module, this.storageProvider.get(), this.encryptionProvider.get(), this.contextProvider.get(), this.secureFlagProvider.get().booleanValue(), this.rootFlagProvider.get().booleanValue(), this.configProvider.get(), this.securityManagerProvider.get(), this.networkProvider.get(), this.baseUrlProvider.get());
    }
}
