/*
 * Implements ContentDAO on a Room database for the localcontent table. Each row holds a module
 * name, page name, locale and a page JSON object stored as text. The constructor builds one
 * insertion adapter, one id-based deletion adapter and two reusable delete statements, all tied to
 * the same database. Each write method runs its statement in its own transaction on the calling
 * thread. Each read method binds its filters into a pooled query and returns a Flowable that maps
 * cursor rows back to Content, with JSON turned into text on write and parsed back on read by
 * DataTypeConverter.
 */
package com.renvetro.mobile.framework.storage.room.content.roomdb.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.renvetro.mobile.framework.storage.room.content.roomdb.entity.Content;
import com.renvetro.mobile.framework.storage.room.content.roomdb.util.DataTypeConverter;

import androidx.room.rxjava3.RxRoom;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;

import org.json.JSONObject;

import io.reactivex.rxjava3.core.Flowable;

public final class ContentDAO_Impl implements ContentDAO {
  /**
   * Shared by every adapter, statement and query in this class; all transactions and cursor reads
   * go through this one database.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole Content rows with replace-on-conflict semantics and backs both insert methods.
   */
  private final EntityInsertionAdapter<Content> __insertionAdapterOfContent;

  /**
   * Deletes rows by primary key only, so every field of the passed Content except its id is
   * ignored.
   */
  private final EntityDeletionOrUpdateAdapter<Content> __deletionAdapterOfContent;

