/*
 * Turns a crash event into a CrashEvent model holding the throwable's class name, message and
 * formatted stack trace, the crashing thread's name, a ThreadSnapshot per entry of the event's
 * stack-trace map, and the event's crash time, screen index and crashed flag. Four values are read
 * once in the constructor through readMetaData from the application Context. addBuildMetadata
 * stamps them, together with the app version, onto each model. The finished model is stored on the
 * EventInfo through setJsonModel, and events of any other type return Processed untouched.
 */
package com.soltefen.mobile.event.process.handlers;

import android.content.Context;

import com.soltefen.mobile.context.ComponentRegistry;
import com.soltefen.mobile.event.process.AnimationSegmentTracker;
import com.soltefen.mobile.event.process.EventInfo;
import com.soltefen.mobile.event.process.ProcessEventTypes;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.model.CrashEvent;
import com.soltefen.mobile.utils.CallDepthTracker;
import com.soltefen.mobile.utils.DateFormatUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public class CrashHandler extends  EventProcessor {

    public final static Logger2 LOG = LoggerFactory.getLogger(CrashHandler.class);
    /**
     * Read once at construction and reused for every crash; being final, they only change when a
     * new handler is built.
     */
    public final String uuid,taskVersion,enableR8,enableR8FullMode;

    public CrashHandler(ComponentRegistry context) {
        Context applicationContext = context.getComponent(6);
        uuid = com.soltefen.mobile.utils.DateFormatUtils.readMetaData(applicationContext,"GLASSBOX_UUID");
        taskVersion = com.soltefen.mobile.utils.DateFormatUtils.readMetaData(applicationContext,"GLASSBOX_TASK_VERSION");
        enableR8 = com.soltefen.mobile.utils.DateFormatUtils.readMetaData(applicationContext,"GLASSBOX_EnableR8");
        enableR8FullMode = com.soltefen.mobile.utils.DateFormatUtils.readMetaData(applicationContext,"GLASSBOX_EnableR8FullMode");
    }

    @Override
    public ProcessResult process2(ProcessEventTypes.EventType eventType, EventInfo eventInfo, AnimationSegmentTracker animationSegmentTracker) {
        // Any non-crash type returns Processed without touching eventInfo, so this handler can sit
        // in a chain that also receives other event types.
        if (ProcessEventTypes.EventType.Crash != eventType) {
            return ProcessResult.Processed;
        }
        Throwable threadEx = eventInfo.getThrowable();
        // Without a throwable there is nothing to describe, so the event is discarded instead of
        // being reported with an empty model.
        if (threadEx == null) {
            LOG.log('e', "Throwable object is null, aborting...");
            return ProcessResult.Discard;
        }
        LOG.logException('d', "Processing application crash for throwable object", threadEx);
        // populate info to crash event.
        String crashName = threadEx.getClass().getCanonicalName();
        // getCanonicalName above yields null for anonymous or local exception classes, and
        // getMessage may also be null, so both of these model fields can be null.
        String msg = threadEx.getMessage();
        String stackTrace = CallDepthTracker.formatStackTrace(threadEx);
        String crashedThreadName = eventInfo.getThread().getName();
        // A null stack-trace map yields an empty collection rather than null.
        Collection<ThreadSnapshot> threadSnapshots = collectThreadStates(eventInfo.getThreadStackTraces());
        CrashEvent crashEvent = new CrashEvent(crashName, msg, stackTrace, crashedThreadName, threadSnapshots, eventInfo.getCrashTime(), eventInfo.getScreenIndex(), eventInfo.isCrashed());
        addBuildMetadata(crashEvent, eventInfo.getModelDetails().getAppVersion());
        eventInfo.setJsonModel(crashEvent);
        LOG.log('d', "handle crashEvent=%s", crashEvent);
        return ProcessResult.Processed;
    }

    /**
     * Builds one ThreadSnapshot per map entry in the map's iteration order, storing the state as
     * the enum constant name, e.g. a thread in Thread.State.WAITING is recorded as "WAITING"; a
     * null map gives an empty list.
     */
    public final Collection<ThreadSnapshot> collectThreadStates(Map<Thread, StackTraceElement[]> threadStackTraces) {
        ArrayList<ThreadSnapshot> threadInfos = new ArrayList<>();
        if (threadStackTraces != null) {
            for (Map.Entry<Thread, StackTraceElement[]> threadEntry : threadStackTraces.entrySet()) {
                Thread thread = threadEntry.getKey();
                String stackTrace = CallDepthTracker.formatStackTraceElements(threadEntry.getValue());
                threadInfos.add(new ThreadSnapshot(thread.getName(), thread.getState().name(), stackTrace));
            }
        }
        return threadInfos;
    }

    /**
     * Immutable per-thread record; note the constructor takes the state before the stack trace,
     * while the fields are declared in another order.
     */
    public static class ThreadSnapshot {
        public final String threadName;
        public final String stackTrace;
        public final String threadState;

        public ThreadSnapshot(String threadName, String threadState, String stackTrace) {
            this.threadName = threadName;
            this.stackTrace = stackTrace;
            this.threadState = threadState;
        }

        public String getThreadName() {
            return threadName;
        }

        public String getStackTrace() {
            return stackTrace;
        }

        public String getThreadState() {
            return threadState;
        }
    }
    /**
     * Runs after the CrashEvent is built and before it is stored on the EventInfo, so the stored
     * model already carries these entries; each value goes through putNonEmpty under a fixed key.
     */
    public final void addBuildMetadata(CrashEvent crashEvent, String appVersion) {
        crashEvent.putNonEmpty("uuid", uuid);
        crashEvent.putNonEmpty("glassboxTaskVersion", taskVersion);
        crashEvent.putNonEmpty("versionName", appVersion);
        crashEvent.putNonEmpty("enableR8", enableR8);
        crashEvent.putNonEmpty("enableR8FullMode", enableR8FullMode);
    }
}
