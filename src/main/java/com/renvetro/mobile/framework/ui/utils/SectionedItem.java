package com.renvetro.mobile.framework.ui.utils;

/** A row of a sectioned list; the title is what the list sorts and sections it by. */
public interface SectionedItem {

    String getItemTitle();
}
