/*
 * Implements CommonRuleDAO over a Room database for the featurelocalrule table, storing each rule
 * as an integer id plus its JSON turned into a string by DataTypeConverter. The constructor builds
 * two reusable statement adapters, an upserting insert and a delete keyed on id, which the write
 * methods run inside their own transactions. The read method maps only the first row back into a
 * CommonRule.
 */
package com.renvetro.mobile.framework.storage.room.content.roomdb.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.renvetro.mobile.framework.storage.room.content.roomdb.entity.CommonRule;
import com.renvetro.mobile.framework.storage.room.content.roomdb.util.DataTypeConverter;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.Collections;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteStatement;

import org.json.JSONObject;

@SuppressWarnings("unchecked")
public final class CommonRuleDAO_Impl implements CommonRuleDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CommonRule> __insertionAdapterOfCommonRule;

  private final EntityDeletionOrUpdateAdapter<CommonRule> __deletionAdapterOfCommonRule;

  public CommonRuleDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE makes both insertRule and insertRules overwrite any existing row with the
    // same id instead of failing.
    this.__insertionAdapterOfCommonRule = new EntityInsertionAdapter<CommonRule>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `featurelocalrule` (`id`,`ruleJsonString`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CommonRule value) {
        stmt.bindLong(1, value.getId());
        final String _tmp;
        _tmp = DataTypeConverter.jsonToString(value.getCommonRuleJsonString());
        // A null converted string is bound as SQL NULL so column 2 stores NULL rather than passing
        // null to bindString.
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
    this.__deletionAdapterOfCommonRule = new EntityDeletionOrUpdateAdapter<CommonRule>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `featurelocalrule` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CommonRule value) {
        // Only the id is bound, so deletion matches on id alone and the rule's JSON plays no part.
        stmt.bindLong(1, value.getId());
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteRule(CommonRule rule) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCommonRule.handle(rule);
      // Marking success before endTransaction commits the delete; if handle throws, endTransaction
      // runs without it and the transaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public CommonRule getAllCommonRules() {
    // No ORDER BY and only moveToFirst is used, so with several stored rules the one returned
    // follows SQLite's row order; an empty table returns null.
    final String _sql = "SELECT * FROM featurelocalrule";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCommonRuleJsonString = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleJsonString");
      final CommonRule _result;
      if (_cursor.moveToFirst()) {
        final JSONObject _tmpCommonRuleJsonString;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCommonRuleJsonString)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCommonRuleJsonString);
        }
        _tmpCommonRuleJsonString = DataTypeConverter.stringToJSON(_tmp);
        _result = new CommonRule(_tmpCommonRuleJsonString);
        // The id is set after construction because the constructor takes only the JSON.
        _result.setId(_cursor.getInt(_cursorIndexOfId));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query in finally frees both even when a column
      // lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertRule(CommonRule rule) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCommonRule.insert(rule);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertRules(List<CommonRule> rules) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one row id per rule in input order, and the whole batch commits or rolls back
      // together.
      List<Long> _result = __insertionAdapterOfCommonRule.insertAndReturnIdsList(rules);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
