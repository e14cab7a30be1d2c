/*
 * Builds performance and error records and hands them to a LoggerSink. addAppLaunchLogger fills
 * six API slots of the current Perf record in turn, timing each from startup or from the previous
 * slot's name, and the sixth call logs the record. The record... methods send the Perf record only
 * when it has a module name, then replace it with a new one and reset the slot counter. The error
 * record is filled by setters and sent unconditionally by recordTheErrorLog... before being
 * replaced. Most methods swallow exceptions, so a failed step is silently dropped.
 */
package com.ralvirio.mobile.domain_common.common.utils;

import com.renvetro.mobile.framework.logger.model.Perf;
import com.renvetro.mobile.framework.ui.utils.StringUtils;

import app.context2.LoggerSink;
import app.logging2.Logger2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

/**
 * Utility class to record the logs for Perflogs.
 *
 */

public class AppFlowPerfLogger {

    /**
     * Shared instance used only by getAppElvoLorLogger. Injected instances are separate
     * objects.
     */
    private static AppFlowPerfLogger appFlowPerfLogger;
    /**
     * Error record; replaced by initError after each logError.
     */
    private com.renvetro.mobile.framework.logger.model.Error errorLogPerf;
    /**
     * Current performance record; init replaces it after every record call, so anything set on it
     * must be set again before the next log.
     */
    private Perf appElvoLor;
    /**
     * Static, so one counter is shared by the singleton and every injected instance. It holds the
     * index, 0 to 5, of the next slot addAppLaunchLogger fills, and any constructor or init call
     * resets it to 0.
     */
    private static int PREV_API_SET;
    private LoggerSink mLoggerManager;
    /**
     * The 'z' letter appends the time zone name after the milliseconds.
     */
    final String pattern = "yyyy-MM-dd'T'HH:mm:ss.SSSz";

    public Long getLogStartTime() {
        return logStartTime;
    }

    public void setLogStartTime(Long logStartTime) {
        this.logStartTime = logStartTime;
    }

    public Long getLogEndTime() {
        return logEndTime;
    }

    public void setLogEndTime(Long logEndTime) {
        this.logEndTime = logEndTime;
    }

    /**
     * A value of 0 means unset: recordTheLogWithStartEndTime then uses the current time, and it
     * resets both fields to 0 afterwards.
     */
    private Long logStartTime = 0L;
    private Long logEndTime = 0L;


    /**
     * Constructor to initialize the Perf log classes.
     */
    @Inject
    public AppFlowPerfLogger(LoggerSink loggerManager) {
        this.mLoggerManager = loggerManager;
        // Resets the shared static counter, which also restarts a sequence another instance had
        // begun.
        this.PREV_API_SET = 0;
        // init() must run before the null check below, because it is what creates appElvoLor.
        init();
        initError();
        if (appElvoLor != null)
            this.appElvoLor.setModuleName("App_Launch");
    }

    /**
     * Creates the shared instance on first use only; a loggerManager passed on later calls is
     * ignored.
     */
    public static AppFlowPerfLogger getAppElvoLorLogger(LoggerSink loggerManager) {
        if (appFlowPerfLogger == null) {
            appFlowPerfLogger = new AppFlowPerfLogger(loggerManager);
        }
        return appFlowPerfLogger;
    }

    private String getCurrentTime() {
        // A new formatter each call, using the default locale and time zone.
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        Date now = new Date();
        String timeStamp = formatter.format(now);
        return timeStamp;
    }

    private void init() {
        this.appElvoLor = new Perf();
        this.PREV_API_SET = 0;
    }

    private void initError() {
        this.errorLogPerf = new com.renvetro.mobile.framework.logger.model.Error();
    }

