/*
 * Extends the base report request with filters for workgroups and interaction channels and the
 * column to order a workgroup call profile report by.
 */
package com.zennotor.vcc.android.rest;

import java.util.Arrays;

public class WorkgroupCallProfileReportWebRequest extends ReportWebBaseRequest {

    /**
     * Both filter arrays stay null until set, and the setters store the caller's array without
     * copying it.
     */
    private String[] Workgroup;
    private InteractionType[] Channel;
    private OrderByWorkgroupCallProfileColumn OrderByColumn;

    public InteractionType[] getChannel() {
        return this.Channel;
    }

    public OrderByWorkgroupCallProfileColumn getOrderByColumn() {
        return this.OrderByColumn;
    }

    public String[] getWorkgroup() {
        return this.Workgroup;
    }

    public void setChannel(InteractionType[] Channel) {
        this.Channel = Channel;
    }

    public void setOrderByColumn(OrderByWorkgroupCallProfileColumn OrderByColumn) {
        this.OrderByColumn = OrderByColumn;
    }

    public void setWorkgroup(String[] Workgroup) {
        this.Workgroup = Workgroup;
    }

    public String toString() {
        // Arrays.toString prints each filter's elements, and the base request's text is nested
        // last.
        return "WorkgroupCallProfileReportWebRequest: [Workgroup: " + Arrays.toString(Workgroup) + ", Channel: " + Arrays.toString(Channel) + ", OrderByColumn: " + OrderByColumn + ", [" + super.toString() + "]]";
    }
}
