package com.renvetro.mobile.framework.ui.views.list.comp.listeners;

/** Told when a dashboard category opens, and when the last open one closes. */
public interface DashboardGroupExpandCollapseListener {

    void onGroupExpanded();

    void onAllGroupCollapsed();
}