    private void addAPI1(String webserviceName) {
        try {
            this.appElvoLor.setApi1fname(webserviceName);
            // Slot 1 is timed from startup; slots 2 to 6 are timed relative to the name in the
            // previous slot. A failure is swallowed, but addAppLaunchLogger still advances the
            // counter.
            this.appElvoLor.setApi1ttime(ExecutionTimeUtil.getExecTimeFromStartUpFor(webserviceName));
        } catch (Exception e) {
        }
    }

    private void addAPI2(String webserviceName) {
        try {
            this.appElvoLor.setApi2fname(webserviceName);
            this.appElvoLor.setApi2ttime(ExecutionTimeUtil.getExecTimeFor(webserviceName, this.appElvoLor.getApi1fname()));
        } catch (Exception e) {
        }
    }

    private void addAPI3(String webserviceName) {
        try {
            this.appElvoLor.setApi3fname(webserviceName);
            this.appElvoLor.setApi3ttime(ExecutionTimeUtil.getExecTimeFor(webserviceName, this.appElvoLor.getApi2fname()));
        } catch (Exception e) {
        }
    }

    private void addAPI4(String webserviceName) {
        try {
            this.appElvoLor.setApi4fname(webserviceName);
            this.appElvoLor.setApi4ttime(ExecutionTimeUtil.getExecTimeFor(webserviceName, this.appElvoLor.getApi3fname()));
        } catch (Exception e) {
        }
    }

    private void addAPI5(String webserviceName) {
        try {
            this.appElvoLor.setApi5fname(webserviceName);
            this.appElvoLor.setApi5ttime(ExecutionTimeUtil.getExecTimeFor(webserviceName, this.appElvoLor.getApi4fname()));
        } catch (Exception e) {
        }
    }

    private void addAPI6(String webserviceName) {
        try {
            this.appElvoLor.setApi6fname(webserviceName);
            this.appElvoLor.setApi6ttime(ExecutionTimeUtil.getExecTimeFor(webserviceName, this.appElvoLor.getApi5fname()));
            // The sixth slot completes the set and logs it at once; recordTheLog then replaces
            // appElvoLor.
            recordTheLog();
        } catch (Exception e) {
        }
    }

    private void addErrorAPI1(String webserviceName) {
        try {
            this.errorLogPerf.setApi1fname(webserviceName);
            this.errorLogPerf.setApi1ttime(ExecutionTimeUtil.getExecTimeFromStartUpFor(webserviceName));
        } catch (Exception e) {
        }
    }

    private void addErrorAPI2(String webserviceName) {
        try {
            this.errorLogPerf.setApi2fname(webserviceName);
            // The reference name is read from appElvoLor's slot 1, not from errorLogPerf.
            this.errorLogPerf.setApi2ttime(ExecutionTimeUtil.getExecTimeFor(webserviceName, this.appElvoLor.getApi1fname()));
        } catch (Exception e) {
        }
    }

    private void addErrorAPI3(String webserviceName) {
        try {
            this.errorLogPerf.setApi3fname(webserviceName);
            this.errorLogPerf.setApi3ttime(ExecutionTimeUtil.getExecTimeFor(webserviceName, this.appElvoLor.getApi2fname()));
        } catch (Exception e) {
        }
    }

    private void addErrorAPI4(String webserviceName) {
        try {
            this.errorLogPerf.setApi4fname(webserviceName);
            this.errorLogPerf.setApi4ttime(ExecutionTimeUtil.getExecTimeFor(webserviceName, this.appElvoLor.getApi3fname()));
        } catch (Exception e) {
        }
    }

    private void addErrorAPI5(String webserviceName) {
        try {
            this.errorLogPerf.setApi5fname(webserviceName);
            this.errorLogPerf.setApi5ttime(ExecutionTimeUtil.getExecTimeFor(webserviceName, this.appElvoLor.getApi4fname()));
        } catch (Exception e) {
        }
    }

    private void addErrorAPI6(String webserviceName) {
        try {
            this.errorLogPerf.setApi6fname(webserviceName);
            this.errorLogPerf.setApi6ttime(ExecutionTimeUtil.getExecTimeFor(webserviceName, this.appElvoLor.getApi5fname()));
            recordTheLog();
        } catch (Exception e) {
        }
    }

