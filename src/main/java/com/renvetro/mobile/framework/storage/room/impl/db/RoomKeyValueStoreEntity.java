package com.renvetro.mobile.framework.storage.room.impl.db;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A row of the key-value store table: a unique key and its value as text. */
@Entity(tableName = "keyvaluecontentstoretable")
public class RoomKeyValueStoreEntity {

    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "key")
    private final String key;

    @ColumnInfo(name = "value")
    private final String value;

    public RoomKeyValueStoreEntity(@NonNull String key, String value) {
        this.key = key;
        this.value = value;
    }

    @NonNull
    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
