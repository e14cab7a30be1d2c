/*
 * Defines the app's Room database, which has six DAO accessors, and supplies the schema migrations
 * that bring older on-disk versions up to 39. Every migration logs its start and then creates
 * whichever of the contentversion, featurelocalrule, entitlement and userpreference tables are
 * absent. None of them alters or drops an existing table. Once the migrations are registered, Room
 * chains them by their start and end versions: a version-36 database runs 36→38 and then 38→39,
 * and a version-37 database runs 37→38 and then 38→39.
 */
package com.renvetro.mobile.framework.storage.room.content.roomdb.db;

import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.logging2.Logger2;

import com.renvetro.mobile.framework.storage.room.content.roomdb.dao.CommonRuleDAO;
import com.renvetro.mobile.framework.storage.room.content.roomdb.dao.ContentDAO;
import com.renvetro.mobile.framework.storage.room.content.roomdb.dao.ContentVersionDAO;
import com.renvetro.mobile.framework.storage.room.content.roomdb.dao.RuleDAO;

import entitlement.cache.EntitlementDAO;

import user.prefs.UserPreferences;

    /**
     * Abstract so that Room supplies the concrete database. Each accessor returns a DAO bound to
     * this database instance.
     */
    public abstract class CitiRoomDatabase
  extends RoomDatabase {

    public abstract ContentDAO contentDAO();

    public abstract RuleDAO ruleDAO();

    public abstract EntitlementDAO entitlementDAO();

    public abstract UserPreferences preferenceDAO();

    public abstract ContentVersionDAO contentVersionDAO();

    public abstract CommonRuleDAO commonRuleDAO();


    /**
     * Builds new Migration objects on every call and returns them in a fixed order for
     * registration with the Room builder.
     */
    public static Migration[] migrations() {
        // Jumps straight from 36 to 38, so a version-36 database never passes through 37.
        Migration migrationVersion36 =new Migration(36, 38) {
            @Override
            public void migrate(SupportSQLiteDatabase database) {
                Logger2.debug("Migration Started >> version36 To 362");
                // The column definitions must match what the corresponding entity declares, or
                // Room's schema check after migration fails.
                database.execSQL("CREATE TABLE IF NOT EXISTS `contentversion` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `moduleName` TEXT NOT NULL, `locale` TEXT NOT NULL, `version` TEXT NOT NULL)");
                // IF NOT EXISTS lets this step run on a database that already has the table
                // without error, which the later steps rely on when they repeat it.
                database.execSQL("CREATE TABLE IF NOT EXISTS `featurelocalrule` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,`ruleJsonString` TEXT NOT NULL)");


            }
        };

        // Performs the same table creation as the 36→38 step, so either starting version reaches
        // the same version-38 schema.
        Migration migrationVersion37 =  new Migration(37, 38) {
            @Override
            public void migrate(SupportSQLiteDatabase database) {
                Logger2.debug("Migration Started >> version361 To 362");
                database.execSQL("CREATE TABLE IF NOT EXISTS `contentversion` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `moduleName` TEXT NOT NULL, `locale` TEXT NOT NULL, `version` TEXT NOT NULL)");
                database.execSQL("CREATE TABLE IF NOT EXISTS `featurelocalrule` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,`ruleJsonString` TEXT NOT NULL)");

            }
        };
        // Repeats the version-38 tables and adds the entitlement table.
        Migration migrationVersion38 =  new Migration(38, 39) {
            @Override
            public void migrate(SupportSQLiteDatabase database) {
                Logger2.debug("Migration Started >> version362 To 363");
                database.execSQL("CREATE TABLE IF NOT EXISTS `contentversion` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `moduleName` TEXT NOT NULL, `locale` TEXT NOT NULL, `version` TEXT NOT NULL)");
                database.execSQL("CREATE TABLE IF NOT EXISTS `featurelocalrule` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,`ruleJsonString` TEXT NOT NULL)");
                database.execSQL("CREATE TABLE IF NOT EXISTS `entitlement` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `jsonString` TEXT NOT NULL)");


            }
        };
        // Covers the same 38→39 step as migrationVersion38 and also creates the userpreference
        // table. Room keys migrations by their start and end pair, so when both are added in array
        // order, the later one replaces the earlier.
        Migration migrationVersion39 =  new Migration(38, 39) {
            @Override
            public void migrate(SupportSQLiteDatabase database) {
                Logger2.debug("Migration Started >> version362 To 363");
                database.execSQL("CREATE TABLE IF NOT EXISTS `contentversion` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `moduleName` TEXT NOT NULL, `locale` TEXT NOT NULL, `version` TEXT NOT NULL)");
                database.execSQL("CREATE TABLE IF NOT EXISTS `featurelocalrule` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,`ruleJsonString` TEXT NOT NULL)");
                database.execSQL("CREATE TABLE IF NOT EXISTS `entitlement` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `jsonString` TEXT NOT NULL)");
                database.execSQL("CREATE TABLE IF NOT EXISTS `userpreference` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userPref` TEXT NOT NULL, `userInfo` TEXT NOT NULL)");


            }
        };
        // Order matters only for the two 38→39 entries, where the last one added is the one Room
        // keeps.
        return new Migration[]{migrationVersion36,migrationVersion37,migrationVersion38,migrationVersion39};
    }
}
