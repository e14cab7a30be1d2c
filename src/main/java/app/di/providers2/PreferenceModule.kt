/*
 * Dagger module that provides the user preference stack as singletons. The Retrofit-built
 * UserPreferenceAPI and the DAO from the database provider both feed the repository, which callers
 * see only as UserPreferenceStore. Each @Singleton binding is created once per component and then
 * shared.
 */
package app.di.providers2

import app.cgw.request.CgwRequestExecutor
import app.interdiction.ApiService2
import app.userpreference.UserPreferenceRepository
import app.userpreference.UserPreferenceStore
import com.renvetro.mobile.framework.storage.room.content.roomdb.dynamic.CitiDbProvider
import com.renvetro.mobile.framework.userpreference.network.UserPreferenceAPI
import dagger.Module
import dagger.Provides
import rules.RulesManager
import javax.inject.Named
import javax.inject.Singleton
import retrofit2.Retrofit
import user.prefs.UserPreferences

@Module
class PreferenceModule {

    @Provides
    @Singleton
    fun providePreferenceDao(dbProvider: CitiDbProvider): UserPreferences {
        // dbProvider.get() runs only when the DAO is first needed, so the database opens lazily on
        // that first use.
        return dbProvider.get().preferenceDAO()
    }

    @Provides
    @Singleton
    fun providePreferenceRepository(
        api: UserPreferenceAPI,
        service: ApiService2,
        @Named("isLegacyApi") isLegacy: Boolean,
        cgwRequestWrapperManager: CgwRequestExecutor,
        rulesManager: RulesManager,
        userPreferenceDAO: UserPreferences
    ): UserPreferenceStore{
        // Arguments are passed by position, so their order must stay in line with the
        // UserPreferenceRepository constructor.
        return UserPreferenceRepository(
            api,
            service,
            isLegacy,
            cgwRequestWrapperManager,
            rulesManager,
            userPreferenceDAO
        )
    }

    @Provides
    @Singleton
    fun providePreferenceApi(@Named("OPEN_API_EXT_RETROFIT") retrofit: Retrofit
    ): UserPreferenceAPI {
        // The API takes its base URL and converters from the Retrofit instance qualified
        // OPEN_API_EXT_RETROFIT.
        return retrofit.create(UserPreferenceAPI::class.java)
    }
}
