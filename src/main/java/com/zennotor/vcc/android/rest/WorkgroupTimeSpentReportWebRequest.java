/*
 * Carries the workgroup filter, channel filter and sort column for a workgroup time-spent report
 * request, on top of whatever ReportWebBaseRequest holds, with plain accessors and a toString for
 * logging.
 */
package com.zennotor.vcc.android.rest;

import java.util.Arrays;

public class WorkgroupTimeSpentReportWebRequest extends ReportWebBaseRequest
{
    /**
     * Workgroup and Channel are arrays, so one request can name several of each. The getters hand
     * back the stored arrays themselves, so changing an element afterwards changes the request.
     */
    private String[] Workgroup;
    private InteractionType[] Channel;
    private OrderByWorkgroupTimeSpentColumn OrderByColumn;

    public InteractionType[] getChannel()
    {
        return Channel;
    }

    public OrderByWorkgroupTimeSpentColumn getOrderByColumn()
    {
        return OrderByColumn;
    }
    
    public String[] getWorkgroup()
    {
        return Workgroup;
    }
    
    public void setChannel(InteractionType[] channel)
    {
        this.Channel = channel;
    }
    
    public void setOrderByColumn(OrderByWorkgroupTimeSpentColumn orderByColumn)
    {
        this.OrderByColumn = orderByColumn;
    }
    
    public void setWorkgroup(String[] workgroup)
    {
        this.Workgroup = workgroup;
    }
    
    @Override
    public String toString()
    {
        // Arrays.toString prints null for an unset array and [] for an empty one, so the two cases
        // stay distinct in logs.
        return "WorkgroupTimeSpentReportWebRequest: [Workgroup: " + Arrays.toString(this.Workgroup) + ", Channel: " + Arrays.toString(this.Channel) + ", OrderByColumn: " + this.OrderByColumn + ", [" + super.toString() + "]]";
    }
}
