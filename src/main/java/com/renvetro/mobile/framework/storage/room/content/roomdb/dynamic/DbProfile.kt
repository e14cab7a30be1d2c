/*
 * Holds one database profile's id, asset path, database name, version and preference key.
 */
package com.renvetro.mobile.framework.storage.room.content.roomdb.dynamic

data class DbProfile(
    val id: String,
    val assetPath: String,
    val dbName: String,
    val version: Int,
    val prefFileKey: String
)
