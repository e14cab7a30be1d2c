/*
 * Provider functions marked singleton that wire the entitlement feature. The API client comes from
 * the named Retrofit instance, the DAO from the database provider, and the repository combines
 * both with a service, a legacy flag and a request executor.
 */
package app.di.entitlement

import app.cgw.request.CgwRequestExecutor
import app.interdiction.ApiService2
import com.renvetro.mobile.framework.entitlement.network.EntitlementAPI
import com.renvetro.mobile.framework.storage.room.content.roomdb.dynamic.CitiDbProvider
import entitlement.EntitlementManager
import entitlement.EntitlementRepository
import entitlement.cache.EntitlementDAO
import javax.inject.Named
import javax.inject.Singleton
import retrofit2.Retrofit

class EntitlementModule {

    @Singleton
    fun provideEntitlementApi(@Named("OPEN_API_EXT_RETROFIT") retrofit: Retrofit) : EntitlementAPI{
        // Retrofit builds the implementation from the EntitlementAPI interface, so its base URL
        // and converters come from the named instance.
        return retrofit.create(EntitlementAPI::class.java)
    }

    @Singleton
    fun provideEntitlementDao(dbProvider: CitiDbProvider):EntitlementDAO{
        return dbProvider.get().entitlementDAO()
    }

    @Singleton
    fun provideEntitlementRepository(
        api: EntitlementAPI,
        service : ApiService2,
        dao : EntitlementDAO,
        @Named("isLegacyApi") isLegacy: Boolean,
        cgwRequestWrapperManager: CgwRequestExecutor
    ): EntitlementRepository {
        // The repository is an EntitlementManager, and it receives its five collaborators in this
        // positional order.
        return EntitlementManager(
                                api,
                                service,
                                dao,
                                isLegacy,
                                cgwRequestWrapperManager
                                )
    }
}
