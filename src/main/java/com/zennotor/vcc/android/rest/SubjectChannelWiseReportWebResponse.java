/*
 * Holds the rows of a subject and channel report as an array of slim DTOs, with a toString that
 * lists each row.
 */
package com.zennotor.vcc.android.rest;

import java.util.Arrays;

public class SubjectChannelWiseReportWebResponse {

  private SubjectChannelWiseSlimDTO[] SubjectChannelWiseReportWebArray;

  /**
   * Returns the stored array itself, so changes a caller makes to it show up in this response.
   */
  public SubjectChannelWiseSlimDTO[] getSubjectChannelWiseReportWebArray() { return this.SubjectChannelWiseReportWebArray; }

  public void setSubjectChannelWiseReportWebArray(SubjectChannelWiseSlimDTO[] SubjectChannelWiseReportWebArray) { this.SubjectChannelWiseReportWebArray = SubjectChannelWiseReportWebArray; }

  public String toString() {
    return "SubjectChannelWiseReportWebResponse: [SubjectChannelWiseReportWebArray: " + Arrays.toString(SubjectChannelWiseReportWebArray) + "]";
  }
}
