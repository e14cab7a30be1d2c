/*
 * Implements ContentVersionDAO against the contentversion table, which keeps a version string per
 * module and locale. Inserts replace conflicting rows and store NULL in place of an id of 0.
 * Deletes work either by id through an adapter or by module and locale through a reusable
 * statement, each in its own transaction. The two queries return Flowables that re-read
 * contentversion after every change to it and rebuild ContentVersion objects from the cursor; no
 * type conversion is needed, since every column except id is read as text.
 */
package com.renvetro.mobile.framework.storage.room.content.roomdb.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.renvetro.mobile.framework.storage.room.content.roomdb.entity.ContentVersion;

import androidx.room.rxjava3.RxRoom;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.rxjava3.core.Flowable;

public final class ContentVersionDAO_Impl implements ContentVersionDAO {
  /**
   * Database behind every adapter, statement and query in this class.
   */
  private final RoomDatabase __db;

  /**
   * Writes id, module, locale and version with OR REPLACE and backs both insert methods.
   */
  private final EntityInsertionAdapter<ContentVersion> __insertionAdapterOfContentVersion;

  /**
   * Deletes by id only; module, locale and version of the passed object are not consulted.
   */
  private final EntityDeletionOrUpdateAdapter<ContentVersion> __deletionAdapterOfContentVersion;

  /**
   * Compiled delete by module and locale, reused across calls through acquire and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteModuleVersion;

  public ContentVersionDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContentVersion = new EntityInsertionAdapter<ContentVersion>(__db) {
      @Override
      public String createQuery() {
        // Works like the localcontent insert: nullif writes NULL in place of an id of 0, and OR
        // REPLACE overwrites a row that conflicts on a unique key. For example, saving a new
        // version for an existing id replaces that row's module, locale and version.
        return "INSERT OR REPLACE INTO `contentversion` (`id`,`moduleName`,`locale`,`version`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ContentVersion value) {
        statement.bindLong(1, value.getId());
        if (value.getModuleName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getModuleName());
        }
        if (value.getLocale() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getLocale());
        }
        // The version is bound as a string, and a null version becomes SQL NULL.
        if (value.getVersion() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getVersion());
        }
      }
    };
    this.__deletionAdapterOfContentVersion = new EntityDeletionOrUpdateAdapter<ContentVersion>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `contentversion` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ContentVersion value) {
        statement.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteModuleVersion = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM contentversion where moduleName=? and locale=?";
        return _query;
      }
    };
  }

  /**
   * Reports that this DAO needs no type converter instances.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteContentVersion(final ContentVersion contentVersion) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Unlike deleteContent in the localcontent DAO, the row count from handle is discarded, so
      // callers cannot tell whether any row matched.
      __deletionAdapterOfContentVersion.handle(contentVersion);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteContentVersions(final List<ContentVersion> contentVersions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction covers the whole list, so an exception on any row rolls back all of them.
      __deletionAdapterOfContentVersion.handleMultiple(contentVersions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteModuleVersion(final String moduleName, final String locale) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared statement and binds its arguments before the transaction opens; only the
    // execution runs inside it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteModuleVersion.acquire();
    if (moduleName == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, moduleName);
    }
    if (locale == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, locale);
    }
    __db.beginTransaction();
    try {
      // Returns the number of rows removed, for example 0 when that module has no version stored
      // in that locale. A null argument binds NULL and matches nothing.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Handed back after the transaction ends so the statement stays reusable even when execution
      // throws.
      __preparedStmtOfDeleteModuleVersion.release(_stmt);
    }
  }

  @Override
  public Flowable<List<ContentVersion>> getContentVersion(final String moduleName,
      final String locale) {
    // Returns a list rather than one version because the query has no LIMIT.
    final String _sql = "SELECT * FROM contentversion where moduleName=? and locale=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (moduleName == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, moduleName);
    }
    if (locale == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, locale);
    }
    // Re-runs after any write to contentversion, including writes for other modules or locales.
    return RxRoom.createFlowable(__db, false, new String[]{"contentversion"}, new Callable<List<ContentVersion>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<ContentVersion> call() throws Exception {
        // Runs the bound query without copying the cursor and without a cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfModuleName = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleName");
          final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final List<ContentVersion> _result = new ArrayList<ContentVersion>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpModuleName;
            if (_cursor.isNull(_cursorIndexOfModuleName)) {
              _tmpModuleName = null;
            } else {
              _tmpModuleName = _cursor.getString(_cursorIndexOfModuleName);
            }
            final String _tmpLocale;
            if (_cursor.isNull(_cursorIndexOfLocale)) {
              _tmpLocale = null;
            } else {
              _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
            }
            final String _tmpVersion;
            if (_cursor.isNull(_cursorIndexOfVersion)) {
              _tmpVersion = null;
            } else {
              _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            }
            final ContentVersion _item;
            // The constructor arguments follow the column order after id; the id is set separately
            // and read as an int.
            _item = new ContentVersion(_tmpModuleName,_tmpLocale,_tmpVersion);
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so a failed read still frees the cursor.
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Flowable<List<ContentVersion>> getContentVersions(final String locale) {
    // Covers all modules stored for the given locale; a null locale matches no rows.
    final String _sql = "SELECT * FROM contentversion where locale=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (locale == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, locale);
    }
    return RxRoom.createFlowable(__db, false, new String[]{"contentversion"}, new Callable<List<ContentVersion>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<ContentVersion> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfModuleName = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleName");
          final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final List<ContentVersion> _result = new ArrayList<ContentVersion>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpModuleName;
            if (_cursor.isNull(_cursorIndexOfModuleName)) {
              _tmpModuleName = null;
            } else {
              _tmpModuleName = _cursor.getString(_cursorIndexOfModuleName);
            }
            final String _tmpLocale;
            if (_cursor.isNull(_cursorIndexOfLocale)) {
              _tmpLocale = null;
            } else {
              _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
            }
            final String _tmpVersion;
            if (_cursor.isNull(_cursorIndexOfVersion)) {
              _tmpVersion = null;
            } else {
              _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            }
            final ContentVersion _item;
            _item = new ContentVersion(_tmpModuleName,_tmpLocale,_tmpVersion);
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Long insertContentVersion(final ContentVersion contentVersion) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The primitive row id is boxed into the Long result.
      long _result = __insertionAdapterOfContentVersion.insertAndReturnId(contentVersion);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertContentVersions(final List<ContentVersion> contentVersions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Ids are returned in input order, and a single transaction makes the whole batch commit or
      // roll back together.
      List<Long> _result = __insertionAdapterOfContentVersion.insertAndReturnIdsList(contentVersions);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
