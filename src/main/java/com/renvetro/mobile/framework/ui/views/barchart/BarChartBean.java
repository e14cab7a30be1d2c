/*
 * Holds one bar's data: a height fraction that BarChart multiplies by the growable bar height,
 * plus the month and year label strings drawn under the bar.
 */
package com.renvetro.mobile.framework.ui.views.barchart;

import android.util.Log;

public class BarChartBean {
    private float percentage;
    private String month;
    private String year;
    private int maxPercentage = 100;

    public String getMonth() {
        return month;
    }

    public float getPercentage() {
        return percentage;
    }

    public String getYear() {
        return year;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setPercentage(float percentage) {
        this.percentage = percentage;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public BarChartBean(float percentage, String month, String year) {
        // Values above 1 are treated as percentages out of 100, so 45 becomes 0.45, while 0.45 and
        // exactly 1 are kept; setPercentage stores its argument without this scaling.
        if (percentage > 1) {
            this.percentage = percentage / maxPercentage;
            Log.i("percentage", percentage+"");
        } else {
            this.percentage = percentage;
        }
        Log.i("percentage", this.percentage+"");
        this.month = month;
        this.year = year;
    }

}
