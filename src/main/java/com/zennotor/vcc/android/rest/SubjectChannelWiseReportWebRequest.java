/*
 * Carries the column a subject and channel report is ordered by, on top of the fields of
 * ReportWebBaseRequest.
 */
package com.zennotor.vcc.android.rest;

public class SubjectChannelWiseReportWebRequest extends ReportWebBaseRequest {

  private OrderBySubjectChannelWiseColumn OrderByColumn;

  public OrderBySubjectChannelWiseColumn getOrderByColumn() { return this.OrderByColumn; }

  public void setOrderByColumn(OrderBySubjectChannelWiseColumn OrderByColumn) { this.OrderByColumn = OrderByColumn; }

  /**
   * Nests the base class's text, giving "SubjectChannelWiseReportWebRequest: [OrderByColumn: X,
   * [base text]]".
   */
  public String toString() {
    return "SubjectChannelWiseReportWebRequest: [OrderByColumn: " + OrderByColumn + ", [" + super.toString() + "]]";
  }

}
