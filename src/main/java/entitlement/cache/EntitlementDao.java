/*
 * Room DAO for the `entitlement` table. It prepares an insert-or-replace adapter that writes an
 * entity's id and JSON string, and a reusable statement that deletes every row in the table.
 */
package entitlement.cache;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;

import com.renvetro.mobile.framework.entitlement.model.Entitlement;

import java.util.Collections;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class EntitlementDao implements EntitlementDAO {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<Entitlement> entitlementInsertionAdapter;
    private final SharedSQLiteStatement deleteAllStatement;

    public EntitlementDao(RoomDatabase database) {
        this.database = database;
        this.entitlementInsertionAdapter = new EntityInsertionAdapter<Entitlement>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Entitlement entity) {
                // Placeholder 1 is the id and placeholder 2 is jsonString, matching the column
                // order in createQuery below.
                statement.bindLong(1, entity.getId());
                // bindString does not accept null, so a missing JSON string is written as SQL NULL
                // instead.
                if (entity.getJsonString() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getJsonString());
                }
            }

            @Override
            public String createQuery() {
                // OR REPLACE makes a conflicting insert overwrite the existing row rather than
                // fail.
                return "INSERT OR REPLACE INTO `entitlement` (`id`,`jsonString`) VALUES (?,?)";
            }
        };

        // SharedSQLiteStatement compiles the query once and hands the same statement out again
        // across calls.
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM entitlement";
            }
        };
    }

    // This DAO needs no type converters.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
