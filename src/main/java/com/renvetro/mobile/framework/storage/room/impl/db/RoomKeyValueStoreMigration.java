package com.renvetro.mobile.framework.storage.room.impl.db;

import app.logging2.Logger2;

import app.data.migration.b_2;

import k1.g_2;

public class RoomKeyValueStoreMigration extends b_2 {

	public RoomKeyValueStoreMigration( int startVersion,  int endVersion) {
		super(startVersion, endVersion);
	}

	@Override
	public void migrate(g_2 database) {
		// The migration only logs and makes no schema change between its versions.
		Logger2.debug("Migration Started");

	}
}
