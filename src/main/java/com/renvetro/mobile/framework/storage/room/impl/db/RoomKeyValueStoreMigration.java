/*
 * Room migration step between the two versions given to the constructor; its migrate only writes a
 * debug log line and leaves the schema as it is.
 */
package com.renvetro.mobile.framework.storage.room.impl.db;

import app.logging2.Logger2;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class RoomKeyValueStoreMigration extends Migration {

	public RoomKeyValueStoreMigration( int startVersion,  int endVersion) {
		super(startVersion, endVersion);
	}

	@Override
	public void migrate(SupportSQLiteDatabase database) {
		Logger2.debug("Migration Started");

	}
}
