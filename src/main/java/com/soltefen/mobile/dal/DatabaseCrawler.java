/*
 * Walks the stored events one session at a time and hands each session's records to a Coordinator.
 * crawlDatabase builds the EventDatabase from the current configuration on first use. For each
 * session id it loads the events, offers them to acceptChunk, deletes the session, and then asks
 * shouldContinueCrawling whether to go on. run wraps the crawl so that any Throwable is logged and
 * ends in coordinator.abort().
 */
package com.soltefen.mobile.dal;

import android.content.Context;

import com.soltefen.mobile.event.process.SessionInfo;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.service.configuration.Configuration2;
import com.soltefen.mobile.service.configuration.ConfigurationHolder;
import com.soltefen.mobile.service.configuration.ConfigurationUtils;

import java.util.Collection;

public class DatabaseCrawler implements Runnable {

    public static final Logger log = LoggerFactory.getLogger(DatabaseCrawler.class);

    public final Context context;
    /**
     * Built on the first crawlDatabase call and reused by later calls on the same instance.
     */
    public EventDatabase database;
    public final Coordinator<SessionInfo> coordinator;

    public DatabaseCrawler(Coordinator<SessionInfo> coordinator, Context ctx) {
        this.coordinator = coordinator;
        this.context = ctx;
    }

    /**
     * The crawler is responsible for fetching records from the local database.
     * it will fetch records by groups (sessionvice) and will send those groups as 1 group to the coordinator.
     * If the coordinator did not consume the data the crawler will assume the data was not consumed and will delete the group.
     */
    public final void crawlDatabase() {
        EventDatabase database;
        if (this.database == null) {
            log.log('d', "create database instance");
            Configuration2 c = ConfigurationHolder.getConfiguration();
            database = this.database = new ReportStoreFactory(context, ConfigurationUtils.getMetadata(c), c).createStore();
        } else {
            database = this.database;
        }
        // An empty store and an empty session id list both return without calling the coordinator.
        if (database.isEmpty()) {
            log.log('d', "No events stored in the db. aborting.");
            return;
        }
        Iterable<String> ids = database.getSessionIds();
        Collection<SessionInfo> dbRecords;
        if (ids.iterator().hasNext()) {
            log.log('i', "Detected records in the db, proceeding with fetching database records");
        }
        else {
            log.log('d', "No events in database...");
            return;
        }
        int sessionCount = 1;
        boolean continueCrawling = true;
        for (String id : ids) {
            dbRecords = database.getSessionEvents(id);
            // A session with no event collection is skipped and stays in the database.
            if (dbRecords == null) {
                log.log('w', "no events for session %s in db", id);
                continue;
            }
            // A rejected chunk or a coordinator exception is only logged; the session is still
            // deleted below, so each session is offered once.
            try {
                if (!coordinator.acceptChunk(dbRecords)) {
                    log.log('w', "coordinator did not accept data chunk number %d", sessionCount);
                }
            } catch (Exception e) {
                log.logException('e', "Coordinator raised exception on datachunck %s", e, dbRecords);
            }
            // A failed delete clears the whole store and ends the loop, discarding sessions not
            // yet crawled.
            if (!database.deleteSession(id)) {
                log.log('w', "Failed deleting session %s", id);
                if (this.database != null) {
                    database.clear();
                }
                break;
            }
            try {
                // Asked after each delete, so a stop takes effect between sessions; an exception
                // here counts as a stop.
                if (!coordinator.shouldContinueCrawling()) {
                    continueCrawling = false;
                }
            } catch (Exception e) {
                log.logException('e', "coordinator threw exception when asked if crawling should continue, aborting task", e);
                continueCrawling = false;
            }
            if (!continueCrawling) {
                break;
            }
        }
    }

    @Override
    public void run() {
        // Catching Throwable lets even errors raised while creating the database reach abort.
        try {
            crawlDatabase();
        } catch (Throwable e) {
            log.logException('e', "Crawling task failed", e);
            coordinator.abort();
        }
    }
}