    public void addAppLaunchLogger(String webserviceName) {
        // The first six calls fill slots 1 to 6 in order. The sixth logs the record, and the
        // seventh starts a new set in slot 1. Any record... call in between sends a partial set
        // and restarts at slot 1.
        switch (PREV_API_SET) {
            case 0:
                addAPI1(webserviceName);
                PREV_API_SET = PREV_API_SET + 1;
                break;
            case 1:
                addAPI2(webserviceName);
                PREV_API_SET = PREV_API_SET + 1;
                break;
            case 2:
                addAPI3(webserviceName);
                PREV_API_SET = PREV_API_SET + 1;
                break;
            case 3:
                addAPI4(webserviceName);
                PREV_API_SET = PREV_API_SET + 1;
                break;
            case 4:
                addAPI5(webserviceName);
                PREV_API_SET = PREV_API_SET + 1;
                break;
            case 5:
                addAPI6(webserviceName);
                // Sets 0 even when addAPI6 failed before recordTheLog could reset the counter
                // through init.
                PREV_API_SET = 0;
                break;
        }
    }

    public void recordTheLog() {
        try {
            // With no module name nothing is sent, but the record and the counter are still reset
            // below.
            if (!StringUtils.isNullOrEmpty(this.appElvoLor.getModuleName())) {
                this.appElvoLor.setModuletime(ExecutionTimeUtil.getExecTimeFromStartup());
                String timeStamp = getCurrentTime();
                // Start and end are stamped with the same current time.
                this.appElvoLor.setApi1tstarttime(timeStamp);
                this.appElvoLor.setApi1tendtime(timeStamp);

                mLoggerManager.logPerf(this.appElvoLor);

            }
            init();
        } catch (Exception e) {
        }
    }

    public void recordTheLogWithSetTime() {
        try {
            if (!StringUtils.isNullOrEmpty(this.appElvoLor.getModuleName())) {
                // Module time is measured from the last time mark rather than from startup.
                this.appElvoLor.setModuletime(ExecutionTimeUtil.getExecTimeFromPrevTimeSet());
                String timeStamp = getCurrentTime();
                this.appElvoLor.setApi1tstarttime(timeStamp);
                this.appElvoLor.setApi1tendtime(timeStamp);

                mLoggerManager.logPerf(this.appElvoLor);

            }
            init();

        } catch (Exception e) {
        }
    }


    public void recordTheErrorLog() {
        String timeStamp;
        try {
            // The error record is sent without a module-name check. The module time goes on
            // appElvoLor, and only errorLogPerf is replaced afterwards.
            this.appElvoLor.setModuletime(ExecutionTimeUtil.getExecTimeFromStartup());
            timeStamp = getCurrentTime();
            this.errorLogPerf.setApi1tstarttime(timeStamp);
            this.errorLogPerf.setApi1tendtime(timeStamp);
            mLoggerManager.logError(this.errorLogPerf);
            initError();
        } catch (Exception e) {
        }
    }


    public void recordTheErrorLogWithSetTime() {
        String timeStamp;
        try {
            this.appElvoLor.setModuletime(ExecutionTimeUtil.getExecTimeFromPrevTimeSet());
            timeStamp = getCurrentTime();
            this.errorLogPerf.setApi1tstarttime(timeStamp);
            this.errorLogPerf.setApi1tendtime(timeStamp);
            mLoggerManager.logError(this.errorLogPerf);
            initError();
        } catch (Exception e) {
        }
    }


    /**
     * These setters write to the current record, so they must run after the previous record call,
     * which replaces it.
     */
    public void setModuleName(String name) {
        try {
            this.appElvoLor.setModuleName(name);
        } catch (Exception e) {
        }

    }

    public void setPageName(String name) {
        try {
            this.appElvoLor.setPagename(name);
        } catch (Exception e) {
        }

    }

