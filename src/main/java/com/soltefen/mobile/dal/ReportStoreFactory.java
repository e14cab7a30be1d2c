/*
 * Stores reported events in the SQLite "reports" table and reads them back as SessionInfo objects.
 * The factory reads a row cap from configuration and builds a SqliteReportStore around a
 * ReportsDatabaseHelper. Inserts write extra attributes as JSON into the "attrs" column and may
 * encrypt the payload and snapshot with the storage cipher from ConfigurationUtils; when the cap
 * would be exceeded, they first delete the oldest rows. readEvents reverses that attribute
 * mapping. Each public operation opens the database through the helper and closes the helper when
 * it finishes, so no connection stays open between calls.
 */
package com.soltefen.mobile.dal;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Pair;

import com.soltefen.mobile.event.EventCategory;
import com.soltefen.mobile.event.process.ByteBlob;
import com.soltefen.mobile.event.process.EventDataImpl;
import com.soltefen.mobile.event.process.SessionInfo;
import com.soltefen.mobile.exceptions.EncryptionException;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.service.configuration.Configuration2;
import com.soltefen.mobile.service.configuration.ConfigurationUtils;
import com.soltefen.mobile.utils.JsonUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class ReportStoreFactory {

    public final Context context;
    public final ConfigurationUtils configuration;
    public final int maxBackupEvents;

    public ReportStoreFactory(Context context, ConfigurationUtils testlabsSystemUtils, Configuration2 configuration) {
        this.context = context;
        // Upper bound on stored rows, handed to each store as maxSize; it is 500 when the
        // configuration has no "maxBackupEvents" entry.
        this.maxBackupEvents = configuration.getInteger("maxBackupEvents",500);
        this.configuration = testlabsSystemUtils;

    }

    /**
     * Each call returns a new store with its own helper instance over the same database.
     */
    public EventDatabase createStore(){
        return new SqliteReportStore(new ReportsDatabaseHelper(context), configuration, maxBackupEvents);
    }

    public static class SqliteReportStore implements EventDatabase {

        public static final Logger logger = LoggerFactory.getLogger(SqliteReportStore.class);

        public final   ConfigurationUtils configuration;
        public final   SQLiteOpenHelper dbHelper;
        /**
         * Row cap, enforced only in insertWithIds by deleting old rows before writing.
         */
        public final int maxSize;


        public SqliteReportStore(SQLiteOpenHelper dbHelper, ConfigurationUtils configuration, int maxSize) {
            this.dbHelper = dbHelper;
            this.configuration = configuration;
            this.maxSize = maxSize;
        }

        /**
         * Runs SELECT DISTINCT session ordered by session, so each id appears once, in ascending
         * order. On SQLException the ids gathered so far are returned.
         */
        @Override
        @SuppressLint("Range")
        public Iterable<String> getSessionIds() {
            List<String> sessionIds = new ArrayList<>();
            SQLiteDatabase db = null;
            Cursor sessions = null;
            try {
                db = dbHelper.getReadableDatabase();
                sessions = db.query(true, "reports", new String[]{"session"}, null, null, null, null, "session", null);
                if (sessions != null){
                    logger.log('d', "database contain %d different sessions", sessions.getCount());
                    if (sessions.moveToFirst()) {
                        do {
                            sessionIds.add(sessions.getString(sessions.getColumnIndex("session")));
                        }
                        while (sessions.moveToNext());
                    }
                    closeCursor(sessions);
                }
            }catch(SQLException exp){
                logger.log('e', "Exception %s when trying to query db to get all sessions", exp.getMessage());
            }
            finally {
                if (dbHelper != null) {
                    dbHelper.close();
                }
            }
            return sessionIds;
        }

        /**
         * Integer.MAX_VALUE is the value getEventsPage turns into "no LIMIT clause", so all events
         * of the session come back ordered by counter, or null when there are none.
         */
        @Override
        public Collection<SessionInfo> getSessionEvents(String sessionId) {
            return getEventsPage(sessionId, Integer.MAX_VALUE);
        }

        /**
         * Deletes rows one whole date at a time, oldest date first, until at least amount rows are
         * gone or no dates are left, so it can delete more than asked: with amount 10 and the two
         * oldest dates holding 6 and 8 rows, 14 rows are deleted. Because the loop test comes
         * after the first delete, the oldest date's rows are removed even when amount is zero or
         * negative. Returns the number actually deleted, which is partial if an SQLException
         * interrupts.
         */
        @SuppressLint("Range")
        public final int deleteOldestEntries(int amount){
            int rowsDeleted = 0;
            SQLiteDatabase db = null;
            Cursor dates = null;
            try {
                db = dbHelper.getWritableDatabase();
                // Distinct dates sorted ascending; the date column defaults to the insert
                // timestamp, so ascending order means oldest first.
                dates = db.query(true,"reports", new String[]{"date"},null,null, null,null,"date", null);
                if(dates != null){
                    logger.log('d', "database contain %d different dates", dates.getCount());
                    if (dates.moveToFirst()) {
                        do {
                            String date = dates.getString(dates.getColumnIndex("date"));
                            logger.log('d', "Deleting entries with date %s",date);
                            rowsDeleted += db.delete("reports", "date=?", new String[]{date});
                        }
                        while (amount > rowsDeleted && dates.moveToNext());
                    }
                    closeCursor(dates);
                    logger.log('d', "%d entries were requested to be deleted from db, %d where deleted", amount,rowsDeleted);
                }
            }catch(SQLException exp){
                logger.log('e', "exception %s while deleting %d values from the database", exp.getMessage(), amount);
            }
            finally {
                if (dbHelper != null) {
                    dbHelper.close();
                }
            }
            return  rowsDeleted;
        }

        /**
         * Builds one "?" per element for an IN clause, e.g. three ids give "? ,? ,?". An empty
         * list still yields a single "?", so callers must pass a non-empty list for it to match
         * buildArgs.
         */
        public final String placeholders(List<Integer> valueList){
            StringBuilder prepared = new StringBuilder();
            for(int i=0; i<valueList.size()-1; i++) {
                prepared.append("? ,");
            }
            prepared.append("?");
            return  prepared.toString();
        }
        
        /**
         * Returns the row count of the reports table, or -1 if the query throws; isEmpty and
         * insertWithIds both act on that -1.
         */
        public final long size(){
            long size = -1;
            SQLiteDatabase db = null;
            try { 
                db = dbHelper.getReadableDatabase();
                size = DatabaseUtils.queryNumEntries(db, "reports");
            }
            catch(SQLException exp){
                logger.log('e', "exception %s when querying size of database", exp.getMessage());
            }
            finally {
                if (dbHelper != null) {
                    dbHelper.close();
                }
            }
            return size;
        }

        public final void closeCursor(Cursor cursor){
            if(cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        /**
         * Returns the blob's own backing array when its length equals getLength, and otherwise a
         * copy of its first getLength bytes; e.g. a 16-byte buffer with length 10 gives a new
         * 10-byte array. A null blob returns null, which leaves the snapshot column NULL.
         */
        public final byte[] copySnapshotBytes(ByteBlob s) {
            if ( s == null) {
                return null;
            }
            byte[] current = s.getBytes();
            if (current.length == s.getLength()) {
                return current;
            }
            byte[] trimmed = new byte[s.getLength()];
            System.arraycopy(current, 0, trimmed, 0, s.getLength());
            return trimmed;
        }

        /**
         * The session id comes first to match "session=?", followed by each counter as a string in
         * the collection's iteration order, so the array holds counters.size() + 1 entries.
         */
        public final String[] buildArgs(String sessionId, Collection<Integer> counters) {
            String[] args = new String[counters.size() + 1];
            args[0] = sessionId;
            int idx = 1;
            for (int value : counters) {
                args[idx++] = String.valueOf(value);
            }
            return args;
        }

        @Override
        public boolean isEmpty() {
            // Treats the -1 error result of size() as empty.
            return size() <= 0;
        }

        /**
         * Returns null, not an empty collection, for a null or empty cursor. Each row becomes an
         * EventDataImpl built from the columns plus the keys that insertWithIds wrote to attrs. A
         * row whose attrs cannot be parsed as JSON is logged and skipped, and the remaining rows
         * are still read.
         */
        @SuppressLint("Range")
        public final Collection<SessionInfo> readEvents(Cursor cursor) {
            if(cursor == null || cursor.getCount() == 0){
                logger.log('d', "No result returned from query");
                return null;
            }
            long start = System.currentTimeMillis();
            Collection<SessionInfo> eventsData = new ArrayList<>();
            if (cursor.moveToFirst()) {
                do {
                    try {
                        String session = cursor.getString(cursor.getColumnIndex("session"));
                        byte[] data = cursor.getBlob(cursor.getColumnIndex("metadata"));
                        int counter = cursor.getInt(cursor.getColumnIndex("counter"));
                        byte[] blob = cursor.getBlob(cursor.getColumnIndex("snapshot"));
                        ByteBlob snapshot = (blob != null) ? new ByteBlob(blob, blob.length) : null;
                        Map<String, Object> attributes = JsonUtils.parseJsonToMap(cursor.getString(cursor.getColumnIndex("attrs")));
                        EventCategory event = EventCategory.fromCode((Integer) attributes.get("event"));
                        String encrypted = (String)attributes.get("storage");
                        String correlationId = (String)attributes.get("correlation_uuid");
                        String integrationId = (String)attributes.get("integration_id");
                        int status = attributes.containsKey("num_events_in_batch") ? (int)attributes.get("num_events_in_batch") : 0;
                        // dimensions stays null when neither host key is present; first_host alone
                        // gives the one-element array [firstHost].
                        int[] dimensions = null;
                        int firstHost = -1;
                        if (attributes.get("first_host") != null){
                            firstHost = (int)attributes.get("first_host");
                            dimensions = new int[1];
                            dimensions[0] = firstHost;
                        }
                        // a second host without a first one keeps -1 as the first value
                        if (attributes.get("second_host") != null){
                            dimensions = new int[2];
                            dimensions[0] = firstHost;
                            dimensions[1] = (int)attributes.get("second_host");
                        }
                        String groupKey = (String)attributes.get("group_key");
                        eventsData.add(new EventDataImpl(session,event,data,snapshot,counter,encrypted,correlationId,groupKey,status,integrationId,true,dimensions));
                    }catch (JSONException exp){
                        logger.logException('e', "Failed reading event attribute of persisted event error %s. this item will be lost.",exp,exp.getMessage());
                    }
                } while (cursor.moveToNext());
            }
            long end = System.currentTimeMillis();
            logger.log('d', "%d entries were fetched from the database which took %d milliseconds", cursor.getCount(), end - start);
            // Closed only after every row is read; the getCount() call above must come before this
            // close.
            closeCursor(cursor);
            return eventsData;
        }

        /**
         * Returns true even when no row matched the session, and false only when the delete
         * throws.
         */
        @Override
        public boolean deleteSession(String sessionId) {
            SQLiteDatabase db = null;
            try {
                db = dbHelper.getWritableDatabase();
                int rowsDeleted = db.delete("reports", "session=?", new String[]{sessionId});
                logger.log('d', "Session %s delete from database. %d hits were deleted successfully", sessionId, rowsDeleted);
            }catch(SQLException exp) {
                logger.log('e', "exception %s while deleting session %s from database", sessionId);
                return false;
            }
            finally {
                if(dbHelper != null){
                    dbHelper.close();
                }
            }
            return true;
        }

        @Override
        public int insert(Collection<SessionInfo> values) {
            return insertWithIds(values,new HashSet<>());
        }

        /**
         * Clears outCounters and then adds the counter of each row written, so afterwards it holds
         * exactly this call's successful inserts and the return value equals their number. An item
         * that fails encryption is skipped and the loop goes on, while an SQLException stops the
         * loop and returns the count so far.
         */
        @Override
        public int insertWithIds(Collection<SessionInfo> values, Collection<Integer> outCounters) {
            SQLiteDatabase db = null;
            outCounters.clear();
            int count  = 0;
            long start = System.currentTimeMillis();
            // If size() failed it returns -1, which lowers the sum by one and does not block the
            // insert.
            int currentSize = (int)size();
            if (values.size() + currentSize > maxSize){
                // Frees twice the overflow to leave room: with maxSize 500, 490 stored rows and 20
                // new values the overflow is 10, so the 20 oldest rows are requested, and
                // deleteOldestEntries may remove more because it deletes whole dates.
                int entriesToDelete = (values.size() + currentSize - maxSize)*2;
                logger.log('w', "db exceed max size, deleting %d old entries", entriesToDelete);
                int deleted = deleteOldestEntries(entriesToDelete);
                if( deleted < entriesToDelete){
                    logger.log('w', "only %d out of the required %d were deleted", deleted, entriesToDelete);
                }
            }
            // The trimming above closes the helper in its own finally block, so the writable
            // database is opened again here.
            db = dbHelper.getWritableDatabase();
            try {
                for (SessionInfo data : values) {
                    try {
                        // When isValid() is true, the item's payload and snapshot are stored
                        // unchanged and getName() goes into the storage attribute; otherwise both
                        // are encrypted with the cipher in pair.second, and pair.first is recorded
                        // as the storage value.
                        boolean originalBlob = data.isValid();
                        Map<String, Object> attributes = new HashMap<>();
                        attributes.put("event", data.getEvent().code);
                        Pair pair = configuration.getStorageCipher();
                        attributes.put("storage", originalBlob? data.getName() :  pair.first);
                        if(!TextUtils.isEmpty(data.getTitle())) {
                            attributes.put("correlation_uuid", data.getTitle());
                        }
                        if(!TextUtils.isEmpty(data.getPath())) {
                            attributes.put("group_key", data.getPath());
                        }
                        if(!TextUtils.isEmpty(data.getLabel())) {
                            attributes.put("integration_id", data.getLabel());
                        }
                        attributes.put("num_events_in_batch", data.getStatus());
                        int[] dimensions = data.getDimensions();
                        if (dimensions != null){
                            if (dimensions.length > 0){
                                attributes.put("first_host",dimensions[0]);
                            }
                            if (dimensions.length > 1) {
                                attributes.put("second_host",dimensions[1]);
                            }
                        }
                        ContentValues values2 = new ContentValues();
                        values2.put("session", data.getSessionId());
                        // The encrypting branch encrypts getOrigin(), while the other branch
                        // stores getPayload().
                        values2.put("metadata", originalBlob ? data.getPayload() : configuration.encrypt(data.getOrigin(), (ByteCipher) pair.second));
                        values2.put("counter", data.getIndex());
                        byte[] state = copySnapshotBytes(data.getState());
                        if(state != null){
                            state = originalBlob ? state :  configuration.encrypt(state, (ByteCipher) pair.second);
                        }
                        values2.put("snapshot", state);
                        // These attribute keys are the ones readEvents reads back.
                        values2.put("attrs", JsonUtils.describeMap(attributes, Collections.EMPTY_LIST));
                        long res = db.insertOrThrow("reports", null, values2);
                        // A repeated session and counter pair breaks the table's primary key, so
                        // insertOrThrow throws and the outer catch ends the batch; a -1 result
                        // also stops the loop and returns the count so far.
                        if(res == -1){
                            logger.log('e',"Failed inserting event %s to database", data);
                            return count;
                        }
                        else {
                            outCounters.add(data.getIndex());
                            count++;
                        }
                    } catch (EncryptionException exp) {
                        logger.log('w', "Failed encrypting a db item before writing it to the database. error %s; this item will be lost", exp.getMessage());
                    }
                }
            }
            catch(SQLException exp){
                logger.log('e', "exception %s when writing entry number %d", exp.getMessage(),count);
            }
            finally {
                if (dbHelper != null) {
                    dbHelper.close();
                }
            }
            long end = System.currentTimeMillis();
            logger.log('d', "%d entries were entered to the database which took %d milliseconds", count, end - start);
            return count;
        }

        /**
         * Empty ids are rejected because placeholders would still emit one "?" with no matching
         * argument. Returns the session's matching rows ordered by counter, or null when none
         * match or the query throws; ids that have no row are simply absent from the result.
         */
        @Override
        public Iterable<SessionInfo> getEventsByIds(String sessionId, List<Integer> ids) {
            Cursor cursor = null;
            logger.log('d', "On getBySession for session %s", sessionId);
            if (ids.isEmpty()) {
                throw new IllegalArgumentException("Expecting ids");
            }
            try {
                SQLiteDatabase db =dbHelper.getReadableDatabase();
                String[] columns = new String[]{"session","counter","metadata","attrs","snapshot"};
                String where = "session=? AND counter IN (" + placeholders(ids) + ")";
                String[] args = buildArgs(sessionId, ids);
                String groupBy = null;
                String having = null;
                String orderBy = "counter";
                String limit = null;
                cursor = db.query(true,"reports", columns,where,args, groupBy, having,orderBy, limit);
                return readEvents(cursor);
            }
            catch(SQLException exp){
                logger.log('e', "Exception %s when trying to query db using session %s", exp.getMessage(), sessionId);
            }
            finally {
                if (dbHelper != null) {
                    dbHelper.close();
                }
            }
            return null;
        }

        /**
         * Returns null, not an empty collection, when the session has no rows or the query throws.
         */
        @Override
        public Collection<SessionInfo> getEventsPage(String sessionId, int pageSize) {
            Cursor cursor = null;
            logger.log('d', "On getBySession for session : %s, limit : %d", sessionId, pageSize);
            try {
                SQLiteDatabase db =dbHelper.getReadableDatabase();
                String[] columns = new String[]{"session","counter","metadata","attrs","snapshot"};
                String where = "session=?";
                String[] args = new String[]{sessionId};
                String groupBy = null;
                String having = null;
                String orderBy = "counter";
                // Any pageSize other than Integer.MAX_VALUE becomes a LIMIT; e.g. 50 returns the
                // first 50 events by counter.
                String limit = pageSize != Integer.MAX_VALUE ? String.valueOf(pageSize) : null;
                cursor = db.query(true,"reports", columns,where,args, groupBy, having,orderBy, limit);
                return readEvents(cursor);
            }
            catch(SQLException exp){
                logger.log('e', "Exception %s when trying to query db using session %s", exp.getMessage(), sessionId);
            }
            finally{
                if(dbHelper != null){
                    dbHelper.close();
                }
            }
            return null;
        }

        /**
         * Groups the events' counters by session and runs one DELETE per session. success turns
         * false if a group throws or deletes no rows at all; a group where only some counters
         * matched still counts as success. The helper is closed once after all groups, not in a
         * finally block.
         */
        @Override
        public boolean removeEvents(Iterable<SessionInfo> events) {
            boolean success = true;
            Map<String,List<Integer>> eventMap = new HashMap<>();
            for (SessionInfo eventData : events){
                String session = eventData.getSessionId();
                List<Integer> tmp = eventMap.get(session);
                if (tmp == null) {
                    tmp = new ArrayList<>();
                    eventMap.put(session,tmp);
                }
                tmp.add(eventData.getIndex());
            }
            for(Map.Entry<String,List<Integer>> currentEntry : eventMap.entrySet()){
                SQLiteDatabase db = null;
                try {
                    db = dbHelper.getWritableDatabase();
                    String where = "session=? AND counter IN (" + placeholders(currentEntry.getValue()) + ")";
                    String[] args = buildArgs(currentEntry.getKey(), currentEntry.getValue());
                    int rowsDeleted = db.delete("reports", where, args);
                    if (rowsDeleted < 1) {
                        success = false;
                    }
                    logger.log('d', "successfully deleted events: %s", events);
                } catch (SQLException exp) {
                    success = false;
                    logger.logException('e', "exception %s while deleting event %s from database", exp, currentEntry);
                }
            }
            if(dbHelper != null){
                dbHelper.close();
            }
            return success;
        }

        /**
         * Deletes every row but keeps the table, and returns false only if the statement throws.
         */
        @Override
        public boolean clear() {
            SQLiteDatabase db = null;
            try {
                db = dbHelper.getWritableDatabase();
                db.execSQL("DELETE FROM reports");
            }catch(SQLException exp){
                return false;
            }
            finally{
                if(dbHelper != null) {
                    dbHelper.close();
                }
            }
            return true;
        }
    }
}
