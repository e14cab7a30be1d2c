package app.di.entitlement;

import app.di8.d_2;
import app.di8.Preconditions;

import com.renvetro.mobile.framework.entitlement.network.EntitlementAPI;

import entitlement.cache.EntitlementDAO;

import app.interdiction.ApiService2;

import javax.inject.Provider;

import entitlement.EntitlementRepository;

import app.cgw.request.CgwRequestExecutor;

/**
 * Assembles the EntitlementRepository for dependency injection from five upstream providers and
 * the EntitlementModule. The constructor and create only store the providers; nothing is resolved
 * until get, which pulls each dependency in turn and passes them to the static provideService.
 * That method hands them to module.provideEntitlementRepository and rejects a null result, so the
 * repository's construction logic lives in the module, not here.
 */
public final class EntitlementServiceFactory implements d_2<EntitlementRepository> {

    private final EntitlementModule module;
    private final Provider<EntitlementAPI> entitlementApiProvider;
    private final Provider<ApiService2> dependencyProvider;
    private final Provider<EntitlementDAO> databaseProvider;
    /**
     * Supplies the flag passed to the repository as isEntitlementEnabled.
     */
    private final Provider<Boolean> enabledProvider;
    /**
     * Supplies the request executor passed as the repository's last argument.
     */
    private final Provider<CgwRequestExecutor> extraProvider;

    public EntitlementServiceFactory(EntitlementModule module
            , Provider<EntitlementAPI> entitlementApiProvider
            , Provider<ApiService2> dependencyProvider
            , Provider<EntitlementDAO> databaseProvider
            , Provider<Boolean> enabledProvider
            , Provider<CgwRequestExecutor> extraProvider) {

        this.module = module;
        this.entitlementApiProvider = entitlementApiProvider;
        this.dependencyProvider = dependencyProvider;
        this.databaseProvider = databaseProvider;
        this.enabledProvider = enabledProvider;
        this.extraProvider = extraProvider;
    }

    /**
     * Static entry point that just forwards to the constructor.
     */
    public static EntitlementServiceFactory create(EntitlementModule module
            , Provider<EntitlementAPI> entitlementApiProvider
            , Provider<ApiService2> dependencyProvider
            , Provider<EntitlementDAO> databaseProvider
            , Provider<Boolean> enabledProvider
            , Provider<CgwRequestExecutor> extraProvider) {

        return new EntitlementServiceFactory(module
                , entitlementApiProvider
                , dependencyProvider
                , databaseProvider
                , enabledProvider
                , extraProvider);
    }

    public static EntitlementRepository provideService(EntitlementModule module
            , EntitlementAPI entitlementAPI
            , ApiService2 pipelineApi
            , EntitlementDAO entitlementDAO
            , boolean isEntitlementEnabled
            , CgwRequestExecutor requestExecutor) {

        // Throws with the given message if the module returns null.
        return Preconditions.checkNotNull(module.provideEntitlementRepository(entitlementAPI
                        , pipelineApi
                        , entitlementDAO
                        , isEntitlementEnabled
                        , requestExecutor)
                , "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public EntitlementRepository get() {
        // Providers are queried in argument order on every call; enabledProvider's Boolean is
        // unboxed, so a null from it throws a NullPointerException before the repository is built.
        return provideService(module
                , entitlementApiProvider.get()
                , dependencyProvider.get()
                , databaseProvider.get()
                , enabledProvider.get().booleanValue()
                , extraProvider.get());
    }
}
