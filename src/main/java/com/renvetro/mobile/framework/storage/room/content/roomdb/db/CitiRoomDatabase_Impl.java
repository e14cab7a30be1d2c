/*
 * Implements the app's Room database over six tables: localcontent, localrule, contentversion,
 * featurelocalrule, entitlement and userpreference. createOpenHelper builds a delegate that
 * creates, drops and validates those tables, and when a connection opens it stores the database
 * and starts invalidation tracking over the same six names. Each DAO accessor creates its
 * implementation lazily on first call, bound to this database, and caches it. The caches share
 * this instance's monitor for creation. clearAllTables empties all six tables in one transaction
 * and then compacts the file, so callers must keep it off the main thread.
 */
package com.renvetro.mobile.framework.storage.room.content.roomdb.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import com.renvetro.mobile.framework.storage.room.content.roomdb.dao.CommonRuleDAO;
import com.renvetro.mobile.framework.storage.room.content.roomdb.dao.CommonRuleDAO_Impl;
import com.renvetro.mobile.framework.storage.room.content.roomdb.dao.ContentDAO;
import com.renvetro.mobile.framework.storage.room.content.roomdb.dao.ContentDAO_Impl;
import com.renvetro.mobile.framework.storage.room.content.roomdb.dao.ContentVersionDAO;
import com.renvetro.mobile.framework.storage.room.content.roomdb.dao.ContentVersionDAO_Impl;
import com.renvetro.mobile.framework.storage.room.content.roomdb.dao.RuleDAO;
import com.renvetro.mobile.framework.storage.room.content.roomdb.dao.RuleDAO_Impl;
import entitlement.cache.EntitlementDAO;
import entitlement.cache.EntitlementDao;
import user.prefs.UserPreferenceDaoImpl;
import user.prefs.UserPreferences;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CitiRoomDatabase_Impl extends CitiRoomDatabase {
  // Cached DAO instance, null until its accessor first runs. It is volatile so the unlocked null
  // check in the accessor sees a fully built object published by another thread.
  private volatile RuleDAO _ruleDAO;

  private volatile ContentDAO _contentDAO;

  private volatile ContentVersionDAO _contentVersionDAO;

  private volatile CommonRuleDAO _commonRuleDAO;

  private volatile EntitlementDAO _entitlementDAO;

  // Holds the preference DAO behind the UserPreferences type, built as a UserPreferenceDaoImpl in
  // preferenceDAO.
  private volatile UserPreferences _userPreferenceDAO;

  @Override
  public void clearAllTables() {
    // Room rejects this call on the main thread unless the configuration allows main-thread
    // queries, because the deletes and VACUUM below can block for a long time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All six deletes share one transaction, so a failure partway leaves every table as it was
      // rather than half cleared.
      super.beginTransaction();
      // Delete order carries no constraint, since validation below expects no foreign keys on any
      // table.
      _db.execSQL("DELETE FROM `localcontent`");
      _db.execSQL("DELETE FROM `localrule`");
      _db.execSQL("DELETE FROM `contentversion`");
      _db.execSQL("DELETE FROM `featurelocalrule`");
      _db.execSQL("DELETE FROM `entitlement`");
      _db.execSQL("DELETE FROM `userpreference`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs in finally so a throwing delete still rolls back and releases the
      // transaction before the cleanup steps.
      super.endTransaction();
      // A full WAL checkpoint copies logged pages into the main file so VACUUM can shrink it. The
      // returned cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside an open transaction, so when a caller already holds an outer
      // transaction the rows are still deleted but the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Uses double-checked locking: the fast path returns the cached DAO without locking, and the
  // locked path re-checks so two racing threads create only one CommonRuleDAO_Impl.
  @Override
  public CommonRuleDAO commonRuleDAO() {
    if (_commonRuleDAO != null) {
      return _commonRuleDAO;
    } else {
      synchronized(this) {
        if(_commonRuleDAO == null) {
          _commonRuleDAO = new CommonRuleDAO_Impl(this);
        }
        return _commonRuleDAO;
      }
    }
  }

  // Same lazy, locked creation as commonRuleDAO, caching a ContentDAO_Impl in _contentDAO.
  @Override
  public ContentDAO contentDAO() {
    if (_contentDAO != null) {
      return _contentDAO;
    } else {
      synchronized(this) {
        if(_contentDAO == null) {
          _contentDAO = new ContentDAO_Impl(this);
        }
        return _contentDAO;
      }
    }
  }

  // Same lazy, locked creation, caching a ContentVersionDAO_Impl.
  @Override
  public ContentVersionDAO contentVersionDAO() {
    if (_contentVersionDAO != null) {
      return _contentVersionDAO;
    } else {
      synchronized(this) {
        if(_contentVersionDAO == null) {
          _contentVersionDAO = new ContentVersionDAO_Impl(this);
        }
        return _contentVersionDAO;
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The schema has no FTS shadow tables and no views, so both maps are empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the tables created below. A table left out here would not notify
    // observers when its rows change.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "localcontent","localrule","contentversion","featurelocalrule","entitlement","userpreference");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 39 is the schema version this delegate reports. RoomOpenHelper uses it, together with the
    // identity hashes passed at the end, to decide between creating, migrating or rejecting an
    // existing database.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(39) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // localcontent, localrule and contentversion use AUTOINCREMENT, so SQLite never reuses an
        // id, even after its row is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `localcontent` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `moduleName` TEXT NOT NULL, `pageName` TEXT NOT NULL, `pageJsonString` TEXT NOT NULL, `locale` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `localrule` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ruleJsonString` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `contentversion` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `moduleName` TEXT NOT NULL, `locale` TEXT NOT NULL, `version` TEXT NOT NULL)");
        // featurelocalrule, entitlement and userpreference declare a plain integer primary key
        // without AUTOINCREMENT. This difference must stay in step with the column checks in
        // onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `featurelocalrule` (`id` INTEGER NOT NULL, `ruleJsonString` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `entitlement` (`id` INTEGER NOT NULL, `jsonString` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `userpreference` (`id` INTEGER NOT NULL, `userPref` TEXT NOT NULL, `userInfo` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // room_master_table keeps a single row, with fixed id 42, that records the schema identity
        // hash. INSERT OR REPLACE overwrites that row rather than adding a second one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'aaf5e20b498c1246d6b037771e0d1371')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `localcontent`");
        _db.execSQL("DROP TABLE IF EXISTS `localrule`");
        _db.execSQL("DROP TABLE IF EXISTS `contentversion`");
        _db.execSQL("DROP TABLE IF EXISTS `featurelocalrule`");
        _db.execSQL("DROP TABLE IF EXISTS `entitlement`");
        _db.execSQL("DROP TABLE IF EXISTS `userpreference`");
        // mCallbacks is null when no callbacks were registered, so each fan-out loop is guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Called after createAllTables on a fresh database, letting callbacks seed or log data.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before the invalidation tracker is initialised, because the
        // tracker installs its observer state on this connection.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops Room's FTS sync triggers before migrations so a migration can alter tables without
        // stale triggers firing.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsLocalcontent = new HashMap<String, TableInfo.Column>(5);
        _columnsLocalcontent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalcontent.put("moduleName", new TableInfo.Column("moduleName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalcontent.put("pageName", new TableInfo.Column("pageName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalcontent.put("pageJsonString", new TableInfo.Column("pageJsonString", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalcontent.put("locale", new TableInfo.Column("locale", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalcontent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalcontent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalcontent = new TableInfo("localcontent", _columnsLocalcontent, _foreignKeysLocalcontent, _indicesLocalcontent);
        final TableInfo _existingLocalcontent = TableInfo.read(_db, "localcontent");
        if (! _infoLocalcontent.equals(_existingLocalcontent)) {
          // The failure message names the table and its entity class and prints the expected and
          // found layouts, so the mismatch can be located from the exception text alone.
          return new RoomOpenHelper.ValidationResult(false, "localcontent(com.renvetro.mobile.framework.storage.room.content.roomdb.entity.Content).\n"
                  + " Expected:\n" + _infoLocalcontent + "\n"
                  + " Found:\n" + _existingLocalcontent);
        }
        // localrule must have exactly id and ruleJsonString, with no foreign keys or indices. An
        // extra column or index on disk makes equals fail.
        final HashMap<String, TableInfo.Column> _columnsLocalrule = new HashMap<String, TableInfo.Column>(2);
        _columnsLocalrule.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalrule.put("ruleJsonString", new TableInfo.Column("ruleJsonString", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalrule = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalrule = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalrule = new TableInfo("localrule", _columnsLocalrule, _foreignKeysLocalrule, _indicesLocalrule);
        final TableInfo _existingLocalrule = TableInfo.read(_db, "localrule");
        if (! _infoLocalrule.equals(_existingLocalrule)) {
          return new RoomOpenHelper.ValidationResult(false, "localrule(com.renvetro.mobile.framework.storage.room.content.roomdb.entity.Rule).\n"
                  + " Expected:\n" + _infoLocalrule + "\n"
                  + " Found:\n" + _existingLocalrule);
        }
        final HashMap<String, TableInfo.Column> _columnsContentversion = new HashMap<String, TableInfo.Column>(4);
        _columnsContentversion.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentversion.put("moduleName", new TableInfo.Column("moduleName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentversion.put("locale", new TableInfo.Column("locale", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentversion.put("version", new TableInfo.Column("version", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContentversion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContentversion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContentversion = new TableInfo("contentversion", _columnsContentversion, _foreignKeysContentversion, _indicesContentversion);
        final TableInfo _existingContentversion = TableInfo.read(_db, "contentversion");
        if (! _infoContentversion.equals(_existingContentversion)) {
          return new RoomOpenHelper.ValidationResult(false, "contentversion(com.renvetro.mobile.framework.storage.room.content.roomdb.entity.ContentVersion).\n"
                  + " Expected:\n" + _infoContentversion + "\n"
                  + " Found:\n" + _existingContentversion);
        }
        // featurelocalrule has the same two columns as localrule but is checked separately,
        // because its id lacks AUTOINCREMENT.
        final HashMap<String, TableInfo.Column> _columnsFeaturelocalrule = new HashMap<String, TableInfo.Column>(2);
        _columnsFeaturelocalrule.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeaturelocalrule.put("ruleJsonString", new TableInfo.Column("ruleJsonString", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeaturelocalrule = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeaturelocalrule = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeaturelocalrule = new TableInfo("featurelocalrule", _columnsFeaturelocalrule, _foreignKeysFeaturelocalrule, _indicesFeaturelocalrule);
        final TableInfo _existingFeaturelocalrule = TableInfo.read(_db, "featurelocalrule");
        if (! _infoFeaturelocalrule.equals(_existingFeaturelocalrule)) {
          return new RoomOpenHelper.ValidationResult(false, "featurelocalrule(com.renvetro.mobile.framework.storage.room.content.roomdb.entity.CommonRule).\n"
                  + " Expected:\n" + _infoFeaturelocalrule + "\n"
                  + " Found:\n" + _existingFeaturelocalrule);
        }
        final HashMap<String, TableInfo.Column> _columnsEntitlement = new HashMap<String, TableInfo.Column>(2);
        _columnsEntitlement.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntitlement.put("jsonString", new TableInfo.Column("jsonString", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEntitlement = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEntitlement = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEntitlement = new TableInfo("entitlement", _columnsEntitlement, _foreignKeysEntitlement, _indicesEntitlement);
        final TableInfo _existingEntitlement = TableInfo.read(_db, "entitlement");
        if (! _infoEntitlement.equals(_existingEntitlement)) {
          return new RoomOpenHelper.ValidationResult(false, "entitlement(com.renvetro.mobile.framework.entitlement.model.Entitlement).\n"
                  + " Expected:\n" + _infoEntitlement + "\n"
                  + " Found:\n" + _existingEntitlement);
        }
        // userpreference holds two non-null text columns, so a row written without userInfo would
        // violate the schema created above.
        final HashMap<String, TableInfo.Column> _columnsUserpreference = new HashMap<String, TableInfo.Column>(3);
        _columnsUserpreference.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserpreference.put("userPref", new TableInfo.Column("userPref", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserpreference.put("userInfo", new TableInfo.Column("userInfo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserpreference = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserpreference = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserpreference = new TableInfo("userpreference", _columnsUserpreference, _foreignKeysUserpreference, _indicesUserpreference);
        final TableInfo _existingUserpreference = TableInfo.read(_db, "userpreference");
        if (! _infoUserpreference.equals(_existingUserpreference)) {
          return new RoomOpenHelper.ValidationResult(false, "userpreference(com.renvetro.mobile.framework.userpreference.model.UserPreference).\n"
                  + " Expected:\n" + _infoUserpreference + "\n"
                  + " Found:\n" + _existingUserpreference);
        }
        // Reached only when all six tables match. A null message marks success.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "aaf5e20b498c1246d6b037771e0d1371", "07fc3dd8dd55713b812c6320d9887b23");
    // The open helper is configured from the Room configuration's context, database name and the
    // callback above. A null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the configuration, so a custom SQLite implementation can be plugged
    // in without changing this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lazily creates and caches an EntitlementDao, which this accessor returns as the EntitlementDAO
  // type.
  @Override
  public EntitlementDAO entitlementDAO() {
    if (_entitlementDAO != null) {
      return _entitlementDAO;
    } else {
      synchronized(this) {
        if(_entitlementDAO == null) {
          _entitlementDAO = new EntitlementDao(this);
        }
        return _entitlementDAO;
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations are declared, so any version change relies on migrations supplied in
    // the configuration.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Returns an empty set because no automatic migration needs a spec instance.
    final HashSet<Class<? extends AutoMigrationSpec>> _specsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _specsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO type to the type converters its implementation declares, so Room can check at
    // build time that every needed converter was supplied. The user preference entry is keyed by
    // UserPreferences.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ContentDAO.class, ContentDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(RuleDAO.class, RuleDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(ContentVersionDAO.class, ContentVersionDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(CommonRuleDAO.class, CommonRuleDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(EntitlementDAO.class, EntitlementDao.getRequiredConverters());
    _typeConvertersMap.put(UserPreferences.class, UserPreferenceDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Lazy, locked creation of the preference DAO, using the same double-checked pattern as the
  // other accessors.
  @Override
  public UserPreferences preferenceDAO() {
    if (_userPreferenceDAO != null) {
      return _userPreferenceDAO;
    } else {
      synchronized(this) {
        if(_userPreferenceDAO == null) {
          _userPreferenceDAO = new UserPreferenceDaoImpl(this);
        }
        return _userPreferenceDAO;
      }
    }
  }

  // Lazy, locked creation of the RuleDAO implementation, the last of the six cached DAOs.
  @Override
  public RuleDAO ruleDAO() {
    if (_ruleDAO != null) {
      return _ruleDAO;
    } else {
      synchronized(this) {
        if(_ruleDAO == null) {
          _ruleDAO = new RuleDAO_Impl(this);
        }
        return _ruleDAO;
      }
    }
  }
}
