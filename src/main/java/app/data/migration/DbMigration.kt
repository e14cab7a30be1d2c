package app.data.migration

import app.prelogin.store.DbConnection

/**
 * One migration step from startVersion to endVersion, applied by migrate.
 */
abstract class DbMigration(@JvmField val startVersion: Int, @JvmField val endVersion: Int) {
    abstract fun migrate(db: DbConnection)
}
