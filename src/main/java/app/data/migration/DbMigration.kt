/*
 * Base for a schema migration that moves a database from startVersion to endVersion through
 * migrate.
 */
package app.data.migration

import androidx.sqlite.db.SupportSQLiteDatabase as DbConnection

abstract class DbMigration(@JvmField val startVersion: Int, @JvmField val endVersion: Int) {
    abstract fun migrate(db: DbConnection)
}
