/*
 * Holds whether a session has been terminated and when it closed, as returned when a session is
 * validated.
 */
package com.zennotor.vcc.android.rest;

import java.util.Date;

public class ValidateCbolSessionResponse {
  private Boolean IsSessionTerminated;
  private Date SessionCloseDate;

  /**
   * The Boolean is boxed and stays null when never set, so unboxing it in a condition throws
   * NullPointerException.
   */
  public Boolean getIsSessionTerminated() {
    return IsSessionTerminated;
  }

  public Date getSessionCloseDate() {
    return SessionCloseDate;
  }

  public void setIsSessionTerminated(Boolean isSessionTerminated) {
    IsSessionTerminated = isSessionTerminated;
  }

  public void setSessionCloseDate(Date sessionCloseDate) {
    SessionCloseDate = sessionCloseDate;
  }

  public String toString() {
    return "ValidateCbolSessionResponse: [SessionCloseDate: " + SessionCloseDate + ", IsSessionTerminated: " + IsSessionTerminated + "]";
  }
}
