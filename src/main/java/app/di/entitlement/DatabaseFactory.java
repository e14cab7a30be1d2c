/*
 * Builds the entitlement cache DAO for dependency injection by passing a database provider to
 * EntitlementModule.provideEntitlementDao. get pulls a fresh provider value on each call and
 * routes it through the static provideDatabase, which can also be called directly.
 */
package app.di.entitlement;

import app.di8.d_2;
import app.di8.Preconditions;

import com.renvetro.mobile.framework.storage.room.content.roomdb.dynamic.CitiDbProvider;

import entitlement.cache.EntitlementDAO;

import javax.inject.Provider;

public final class DatabaseFactory implements d_2<EntitlementDAO> {

    private final EntitlementModule module;
    private final Provider<CitiDbProvider> dbProvider;

    public DatabaseFactory(EntitlementModule module, Provider<CitiDbProvider> dbProvider) {
        this.module = module;
        this.dbProvider = dbProvider;
    }

    public static DatabaseFactory create(EntitlementModule module, Provider<CitiDbProvider> dbProvider) {
        return new DatabaseFactory(module, dbProvider);
    }

    public static EntitlementDAO provideDatabase(EntitlementModule module, CitiDbProvider dbProvider) {
        // A null DAO from the module fails here with the given message instead of being handed to
        // consumers.
        return Preconditions.checkNotNull(module.provideEntitlementDao(dbProvider), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public EntitlementDAO get() {
        // Each call asks dbProvider again, so whether the same database is reused depends on that
        // provider.
        return provideDatabase(module, dbProvider.get());
    }
}
