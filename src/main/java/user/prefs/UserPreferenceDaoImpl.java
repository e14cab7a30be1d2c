/*
 * Provides the SQL behind a Room DAO for the userpreference table, whose columns are id, userPref
 * and userInfo. The constructor prepares an insert-or-replace adapter, an update adapter, and
 * reusable statements that update one column by id or delete all rows. updateUserPreference
 * acquires its statement, binds the values, runs it inside a transaction and releases the
 * statement.
 */
package user.prefs;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import com.renvetro.mobile.framework.userpreference.model.UserPreference;

import java.util.Collections;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class UserPreferenceDaoImpl implements UserPreferences {

	private final RoomDatabase database;

	private final EntityInsertionAdapter<UserPreference>
	        insertionAdapter;

	private final EntityDeletionOrUpdateAdapter<UserPreference>
	        updateAdapter;

	private final SharedSQLiteStatement updateUserPrefStatement;

	private final SharedSQLiteStatement updateUserInfoStatement;

	private final SharedSQLiteStatement deleteAllStatement;

	public UserPreferenceDaoImpl(RoomDatabase database) {
		this.database = database;
		// Binds id to slot 1 and the two text columns to slots 2 and 3, writing SQL NULL when a
		// getter returns null. INSERT OR REPLACE overwrites any existing row with the same id.
		this.insertionAdapter = new EntityInsertionAdapter<UserPreference>(database) {

			@Override
			public void bind(SupportSQLiteStatement statement, UserPreference entity) {
				statement.bindLong(1, entity.getId());
				if (entity.getUserPref() == null) {
					statement.bindNull(2);
				} else {
					statement.bindString(2, entity.getUserPref());
				}
				if (entity.getUserInfo() == null) {
					statement.bindNull(3);
				} else {
					statement.bindString(3, entity.getUserInfo());
				}
			}

			@Override
			public String createQuery() {
				return "INSERT OR REPLACE INTO `userpreference` (`id`,`userPref`,`userInfo`) VALUES (?,?,?)";
			}
		};
		// Binds the same three values as the insert, then the id again at slot 4 for the WHERE
		// clause. UPDATE OR ABORT aborts the statement on a constraint conflict.
		this.updateAdapter = new EntityDeletionOrUpdateAdapter<UserPreference>(database) {

			@Override
			public void bind(SupportSQLiteStatement statement, UserPreference entity) {
				statement.bindLong(1, entity.getId());
				if (entity.getUserPref() == null) {
					statement.bindNull(2);
				} else {
					statement.bindString(2, entity.getUserPref());
				}
				if (entity.getUserInfo() == null) {
					statement.bindNull(3);
				} else {
					statement.bindString(3, entity.getUserInfo());
				}
				statement.bindLong(4, entity.getId());
			}

			@Override
			public String createQuery() {
				return "UPDATE OR ABORT `userpreference` SET `id` = ?,`userPref` = ?,`userInfo` = ? WHERE `id` = ?";
			}
		};
		// Shared statements are compiled once and reused, so each user must acquire one and
		// release it after running it.
		this.updateUserPrefStatement = new SharedSQLiteStatement(database) {

			@Override
			public String createQuery() {
				return "UPDATE userpreference SET userPref = ? WHERE id = ?";
			}
		};
		this.updateUserInfoStatement = new SharedSQLiteStatement(database) {

			@Override
			public String createQuery() {
				return "UPDATE userpreference SET userInfo = ? WHERE id = ?";
			}
		};
		this.deleteAllStatement = new SharedSQLiteStatement(database) {

			@Override
			public String createQuery() {
				return "DELETE FROM userpreference";
			}
		};
	}

	/**
	 * Returns an empty list: every bound column is a long or a string, so no type converters are
	 * declared.
	 */
	public static List<Class<?>> getRequiredConverters() {
		return Collections.emptyList();
	}

	@Override
	public void updateUserPreference(String userPref, int id) {
		// Room rejects this blocking call when it runs inside a suspending transaction.
		this.database.assertNotSuspendingTransaction();
		final SupportSQLiteStatement _stmt= this.updateUserPrefStatement.acquire();
		// A null userPref is bound as SQL NULL instead of being passed to bindString.
		if (userPref == null) {
			_stmt.bindNull(1);
		} else {
			_stmt.bindString(1, userPref);
		}
		// Slot order follows the query: the new value first, then the id.
		_stmt.bindLong(2, id);
		this.database.beginTransaction();
		try {
			_stmt.executeUpdateDelete();
			this.database.setTransactionSuccessful();
		} finally {
			// Runs even if the update throws, ending the transaction and returning the statement
			// to the pool; without setTransactionSuccessful the change is rolled back.
			this.database.endTransaction();
			this.updateUserPrefStatement.release(_stmt);
		}
	}

}
