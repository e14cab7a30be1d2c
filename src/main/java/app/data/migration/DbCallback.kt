/*
 * Hook for database creation; onCreate does nothing unless an implementation overrides it.
 */
package app.data.migration

import androidx.sqlite.db.SupportSQLiteDatabase as DbConnection

interface DbCallback {
    fun onCreate(db: DbConnection) { }
}
