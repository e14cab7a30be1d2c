/*
 * Carries the data describing a created session: its ids, expiry settings, error and info codes,
 * authentication and token flags, and engagement settings. Every field is a reference type, so any
 * value not set stays null, and a null means unknown rather than false or zero. The class has only
 * getters, setters and a toString that prints every field.
 */
package com.zennotor.vcc.android.rest;

import java.util.Arrays;
import java.util.Date;

public class VccSessionDTO {
  /**
   * Testing this with if (getChatbot()) unboxes it and throws NullPointerException when it is
   * null; Boolean.TRUE.equals(getChatbot()) treats null as false.
   */
  private Boolean Chatbot;

  /**
   * The field shares its type's name, so in this class RMEngagementModelDTO.X names a member of
   * the field, not a static member of the type; the same holds for MarketingAgreementType below.
   */
  private RMEngagementModelDTO RMEngagementModelDTO;

  private Boolean SessionCannotBeCreatedOnSpecifiedMediaServer;

  private ChatHistoryEntryStartupMode StartupMode;

  /**
   * toString below prints this through Date.toString, which formats it in the JVM's default time
   * zone whatever zone the value was sent in.
   */
  private Date AbsoluteExpirationTimeUtc;

  /**
   * Kept as the array Gson or a caller supplies; the getter and setter share that same array
   * instead of copying it.
   */
  private CreateSessionClientInfoCode[] ClientInfoCodes;

  /**
   * Null when unset, so unboxing it, for example 300 * 1000L to get 300000 milliseconds, needs a
   * null check first.
   */
  private Long LastActivityTimeoutInSeconds;

  private String CustomerExternalId;

  private CreateSessionErrorCode ErrorCode;

  private String CommunicationId;

  private MarketingAgreementType MarketingAgreementType;

  private String SessionId;

  private Boolean ClientIsAuthenticated;

  private Boolean TokenIsExpired;

  public Date getAbsoluteExpirationTimeUtc() { return this.AbsoluteExpirationTimeUtc; }

  public Boolean getChatbot() { return this.Chatbot; }

  public CreateSessionClientInfoCode[] getClientInfoCodes() { return this.ClientInfoCodes; }

  public Boolean getClientIsAuthenticated() { return this.ClientIsAuthenticated; }

  public String getCommunicationId() { return this.CommunicationId; }

  public String getCustomerExternalId() { return this.CustomerExternalId; }

  public CreateSessionErrorCode getErrorCode() { return this.ErrorCode; }

  public Long getLastActivityTimeoutInSeconds() { return this.LastActivityTimeoutInSeconds; }

  public MarketingAgreementType getMarketingAgreementType() { return this.MarketingAgreementType; }

  public RMEngagementModelDTO getRMEngagementModelDTO() { return this.RMEngagementModelDTO; }

  public Boolean getSessionCannotBeCreatedOnSpecifiedMediaServer() { return this.SessionCannotBeCreatedOnSpecifiedMediaServer; }

  public String getSessionId() { return this.SessionId; }

  public ChatHistoryEntryStartupMode getStartupMode() { return this.StartupMode; }

  public Boolean getTokenIsExpired() { return this.TokenIsExpired; }

  public void setAbsoluteExpirationTimeUtc(Date AbsoluteExpirationTimeUtc) { this.AbsoluteExpirationTimeUtc = AbsoluteExpirationTimeUtc; }

  public void setChatbot(Boolean Chatbot) { this.Chatbot = Chatbot; }

  public void setClientInfoCodes(CreateSessionClientInfoCode[] ClientInfoCodes) { this.ClientInfoCodes = ClientInfoCodes; }

  public void setClientIsAuthenticated(Boolean ClientIsAuthenticated) { this.ClientIsAuthenticated = ClientIsAuthenticated; }

  public void setCommunicationId(String CommunicationId) { this.CommunicationId = CommunicationId; }

  public void setCustomerExternalId(String CustomerExternalId) { this.CustomerExternalId = CustomerExternalId; }

  public void setErrorCode(CreateSessionErrorCode ErrorCode) { this.ErrorCode = ErrorCode; }

  public void setLastActivityTimeoutInSeconds(Long LastActivityTimeoutInSeconds) { this.LastActivityTimeoutInSeconds = LastActivityTimeoutInSeconds; }

  public void setMarketingAgreementType(MarketingAgreementType MarketingAgreementType) { this.MarketingAgreementType = MarketingAgreementType; }

  public void setRMEngagementModelDTO(RMEngagementModelDTO RMEngagementModelDTO) { this.RMEngagementModelDTO = RMEngagementModelDTO; }

  public void setSessionCannotBeCreatedOnSpecifiedMediaServer(Boolean SessionCannotBeCreatedOnSpecifiedMediaServer) { this.SessionCannotBeCreatedOnSpecifiedMediaServer = SessionCannotBeCreatedOnSpecifiedMediaServer; }

  public void setSessionId(String SessionId) { this.SessionId = SessionId; }

  public void setStartupMode(ChatHistoryEntryStartupMode StartupMode) { this.StartupMode = StartupMode; }

  public void setTokenIsExpired(Boolean TokenIsExpired) { this.TokenIsExpired = TokenIsExpired; }

  /**
   * Arrays.toString prints the info codes' names, or "null" when unset, instead of the array's
   * identity hash; nested DTOs print through their own toString.
   */
  public String toString() {
    return "VccSessionDTO: [SessionId: " + SessionId + ", CommunicationId: " + CommunicationId + ", AbsoluteExpirationTimeUtc: " + AbsoluteExpirationTimeUtc + ", LastActivityTimeoutInSeconds: " + LastActivityTimeoutInSeconds + ", ErrorCode: " + ErrorCode + ", MarketingAgreementType: " + MarketingAgreementType + ", ClientInfoCodes: " + Arrays.toString(ClientInfoCodes) + ", ClientIsAuthenticated: " + ClientIsAuthenticated + ", CustomerExternalId: " + CustomerExternalId + ", TokenIsExpired: " + TokenIsExpired + ", Chatbot: " + Chatbot + ", RMEngagementModelDTO: " + RMEngagementModelDTO + ", SessionCannotBeCreatedOnSpecifiedMediaServer: " + SessionCannotBeCreatedOnSpecifiedMediaServer + ", StartupMode: " + StartupMode + "]";
  }

}
