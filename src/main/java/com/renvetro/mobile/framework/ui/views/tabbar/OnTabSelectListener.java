package com.renvetro.mobile.framework.ui.views.tabbar;

/** Tab clicks of a {@link SlidingTabLayout}: a new tab, or the current one again. */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
