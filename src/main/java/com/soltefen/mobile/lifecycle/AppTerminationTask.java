/*
 * Sends or saves the app's pending events when the application terminates. scheduleTermination
 * hands this Runnable to the TaskExecutor. If that throws, it enqueues a WorkScheduler obtained
 * through ReflectiveLookup instead. run decides by connectivity: with no usable connection, every
 * pending event goes to the local event database when diskBackup is on. Otherwise route 0 of the
 * EventSender receives either the whole list or only its last element, and whatever remains is
 * backed up to disk. The pendingEvents list is the caller's own list, not a copy, and taking the
 * last element changes it.
 */
package com.soltefen.mobile.lifecycle;

import android.content.Context;

import com.soltefen.mobile.async.TaskExecutor;
import com.soltefen.mobile.async.WorkScheduler;
import com.soltefen.mobile.dal.EventDatabase;
import com.soltefen.mobile.dal.ReportStoreFactory;
import com.soltefen.mobile.event.process.SessionInfo;
import com.soltefen.mobile.exceptions.MonitoringException;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.service.EventSender;
import com.soltefen.mobile.service.configuration.Configuration2;
import com.soltefen.mobile.service.configuration.ConfigurationHolder;
import com.soltefen.mobile.service.configuration.ConfigurationUtils;
import com.soltefen.mobile.utils.NetworkUtils;
import com.soltefen.mobile.utils.ReflectiveLookup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AppTerminationTask implements LifecycleObserver, Runnable {

    public static final Logger logger = LoggerFactory.getLogger(AppTerminationTask.class);
    public final TaskExecutor taskExecutor;
    public final Configuration2 configuration;
    public final EventSender sender;
    public final List<SessionInfo> pendingEvents;
    /**
     * Created on the first write by writeEventsToDatabase and reused after that; null until then.
     */
    public EventDatabase eventWriter;
    public final Context context;
    public WorkScheduler fallbackTask;
    /**
     * When false, isConnectionUnavailable reports the connection as unavailable for every known
     * connection type.
     */
    public boolean waitForConnection;

    public AppTerminationTask(TaskExecutor taskExecutor, Configuration2 configuration, EventSender sender, List<SessionInfo> pendingEvents, boolean wait, Context context) {
        this.taskExecutor = taskExecutor;
        this.configuration = configuration;
        this.sender = sender;
        this.pendingEvents = pendingEvents;
        waitForConnection = wait;
        this.context = context;
    }

    /**
     * Returns true when the executor accepted the task, and false when scheduling threw a
     * MonitoringException and the fallback path ran instead.
     */
    @Override
    public boolean scheduleTermination() {
       try {
           taskExecutor.scheduleWithTimeout(this, TaskExecutor.TaskType.Custom, true, 0L, true, TimeUnit.MILLISECONDS, 3L);
           return true;
       } catch (MonitoringException e) {
           logger.logException('e', "Could not schedule application termination flow due to exception", e);
           // The fallback scheduler is cached after the first successful lookup. If the lookup
           // returns null, it is retried on the next failure and nothing is enqueued.
           if (fallbackTask == null) {
               fallbackTask = ReflectiveLookup.createAsyncInstance(context);
           }
           if (fallbackTask != null) {
               fallbackTask.enqueue();
           }
           return false;
       }
    }

    /**
     * Builds the store from the global ConfigurationHolder instance rather than the configuration
     * field, capped by its max backup events setting, and returns the count that insert reports.
     */
    public final int writeEventsToDatabase(Collection<SessionInfo> pendingEvents) {
        if (eventWriter == null) {
            Configuration2 configuration = ConfigurationHolder.getInstance();
            eventWriter = new ReportStoreFactory(context, ConfigurationUtils.getMaxBackupEvents(configuration), configuration).createStore();
        }
        return eventWriter.insert(pendingEvents);
    }

    /**
     * Removes the last element from pendingEvents and returns it in a new one-element list, so
     * later backups of pendingEvents no longer include it. An empty list makes remove(-1) throw
     * IndexOutOfBoundsException.
     */
    public final List<SessionInfo> takeCrashEvent() {
        SessionInfo crashEvent = pendingEvents.remove(pendingEvents.size() - 1);
        List<SessionInfo> lolWtf = new ArrayList<>();
        lolWtf.add(crashEvent);
        return lolWtf;
    }

    /**
     * An Unknown type, which the log ties to missing permissions, counts as connected. Otherwise
     * the result is true when waitForConnection is false or the type is NotConnected. For example,
     * with waitForConnection false and any known connected type, run takes the disk backup path.
     */
    public final boolean isConnectionUnavailable() {
        NetworkUtils.ConnectionType connectionType = NetworkUtils.getConnectionType(context);
        if (NetworkUtils.ConnectionType.Unknown == connectionType) {
            logger.log('w', "Can't evaluate connection state due to lack of permissions, assuming connection is up.");
            return false;
        } else {
            return !waitForConnection || connectionType.equals(NetworkUtils.ConnectionType.NotConnected);
        }
    }

    @Override
    public void run() {
        if (isConnectionUnavailable()) {
            logger.log('w', "connection is unavailable, can't send events... ");
            if (configuration.getOrDefault("diskBackup", Boolean.TRUE)) {
                logger.log('d', "saving events to disk (including crash event");
                int backedUpEvents = writeEventsToDatabase(pendingEvents);
                logger.log('i', "%d events were written to the database as part of the app termination flow", backedUpEvents);
            }
        } else {
            Configuration2 crashSection = configuration.getSection("crashRecording");
            boolean reportAllEvents = crashSection.getOrDefault("reportAllEventsOnCrash", Boolean.FALSE);
            if (reportAllEvents){
                logger.log('d', "sending all events before terminating application");
                sender.route(0).send(pendingEvents);
            } else {
                logger.log('d', "sending crash event only...");
                sender.route(0).send(takeCrashEvent());

                // This is checked after takeCrashEvent removed the last element, so a list that
                // held only that event skips the backup.
                if (pendingEvents.size() > 0 && configuration.getOrDefault("diskBackup", Boolean.TRUE)) {
                    logger.log('d', "saving remaining of the events to disk");
                    int backedUpEvents = writeEventsToDatabase(pendingEvents);
                    logger.log('i', "%d events were written to the database as part of the app termination flow", backedUpEvents);
                }
            }
        }
    }
}
