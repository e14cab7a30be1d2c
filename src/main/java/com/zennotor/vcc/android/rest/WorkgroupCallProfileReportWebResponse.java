/*
 * Adds to the base report response the rows of a workgroup call profile report as an array of slim
 * DTOs.
 */
package com.zennotor.vcc.android.rest;

import java.util.Arrays;

public class WorkgroupCallProfileReportWebResponse extends ReportWebBaseResponse {
    private WorkgroupCallProfileSlimDTO[] WorkgroupCallProfileReportWebArray;

    public WorkgroupCallProfileSlimDTO[] getWorkgroupCallProfileReportWebArray() {
        return this.WorkgroupCallProfileReportWebArray;
    }

    public void setWorkgroupCallProfileReportWebArray(WorkgroupCallProfileSlimDTO[] WorkgroupCallProfileReportWebArray) {
        this.WorkgroupCallProfileReportWebArray = WorkgroupCallProfileReportWebArray;
    }

    public String toString() {
        // Lists the rows through Arrays.toString, printing "null" when unset, then nests the base
        // response's text.
        return "WorkgroupCallProfileReportWebResponse: [WorkgroupCallProfileReportWebArray: " + Arrays.toString(WorkgroupCallProfileReportWebArray) + ", [" + super.toString() + "]]";
    }
}
