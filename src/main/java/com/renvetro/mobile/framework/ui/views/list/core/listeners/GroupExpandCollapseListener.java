package com.renvetro.mobile.framework.ui.views.list.core.listeners;

import com.renvetro.mobile.framework.ui.views.list.core.models.ExpandableGroup;

/** Told when a group of an expandable list opens or closes. */
public interface GroupExpandCollapseListener {

    void onGroupExpanded(ExpandableGroup group);

    void onGroupCollapsed(ExpandableGroup group);
}
