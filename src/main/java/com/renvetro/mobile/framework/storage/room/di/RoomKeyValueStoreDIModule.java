/*
 * Supplies the parts of the key-value store: a store helper, a security helper, a database
 * obtained from a Context, and the store built from those plus a shared-preferences name. Each
 * method is static and marked @Singleton. The factory classes call these methods by name.
 */
package com.renvetro.mobile.framework.storage.room.di;

import android.content.Context;

import com.renvetro.mobile.framework.security.data.SecurityDataManager;
import com.renvetro.mobile.framework.storage.room.base.IRoomKeyValueStore;
import com.renvetro.mobile.framework.storage.room.base.IRoomKeyValueStoreHelper;
import com.renvetro.mobile.framework.storage.room.base.IRoomSecurityHelper;
import com.renvetro.mobile.framework.storage.room.impl.RoomKeyValueStore;
import com.renvetro.mobile.framework.storage.room.impl.db.RoomKeyValueStoreDB;
import com.renvetro.mobile.framework.storage.room.util.RoomKeyValueStoreHelper;
import com.renvetro.mobile.framework.storage.room.util.RoomSecurityHelper;

import javax.inject.Singleton;

public class RoomKeyValueStoreDIModule {

    @Singleton
    static IRoomKeyValueStoreHelper provideRoomKeyValueStoreHelper(){
        return new RoomKeyValueStoreHelper();
    }

    @Singleton
    static RoomKeyValueStoreDB provideRoomKeyValueStoreDB(Context context){
        // Delegates to the database class's own getRoomStoreDatabase with the given Context.
        return RoomKeyValueStoreDB.getRoomStoreDatabase(context);
    }


    @Singleton
    static IRoomSecurityHelper provideIRoomSecurityHelper(){
        return new RoomSecurityHelper();
    }

    /**
     * Builds the store from the database, the two helpers and a name read from SecurityDataManager
     * under the key "shared_pref", passed in that order.
     */
    @Singleton
    static IRoomKeyValueStore provideRoomKeyValueStore(
            RoomKeyValueStoreDB roomKeyValueStoreDB,
            IRoomKeyValueStoreHelper roomKeyValueStoreHelper,
            IRoomSecurityHelper roomSecurityHelper,
            Context mContext){

        String sharedPreName = SecurityDataManager.getData("shared_pref");

        return new RoomKeyValueStore(
                roomKeyValueStoreDB,
                roomKeyValueStoreHelper,
                roomSecurityHelper,
                sharedPreName);
    }
}
