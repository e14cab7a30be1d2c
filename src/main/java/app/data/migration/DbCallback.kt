package app.data.migration

import app.prelogin.store.DbConnection

interface DbCallback {
    /**
     * Empty default body, so implementers override only the hooks they need.
     */
    fun onCreate(db: DbConnection) { }
}
