/*
 * Keeps an opinion string in a one-column SQLite table named opinionLab inside opinionLab.db.
 * saveOpinion checks the row count and clears the table if it holds rows, then inserts the new
 * value. getOpinion returns the stored text, or an empty string when the table is empty. The
 * public data methods each open and close their own database handle.
 */
package app.billing;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class OpinionLabDatabaseHelper extends SQLiteOpenHelper {


  public OpinionLabDatabaseHelper(Context context) {
    super(context, "opinionLab.db", null, 1);
  }

  public int getOpinionCount() {
    SQLiteDatabase database = getReadableDatabase();
    String query = "SELECT * FROM opinionLab";
    Cursor cursor = database.rawQuery(query, null);
    int opinionCount = 0;
    // The loop leaves opinionCount equal to the cursor's total row count. An empty table skips the
    // loop, so the method returns 0.
    if (cursor.moveToFirst()) {
      do {
        opinionCount = cursor.getCount();
      } while (cursor.moveToNext());
    }
    database.close();
    return opinionCount;
  }

  public void clearOpinions() {
    SQLiteDatabase database = getWritableDatabase();
    database.delete("opinionLab", null, null);
    database.close();
  }


  public String getOpinion() {

    String returnValue = "";
    SQLiteDatabase database = getReadableDatabase();

    String query = "SELECT * FROM opinionLab";
    Cursor cursor = database.rawQuery(query, null);
    if (cursor.moveToFirst()) {
      do {
        // Reads column 0 of each row in turn, so with several rows the last one visited is
        // returned.
        returnValue = cursor.getString(0);
      } while (cursor.moveToNext());
    }
    database.close();
    return returnValue;
  }

  public void saveOpinion(byte[] opinion) {

    // Both branches end with one new row inserted. A non-empty table is cleared first, so a
    // repeated save replaces the earlier opinion.
    if (getOpinionCount() <= 0) {
      SQLiteDatabase database = getWritableDatabase();
      ContentValues contentValues = new ContentValues();
      // new String(byte[]) decodes the bytes with the platform default charset.
      contentValues.put("opinion", new String(opinion));
      database.insert("opinionLab", null, contentValues);
      database.close();

    } else {
      clearOpinions();

      SQLiteDatabase database = getWritableDatabase();
      ContentValues contentValues = new ContentValues();
      contentValues.put("opinion", new String(opinion));
      database.insert("opinionLab", null, contentValues);
      database.close();
    }
  }


  @Override
  public void onCreate(SQLiteDatabase database) {
    try {
      // The opinion column is the primary key, so two equal strings cannot coexist; any exception
      // during table creation is caught and ignored.
      database.execSQL("CREATE TABLE opinionLab(opinion STRING PRIMARY KEY)");
    } catch (Exception e) {

    }
  }

  @Override
  public void onUpgrade(SQLiteDatabase database, int i, int i1) {

  }

}
