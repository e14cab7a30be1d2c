/*
 * Supplies the content-database objects: the two JSON helpers, an empty profile registry, the
 * profile selection store, the CitiDbProvider and the CitiDbRouter. The empty Optional registry
 * feeds both the selection store and the provider. The provider also needs the selection store, so
 * the store must be built first. The router wraps the provider and is therefore built last.
 */
package com.renvetro.mobile.framework.storage.room.content.di;

import android.content.Context;

import com.renvetro.mobile.framework.storage.room.content.base.IRoomContentHelper;
import com.renvetro.mobile.framework.storage.room.content.base.IRoomContentVersionHelper;
import com.renvetro.mobile.framework.storage.room.content.roomdb.dynamic.CitiDbProvider;
import com.renvetro.mobile.framework.storage.room.content.roomdb.dynamic.CitiDbRouter;
import com.renvetro.mobile.framework.storage.room.content.roomdb.dynamic.DbProfileRegistry;
import com.renvetro.mobile.framework.storage.room.content.roomdb.dynamic.DbProfileSelectionStore;
import com.renvetro.mobile.framework.storage.room.content.roomdb.dynamic.DbProfileSelectionStoreImpl;
import com.renvetro.mobile.framework.storage.room.content.roomdb.util.RoomContentHelper;
import com.renvetro.mobile.framework.storage.room.content.roomdb.util.RoomContentVersionHelper;

import java.util.Optional;

import javax.inject.Singleton;

public class ContentRoomDIModule {

    @Singleton
    static IRoomContentHelper provideRoomContentHelper(Context context){
        return new RoomContentHelper();
    }

    @Singleton
    static IRoomContentVersionHelper provideRoomContentVersionHelper(Context context){
        return new RoomContentVersionHelper();
    }
    
    /** No profile registry is bound in this app: every profile uses the one content database. */
    static Optional<DbProfileRegistry> provideDbProfileRegistry() {
        return Optional.empty();
    }

    @Singleton
    static CitiDbProvider provideCitiDbProvider(Context context, Optional<DbProfileRegistry> dbProfileRegistry, DbProfileSelectionStore store){
        // CitiDbProvider receives the registry still wrapped in its Optional, not unwrapped.
        return new CitiDbProvider(context, dbProfileRegistry, store);
    }

    @Singleton
    static CitiDbRouter provideCitiDbRouter(CitiDbProvider citiDbProvider){
        // The router is built from the provider alone.
        return new CitiDbRouter(citiDbProvider);
    }

    @Singleton
    static DbProfileSelectionStore provideDbProfileSelectionStore(Context context,
            Optional<DbProfileRegistry> dbProfileRegistry) {
        // orElse(null) turns the empty Optional into a null registry, so
        // DbProfileSelectionStoreImpl receives null here rather than an Optional.
        return new DbProfileSelectionStoreImpl(context, dbProfileRegistry.orElse(null));
    }

}