    public String getModuleName() {
        try {
            return appElvoLor.getModuleName();
        } catch (Exception e) {
        }
        return "";
    }

    public String getPageName() {
        try {
            return appElvoLor.getPagename();
        } catch (Exception e) {
        }
        return "";
    }

    public void setAction(String name) {
        try {
            this.appElvoLor.setAction(name);
        } catch (Exception e) {
            Logger2.error(" exception" + e.getMessage());
        }

    }

    public void setErrorModuleName(String name) {
        try {
            this.errorLogPerf.setModuleName(name);
        } catch (Exception e) {
        }

    }

    public void setErrorPageName(String name) {
        try {
            this.errorLogPerf.setPagename(name);
        } catch (Exception e) {
        }

    }

    public void setError(String name) {
        try {
            this.errorLogPerf.setErromsg(name);
        } catch (Exception e) {
        }

    }

    /**
     * The message is stored on the performance record, not on errorLogPerf.
     */
    public void setAngularErrorStatus(String error) {
        try {
            this.appElvoLor.setErromsg(error);
        } catch (Exception e) {
            Logger2.error("recordTheAngularErrorLog exception" + e.getMessage());
        }
    }

    /**
     * Unlike the setters above, these three have no try block, so exceptions reach the caller.
     */
    public void setStatus(String name) {
        this.appElvoLor.setStatus(name);
    }

    public void setApiUri(String name) {
        this.appElvoLor.setApiUri(name);
    }

    public void setApiResponseCode(String name) {
        this.appElvoLor.setApi1responseCode(name);
    }

    public void recordTheAngularLog(long timeSpent) {
        try {
            if (!StringUtils.isNullOrEmpty(this.appElvoLor.getModuleName())) {
                // The caller supplies the duration, and no start or end stamps are set.
                this.appElvoLor.setModuletime(timeSpent);

                mLoggerManager.logPerf(this.appElvoLor);

            }
            init();
        } catch (Exception e) {
            Logger2.error("recordTheAngularLog exception" + e.getMessage());
        }
    }

    public static String getDate(long milliSeconds, String dateFormat) {
        // Create a DateFormatter object for displaying date in specified format.
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);

        // Create a calendar object that will convert the date and time value in milliseconds to date.
        Calendar calendar = Calendar.getInstance();
        // The millisecond value is formatted in the default time zone.
        calendar.setTimeInMillis(milliSeconds);
        return formatter.format(calendar.getTime());
    }


    public void recordTheLogWithStartEndTime() {
        try {
            if (!StringUtils.isNullOrEmpty(this.appElvoLor.getModuleName())) {
                this.appElvoLor.setModuletime(ExecutionTimeUtil.getExecTimeFromStartup());
                // For example, start 1000 and end 3500 give an API time of 2500 ms. If a value is
                // 0, its stamp is the current time instead.
                String timeStamp = logStartTime > 0 ? getDate(logStartTime, pattern) : getCurrentTime();
                this.appElvoLor.setApi1tstarttime(timeStamp);
                timeStamp = logEndTime > 0 ? getDate(logEndTime, pattern) : getCurrentTime();
                this.appElvoLor.setApi1tendtime(timeStamp);
                // Skipped when end is not after start, including when only the start was set,
                // which gives a negative difference.
                if (logEndTime - logStartTime > 0) {
                    appElvoLor.setApi1ttime(logEndTime - logStartTime);
                }
                mLoggerManager.logPerf(this.appElvoLor);

            }
            init();
        } catch (Exception e) {
        } finally {
            // Runs even when nothing was sent or an exception occurred, so the next measurement
            // starts unset.
            logEndTime = 0L;
            logStartTime = 0L;
        }
    }

    public void pushLogsToServer(boolean isForceFulPush) {
        // Clears the sink only on a forced push; false does nothing.
        if (isForceFulPush) {
            mLoggerManager.clear();
        }
    }
}
