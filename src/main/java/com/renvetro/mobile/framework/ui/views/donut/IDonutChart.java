package com.renvetro.mobile.framework.ui.views.donut;

/** A donut chart; the divider angle is the gap, in degrees, drawn between two slices. */
public interface IDonutChart {

    float getDividerAngle();
}
