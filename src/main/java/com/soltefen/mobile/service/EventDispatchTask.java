/*
 * Periodically hands queued events to ConnectionState for upload and feeds each outcome back into
 * the queue's sampling. load reads the configuration, picks dispatchMode from the uploadByIds
 * flag, sets the interval and schedules run on the executor. Each run gives up early while the
 * service is initializing or busy, or while configuration is processing; otherwise it calls
 * dispatchEvents. The task passes itself as the callback, so onResponse and onError update the
 * queue through setSampling. Listeners are told the dispatch is complete only on runs that
 * dispatch nothing.
 */
package com.soltefen.mobile.service;

import android.util.Pair;

import com.soltefen.mobile.async.TaskExecutor;
import com.soltefen.mobile.event.ProcessingConfig;
import com.soltefen.mobile.exceptions.MonitoringException;
import com.soltefen.mobile.lifecycle.FeatureFlag;
import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.service.configuration.Configuration2;
import com.soltefen.mobile.service.configuration.FeatureSource;
import com.soltefen.mobile.service.configuration.FeatureSwitches;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventDispatchTask implements FeatureSource, Runnable, ConnectionState.ResponseCallback{

    public static final Logger2 log = LoggerFactory.getLogger(EventDispatchTask.class);
    public final ConnectionState service;
    public final ProcessingConfig eventQueue;
    /**
     * Copy-on-write, so addListener can run while run iterates the listeners without a
     * ConcurrentModificationException.
     */
    public final Collection<DispatchListener> listeners = new CopyOnWriteArrayList<>();
    public final AppComponentImpl configurationState;
    public final TaskExecutor executor;
    public final FeatureSwitches sessionConfig;
    /**
     * Read only by the elapsed-time log in run; it is set when scheduling and at the end of every
     * run.
     */
    public long lastRunMillis;
    /**
     * Period in milliseconds given to the executor; load replaces the constructor value before
     * scheduling.
     */
    public long interval;
    public final long delay;
    // 0: upload event data, 1: upload by event ids
    public int dispatchMode = 0;

    public EventDispatchTask(TaskExecutor executor, ProcessingConfig eventQueue, ConnectionState service, AppComponentImpl configurationState, FeatureSwitches sessionConfig, long delay, long interval) {
        this.eventQueue = eventQueue;
        this.service = service;
        this.configurationState = configurationState;
        this.executor = executor;
        this.sessionConfig= sessionConfig;
        this.delay = delay;
        this.interval = interval;
    }

    /**
     * contentSize is integer division, e.g. size 5000 over duration 2 gives 2500, and a zero
     * duration gives 0 instead of dividing by zero. Any missing or mistyped key is caught and
     * logged, and setSampling is then skipped.
     */
    @Override
    public void onResponse(ConnectionState.ResponseData data) {
        try {
            boolean success = data.getBoolean("result");
            log.log('d', "Received response from service %b", success);
            int eventsCompleted = data.getInt("completedEvents");
            int duration = data.getInt("duration");
            int size = data.getInt("size");
            int contentSize = duration > 0 ? size / duration : 0;
            eventQueue.setSampling(success, eventsCompleted, contentSize);
        } catch (Exception e) {
            log.log('e', "exception %s when reading bundle %s", e.getMessage(), data.toString());
        }
    }

    /**
     * A failed send reaches the queue as an unsuccessful result with zero completed events and
     * zero content size.
     */
    @Override
    public void onError(Throwable t) {
        log.log('e', "Could not start event dispatch task due to error %s", t.getMessage());
        eventQueue.setSampling(false, 0, 0);
    }

    /**
     * Returns how many items were handed to the service, or 0 when there was nothing to send. Any
     * dispatchMode other than 0 takes the id path, which sends the list in the pair's second slot
     * along with the string in its first.
     */
    public final int dispatchEvents() {
        if (dispatchMode == 0) {
            List eventsToDispatch = eventQueue.getProcessors();
            if (eventsToDispatch == null) {
                log.log('w', "unexpected state : events to dispatch is null ");
                return 0;
            }
            if (eventsToDispatch.isEmpty()) {
                log.log('d', "No events in queue, aborting task.");
                return 0;
            }

            service.sendEvents(eventsToDispatch, this);
            return eventsToDispatch.size();
        } else {
            // upload by event ids
            Pair ids = eventQueue.getWindowInfo();
            if (ids == null || ((List) ids.second).isEmpty()) {
                log.log('w', "unexpected state : events to dispatch is null");
                return 0;
            } else {
                log.log('d', "starting service");
                List idsList = (List) ids.second;
                service.sendWithId(idsList, (String) ids.first, this);
                return idsList.size();
            }
        }
    }

    public void addListener(DispatchListener dispatchListener) {
        listeners.add(dispatchListener);
    }

    @Override
    public Collection<Integer> getCapabilities() {
        return Configuration2.CAPABILITIES;
    }

    /**
     * lastRunMillis is reset first, so the first run's logged gap counts from scheduling. A
     * MonitoringException is logged with its task token, and nothing is scheduled.
     */
    public final void scheduleTask() {
        log.log('d', "scheduling Event Dispatch Task [ delay %d; period %d ]", delay, interval);
        try {
            lastRunMillis = System.currentTimeMillis();
            executor.scheduleRepeating(this, TaskExecutor.TaskType.Service, delay, interval);
        } catch (MonitoringException e) {
            log.logException('w', "Failed starting task for task token %s", e, e.getTaskToken());
        }
    }

    /**
     * Cancels by the Service task type, not by this instance.
     */
    public void cancelTask() {
        executor.cancel(TaskExecutor.TaskType.Service);
    }

    /**
     * The finally block stamps lastRunMillis even on an early return or exception, so the logged
     * gap is always measured between run starts. Listeners are skipped on those early returns and
     * fire only when dispatchEvents returns 0.
     */
    @Override
    public void run() {
        long now = System.currentTimeMillis();
        log.log('d' , "Starting task, time since last time %d" , now - lastRunMillis);
        try {
            if (!service.isInitialized()) {
                log.log('d', "task suspended as Service is still initializing!");
                return;
            }

            if (configurationState.isProcessing()) {
                log.log('d', "task suspended as service Configuration is processing");
                return;
            }
            if (service.isBusy(dispatchMode)) {
                log.log('d', "task suspended as service processing another 1");
                return;
            }

            int eventsToDispatch = dispatchEvents();
            if (eventsToDispatch > 0){
                log.log('d', "starting service");
            } else if (!listeners.isEmpty()){
                for (DispatchListener listener : listeners){
                    listener.onDispatchComplete();
                }
            }
        } catch (Exception e) {
            log.log('e', "Dispatch Task failed with exception %s", e.getMessage());
        } finally {
            lastRunMillis = now;
        }
    }

    @Override
    public void load(Configuration2 configuration) {
        // When monitoring is off, nothing is scheduled, and dispatchMode and interval keep their
        // earlier values.
        boolean isRecording = (Boolean) configuration.getValue("monitorSession", Boolean.FALSE);

        if (!isRecording) {
            log.log('i', "Reporting thread won't start as session is excluded from monitoring");
            return;
        }
        if (sessionConfig.isEnabled(FeatureFlag.uploadByIds)) {
            dispatchMode = 1;
        } else {
            dispatchMode = 0;
        }
        // The 1000L makes the product a long; the default of 10 seconds gives 10000 ms. getValue
        // must return an Integer here, or the cast throws.
        interval = (Integer) configuration.getValue("reportEventIntervalSec", 10) * 1000L;
        scheduleTask();
    }

    public interface DispatchListener {
        void onDispatchComplete();
    }
}
