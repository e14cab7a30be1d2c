/*
 * Names and the schema version for a Room database and table holding key-value rows with key and
 * value columns.
 */
package com.renvetro.mobile.framework.storage.room.util;

public class RoomKeyValueStoreConst {
    public static final String DB_NAME = "keyvaluecontentstoredb";
    public static final String TABLE_NAME = "keyvaluecontentstoretable";
    public static final int DB_VERSION = 1;
    public static final String COLUMN_KEY = "key";
    public static final String COLUMN_VALUE = "value";
}
