package com.renvetro.mobile.framework.ui.views.list.core.listeners;

/** Told the flat adapter position of a tapped group header; answers whether the group is now expanded. */
public interface OnGroupClickListener {

    boolean onGroupClick(int flatPos);
}
