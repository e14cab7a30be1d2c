package com.renvetro.mobile.framework.common.utils;

/**
 * The module and page the user is in, saved by the screen that starts a flow (for example
 * "Signon" / "Signon_UserIdPassword") so that the performance log of the calls that follow can
 * name them. The names hold until clearSavedMetrics.
 */
public final class AppFlowMetrics {

    private static final AppFlowMetrics INSTANCE = new AppFlowMetrics();

    private String currentModuleName;
    private String currentPageName;

    private AppFlowMetrics() {
    }

    public static AppFlowMetrics getInstance() {
        return INSTANCE;
    }

    public synchronized void setCurrentModuleName(String moduleName) {
        currentModuleName = moduleName;
    }

    public synchronized void setCurrentPageName(String pageName) {
        currentPageName = pageName;
    }

    /** The saved module name; the same for every view of the flow. */
    public synchronized String getCurrentModuleName(String viewKey) {
        return currentModuleName;
    }

    /** The saved page name; the same for every view of the flow. */
    public synchronized String getCurrentPageName(String viewKey) {
        return currentPageName;
    }

    public synchronized boolean isValidMetricsAvailable() {
        return currentModuleName != null && currentPageName != null;
    }

    public synchronized void clearSavedMetrics() {
        currentModuleName = null;
        currentPageName = null;
    }
}