  /**
   * Compiled delete keyed on module, page and locale, borrowed with acquire and handed back with
   * release on each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteContent;

  /**
   * Same pattern as the statement above but keyed on module and locale only, so it removes all
   * pages of a module in that locale.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteContents;

  /**
   * Builds the adapters and statements once per DAO so later calls reuse them instead of
   * rebuilding their SQL.
   */
  public ContentDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContent = new EntityInsertionAdapter<Content>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL in place of an id of 0, so a new Content with id 0 is written
        // with a NULL id while one with id 7 is written as 7. OR REPLACE makes a row that clashes
        // on a unique key, such as an existing id, overwrite the old row instead of failing.
        return "INSERT OR REPLACE INTO `localcontent` (`id`,`moduleName`,`pageName`,`pageJsonString`,`locale`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Content value) {
        // Placeholders are bound in column order 1 to 5; the id is always bound as a number and
        // the SQL itself maps 0 to NULL.
        statement.bindLong(1, value.getId());
        // Null strings are bound as SQL NULL, because bindString does not accept null.
        if (value.getModuleName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getModuleName());
        }
        if (value.getPageName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getPageName());
        }
        final String _tmp;
        // The JSONObject is serialized to text here, and the converter's result, including null,
        // decides whether column 4 gets NULL or a string.
        _tmp = DataTypeConverter.jsonToString(value.getPageJsonString());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        if (value.getLocale() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getLocale());
        }
      }
    };
    this.__deletionAdapterOfContent = new EntityDeletionOrUpdateAdapter<Content>(__db) {
      @Override
      public String createQuery() {
        // Matches by id alone, so deleting a Content whose id was never set targets the row with
        // id 0.
        return "DELETE FROM `localcontent` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Content value) {
        statement.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteContent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // If any argument is null it is bound as NULL, and since NULL = NULL is not true in SQL,
        // the delete then removes nothing.
        final String _query = "DELETE FROM localcontent where moduleName=? and pageName=? and locale=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteContents = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM localcontent where moduleName=? and locale=?";
        return _query;
      }
    };
  }

  /**
   * No converter instances have to be supplied; the JSON conversion goes through static
   * DataTypeConverter calls.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public int deleteContent(final Content content) {
    // Refuses to run inside a suspending transaction before opening a blocking transaction on this
    // thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed, so 0 means no row had this id.
      int _result = __deletionAdapterOfContent.handle(content);
      // Marking success before endTransaction makes the delete commit. If handle throws, this line
      // is skipped and the finally block rolls the transaction back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteContents(final List<Content> contents) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All deletions share one transaction, so a failure part way through leaves none of them
      // applied; an empty list deletes nothing and still commits.
      __deletionAdapterOfContent.handleMultiple(contents);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<List<Content>> getAllContent(final String locale) {
    final String _sql = "SELECT * FROM localcontent where locale=?";
    // Takes a pooled query sized for one argument. It is returned to the pool only when the
    // Callable below is finalized, because the Flowable may run it many times.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null locale binds NULL, and an equality test against NULL is never true, so the query then
    // matches no rows.
    if (locale == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, locale);
    }
    // The Callable runs when the Flowable is subscribed and again after each change to
    // localcontent, emitting a fresh list each time. The false argument means the query is not
    // wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"localcontent"}, new Callable<List<Content>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<Content> call() throws Exception {
        // Runs the bound query without copying the cursor and without a cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on each run, so SELECT * works whatever the
          // table's column order; a missing column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfModuleName = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleName");
          final int _cursorIndexOfPageName = CursorUtil.getColumnIndexOrThrow(_cursor, "pageName");
          final int _cursorIndexOfPageJsonString = CursorUtil.getColumnIndexOrThrow(_cursor, "pageJsonString");
          final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
          // getCount presizes the list, and a query that matches nothing yields an empty list
          // rather than null.
          final List<Content> _result = new ArrayList<Content>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpModuleName;
            if (_cursor.isNull(_cursorIndexOfModuleName)) {
              _tmpModuleName = null;
            } else {
              _tmpModuleName = _cursor.getString(_cursorIndexOfModuleName);
            }
            final String _tmpPageName;
            if (_cursor.isNull(_cursorIndexOfPageName)) {
              _tmpPageName = null;
            } else {
              _tmpPageName = _cursor.getString(_cursorIndexOfPageName);
            }
            final JSONObject _tmpPageJsonString;
            final String _tmp;
            // A NULL JSON column is passed to the converter as null, so the converter alone
            // decides what page JSON the Content receives.
            if (_cursor.isNull(_cursorIndexOfPageJsonString)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfPageJsonString);
            }
            _tmpPageJsonString = DataTypeConverter.stringToJSON(_tmp);
            final String _tmpLocale;
            if (_cursor.isNull(_cursorIndexOfLocale)) {
              _tmpLocale = null;
            } else {
              _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
            }
            final Content _item;
            // The constructor takes locale before the JSON object, unlike the column order. The id
            // is not a constructor argument and is set on the next line.
            _item = new Content(_tmpModuleName,_tmpPageName,_tmpLocale,_tmpPageJsonString);
            // The id is read with getInt, so only values within int range come back unchanged.
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so that an exception from a getter or the converter still frees the
          // cursor.
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Flowable<List<Content>> getAuthenticationContent(final String locale) {
    // The module name is fixed to 'authentication' in the SQL, so only the locale is bound; rows
    // are mapped exactly as in getAllContent.
    final String _sql = "SELECT * FROM localcontent where moduleName='authentication' and locale=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (locale == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, locale);
    }
    return RxRoom.createFlowable(__db, false, new String[]{"localcontent"}, new Callable<List<Content>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<Content> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfModuleName = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleName");
          final int _cursorIndexOfPageName = CursorUtil.getColumnIndexOrThrow(_cursor, "pageName");
          final int _cursorIndexOfPageJsonString = CursorUtil.getColumnIndexOrThrow(_cursor, "pageJsonString");
          final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
          final List<Content> _result = new ArrayList<Content>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpModuleName;
            if (_cursor.isNull(_cursorIndexOfModuleName)) {
              _tmpModuleName = null;
            } else {
              _tmpModuleName = _cursor.getString(_cursorIndexOfModuleName);
            }
            final String _tmpPageName;
            if (_cursor.isNull(_cursorIndexOfPageName)) {
              _tmpPageName = null;
            } else {
              _tmpPageName = _cursor.getString(_cursorIndexOfPageName);
            }
            final JSONObject _tmpPageJsonString;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfPageJsonString)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfPageJsonString);
            }
            _tmpPageJsonString = DataTypeConverter.stringToJSON(_tmp);
            final String _tmpLocale;
            if (_cursor.isNull(_cursorIndexOfLocale)) {
              _tmpLocale = null;
            } else {
              _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
            }
            final Content _item;
            _item = new Content(_tmpModuleName,_tmpPageName,_tmpLocale,_tmpPageJsonString);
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
  public Flowable<List<Content>> getModuleContent(final String moduleName, final String locale) {
    final String _sql = "SELECT * FROM localcontent where moduleName=? and locale=?";
    // Two arguments are bound in order: moduleName at position 1 and locale at position 2.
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
    // Re-runs are triggered by the table, not by the filter, so a write to another module's rows
    // re-emits this module's list even when it is unchanged.
    return RxRoom.createFlowable(__db, false, new String[]{"localcontent"}, new Callable<List<Content>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<Content> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfModuleName = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleName");
          final int _cursorIndexOfPageName = CursorUtil.getColumnIndexOrThrow(_cursor, "pageName");
          final int _cursorIndexOfPageJsonString = CursorUtil.getColumnIndexOrThrow(_cursor, "pageJsonString");
          final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
          final List<Content> _result = new ArrayList<Content>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpModuleName;
            if (_cursor.isNull(_cursorIndexOfModuleName)) {
              _tmpModuleName = null;
            } else {
              _tmpModuleName = _cursor.getString(_cursorIndexOfModuleName);
            }
            final String _tmpPageName;
            if (_cursor.isNull(_cursorIndexOfPageName)) {
              _tmpPageName = null;
            } else {
              _tmpPageName = _cursor.getString(_cursorIndexOfPageName);
            }
            final JSONObject _tmpPageJsonString;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfPageJsonString)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfPageJsonString);
            }
            _tmpPageJsonString = DataTypeConverter.stringToJSON(_tmp);
            final String _tmpLocale;
            if (_cursor.isNull(_cursorIndexOfLocale)) {
              _tmpLocale = null;
            } else {
              _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
            }
            final Content _item;
            _item = new Content(_tmpModuleName,_tmpPageName,_tmpLocale,_tmpPageJsonString);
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
  public Flowable<List<Content>> getPageContent(final String moduleName, final String pageName,
      final String locale) {
    // The result is a list because the query has no LIMIT; how many rows match one module, page
    // and locale depends on the table's constraints.
    final String _sql = "SELECT * FROM localcontent where moduleName=? and pageName=? and locale=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    if (moduleName == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, moduleName);
    }
    if (pageName == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, pageName);
    }
    if (locale == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, locale);
    }
    return RxRoom.createFlowable(__db, false, new String[]{"localcontent"}, new Callable<List<Content>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<Content> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfModuleName = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleName");
          final int _cursorIndexOfPageName = CursorUtil.getColumnIndexOrThrow(_cursor, "pageName");
          final int _cursorIndexOfPageJsonString = CursorUtil.getColumnIndexOrThrow(_cursor, "pageJsonString");
          final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
          final List<Content> _result = new ArrayList<Content>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpModuleName;
            if (_cursor.isNull(_cursorIndexOfModuleName)) {
              _tmpModuleName = null;
            } else {
              _tmpModuleName = _cursor.getString(_cursorIndexOfModuleName);
            }
            final String _tmpPageName;
            if (_cursor.isNull(_cursorIndexOfPageName)) {
              _tmpPageName = null;
            } else {
              _tmpPageName = _cursor.getString(_cursorIndexOfPageName);
            }
            final JSONObject _tmpPageJsonString;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfPageJsonString)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfPageJsonString);
            }
            _tmpPageJsonString = DataTypeConverter.stringToJSON(_tmp);
            final String _tmpLocale;
            if (_cursor.isNull(_cursorIndexOfLocale)) {
              _tmpLocale = null;
            } else {
              _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
            }
            final Content _item;
            _item = new Content(_tmpModuleName,_tmpPageName,_tmpLocale,_tmpPageJsonString);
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
  public Flowable<List<Content>> getPostloginContent(final String locale) {
    // The module name is fixed to 'postlogin' in the SQL; only the locale is a parameter.
    final String _sql = "SELECT * FROM localcontent where moduleName='postlogin' and locale=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (locale == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, locale);
    }
    return RxRoom.createFlowable(__db, false, new String[]{"localcontent"}, new Callable<List<Content>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<Content> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfModuleName = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleName");
          final int _cursorIndexOfPageName = CursorUtil.getColumnIndexOrThrow(_cursor, "pageName");
          final int _cursorIndexOfPageJsonString = CursorUtil.getColumnIndexOrThrow(_cursor, "pageJsonString");
          final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
          final List<Content> _result = new ArrayList<Content>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpModuleName;
            if (_cursor.isNull(_cursorIndexOfModuleName)) {
              _tmpModuleName = null;
            } else {
              _tmpModuleName = _cursor.getString(_cursorIndexOfModuleName);
            }
            final String _tmpPageName;
            if (_cursor.isNull(_cursorIndexOfPageName)) {
              _tmpPageName = null;
            } else {
              _tmpPageName = _cursor.getString(_cursorIndexOfPageName);
            }
            final JSONObject _tmpPageJsonString;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfPageJsonString)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfPageJsonString);
            }
            _tmpPageJsonString = DataTypeConverter.stringToJSON(_tmp);
            final String _tmpLocale;
            if (_cursor.isNull(_cursorIndexOfLocale)) {
              _tmpLocale = null;
            } else {
              _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
            }
            final Content _item;
            _item = new Content(_tmpModuleName,_tmpPageName,_tmpLocale,_tmpPageJsonString);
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
  public Flowable<List<Content>> getPreloginContent(final String locale) {
    // The module name is fixed to 'prelogin' in the SQL; only the locale is a parameter.
    final String _sql = "SELECT * FROM localcontent where moduleName='prelogin' and locale=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (locale == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, locale);
    }
    return RxRoom.createFlowable(__db, false, new String[]{"localcontent"}, new Callable<List<Content>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<Content> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfModuleName = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleName");
          final int _cursorIndexOfPageName = CursorUtil.getColumnIndexOrThrow(_cursor, "pageName");
          final int _cursorIndexOfPageJsonString = CursorUtil.getColumnIndexOrThrow(_cursor, "pageJsonString");
          final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
          final List<Content> _result = new ArrayList<Content>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpModuleName;
            if (_cursor.isNull(_cursorIndexOfModuleName)) {
              _tmpModuleName = null;
            } else {
              _tmpModuleName = _cursor.getString(_cursorIndexOfModuleName);
            }
            final String _tmpPageName;
            if (_cursor.isNull(_cursorIndexOfPageName)) {
              _tmpPageName = null;
            } else {
              _tmpPageName = _cursor.getString(_cursorIndexOfPageName);
            }
            final JSONObject _tmpPageJsonString;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfPageJsonString)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfPageJsonString);
            }
            _tmpPageJsonString = DataTypeConverter.stringToJSON(_tmp);
            final String _tmpLocale;
            if (_cursor.isNull(_cursorIndexOfLocale)) {
              _tmpLocale = null;
            } else {
              _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
            }
            final Content _item;
            _item = new Content(_tmpModuleName,_tmpPageName,_tmpLocale,_tmpPageJsonString);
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
  public Long insertContent(final Content content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite reports for the written row, boxed from long into the Long
      // result.
      long _result = __insertionAdapterOfContent.insertAndReturnId(content);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertContents(final List<Content> contents) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Ids come back in the same order as the input list. Every insert shares this transaction,
      // so either all of them commit or none do.
      List<Long> _result = __insertionAdapterOfContent.insertAndReturnIdsList(contents);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteContent(final String moduleName, final String pageName, final String locale) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement; arguments are bound before the transaction begins,
    // and only the execution happens inside it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteContent.acquire();
    if (moduleName == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, moduleName);
    }
    if (pageName == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, pageName);
    }
    if (locale == null) {
      _stmt.bindNull(3);
    } else {
      _stmt.bindString(3, locale);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns how many rows were removed, so 0 means no row matched all
      // three values.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released after endTransaction so the next call can reuse the statement, even when
      // execution has thrown.
      __preparedStmtOfDeleteContent.release(_stmt);
    }
  }

  @Override
  public int deleteContents(final String moduleName, final String locale) {
    __db.assertNotSuspendingTransaction();
    // Same acquire, bind and execute sequence as the three-argument delete, with moduleName at
    // position 1 and locale at position 2.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteContents.acquire();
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
      // The count covers every matching page of the module, for example 4 when four pages are
      // stored for that module and locale.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteContents.release(_stmt);
    }
  }
}
