package app.perflog.factory;

import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;

/**
 * Records one app flow entry per call in the performance log: the module and page it happened
 * on, with an error, a status, an action or a success message.
 */
public class AppFlowLogger {

    private static final String STATUS_SUCCESS = "Success";

    private final AppFlowPerfLogger perfLogger;

    public AppFlowLogger(AppFlowPerfLogger perfLogger) {
        this.perfLogger = perfLogger;
    }

    public void logError(String moduleName, String pageName, String errorMessage) {
        start(moduleName, pageName);
        perfLogger.setAngularErrorStatus(errorMessage);
        perfLogger.recordTheLog();
    }

    public void logStatus(String moduleName, String pageName, String status) {
        start(moduleName, pageName);
        perfLogger.setStatus(status);
        perfLogger.recordTheLog();
    }

    public void logEvent(String moduleName, String pageName, String message) {
        start(moduleName, pageName);
        perfLogger.setAction(message);
        perfLogger.recordTheLog();
    }

    public void logSuccess(String moduleName, String pageName, String message) {
        start(moduleName, pageName);
        perfLogger.setAction(message);
        perfLogger.setStatus(STATUS_SUCCESS);
        perfLogger.recordTheLog();
    }

    private void start(String moduleName, String pageName) {
        perfLogger.setModuleName(moduleName);
        perfLogger.setPageName(pageName);
    }
}
