/*
 * Lists known database profiles, looks one up by id and names the default.
 */
package com.renvetro.mobile.framework.storage.room.content.roomdb.dynamic

interface DbProfileRegistry {
    fun profiles(): List<DbProfile>
    fun get(id: String): DbProfile
    fun defaultProfileId(): String
}
