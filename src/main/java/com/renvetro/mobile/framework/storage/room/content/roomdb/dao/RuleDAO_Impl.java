/*
 * Implements RuleDAO on Room against the localrule table, whose rows hold an id and the rule's
 * JSON stored as text. The constructor builds two statement adapters once, and the DAO methods
 * reuse them. Inserts go through an insert-or-replace adapter, and deletes match on id alone. Each
 * write runs in its own transaction, which commits only if the adapter call returns.
 * DataTypeConverter turns the JSON into text on the way in and back into JSON on the way out.
 */
package com.renvetro.mobile.framework.storage.room.content.roomdb.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.renvetro.mobile.framework.storage.room.content.roomdb.entity.Rule;
import com.renvetro.mobile.framework.storage.room.content.roomdb.util.DataTypeConverter;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RuleDAO_Impl implements RuleDAO {
  private final RoomDatabase __db;

  // Binds the id and the JSON text into the INSERT OR REPLACE statement for each Rule that is
  // passed in.
  private final EntityInsertionAdapter<Rule> __insertionAdapterOfRule;

  private final EntityDeletionOrUpdateAdapter<Rule> __deletionAdapterOfRule;

  public RuleDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRule = new EntityInsertionAdapter<Rule>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL so that SQLite assigns a new id. A fresh Rule with id
        // 0 gets the next rowid, while a nonzero id replaces the row that already has that id.
        return "INSERT OR REPLACE INTO `localrule` (`id`,`ruleJsonString`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Rule value) {
        stmt.bindLong(1, value.getId());
        // A null result from the converter is bound as SQL NULL rather than passed to bindString.
        final String _tmp = DataTypeConverter.jsonToString(value.getRuleJsonString());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
    this.__deletionAdapterOfRule = new EntityDeletionOrUpdateAdapter<Rule>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `localrule` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Rule value) {
        // Only the id is bound, so the row whose id matches is deleted whatever JSON either side
        // holds.
        stmt.bindLong(1, value.getId());
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteRule(final Rule rule) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If handle throws, setTransactionSuccessful is skipped and endTransaction rolls the delete
      // back.
      __deletionAdapterOfRule.handle(rule);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Rule getAllRules() {
    final String _sql = "SELECT * FROM localrule";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false argument asks DBUtil not to copy the cursor, and the null means there is no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRuleJsonString = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleJsonString");
      final Rule _result;
      // Only the first row is turned into a Rule and any further rows are ignored, so an empty
      // table yields null.
      if (_cursor.moveToFirst()) {
        final JSONObject _tmpRuleJsonString;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfRuleJsonString)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfRuleJsonString);
        }
        // A NULL column reaches the converter as null, and whatever the converter returns becomes
        // the Rule's JSON.
        _tmpRuleJsonString = DataTypeConverter.stringToJSON(_tmp);
        _result = new Rule(_tmpRuleJsonString);
        // The id is set after construction because the constructor takes only the JSON, and it is
        // read with getInt.
        _result.setId(_cursor.getInt(_cursorIndexOfId));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when reading or converting throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertRule(final Rule rule) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRule.insert(rule);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertRules(final List<Rule> rules) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The returned ids follow the order of the input list. A failure partway through skips
      // setTransactionSuccessful, so the whole batch is rolled back and no partial insert is kept.
      List<Long> _result = __insertionAdapterOfRule.insertAndReturnIdsList(rules);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
