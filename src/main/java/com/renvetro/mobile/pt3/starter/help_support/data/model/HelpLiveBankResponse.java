/*
 * Holds one decoded JSON reply as Java fields: Gson matches each @SerializedName key to a field by
 * reflection. Public getters and setters then read or replace most of those values with no checks
 * or conversion. Many flags stay as the server's raw text in String fields, while a few are
 * boolean or int primitives, so an absent key leaves null for references but false or 0 for
 * primitives. toString joins most fields into one text line. Four static nested classes describe
 * sub-object shapes, yet the top-level regUserFields list is typed to LoginResponse's own nested
 * type instead.
 */
package com.renvetro.mobile.pt3.starter.help_support.data.model;

import com.renvetro.mobile.framework.network.base.BaseResponse;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.AccountCluster;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.AccountSummary;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.CustomerMessage;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.E2EInfo;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.FieldType;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.HrtEligibility;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.TouchIDAlerts;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.WelcomeMessage;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HelpLiveBankResponse extends BaseResponse {
	/**
	 * Like most flags in this class, this one is a String holding the server's text exactly as
	 * sent. Any comparison, such as equalsIgnoreCase against an expected word, is the caller's
	 * job. A missing key leaves null rather than an empty string, so compare with the literal on
	 * the left to avoid a NullPointerException.
	 */
	@SerializedName("showPrefAtSignOn")
	private String showPrefAtSignOn;
	
	@SerializedName("sneakPeekEligible")
	private String sneakPeekEligible;
	
	/**
	 * Stored as text, not as a number or a time type, so any expiry arithmetic must parse it first
	 * and must handle null when the key is absent.
	 */
	@SerializedName("serverRandomExpiryTime")
	private String serverRandomExpiryTime;
	
	@SerializedName("tmxMalwareFound")
	private String tmxMalwareFound;
	
	/**
	 * The JSON key cardOnlyCust is distinct from the boolean isCardOnlyAcc declared further down.
	 * The two are filled independently and can disagree; nothing here reconciles them.
	 */
	@SerializedName("cardOnlyCust")
	private String cardOnlyCust;
	
	@SerializedName("eiName")
	private String eiName;
	
	@SerializedName("walletFlag")
	private String walletFlag;
	
	@SerializedName("businessPrimaryCurrency")
	private String businessPrimaryCurrency;
	
	@SerializedName("hrtResignonApplicable")
	private String hrtResignonApplicable;
	
	@SerializedName("showTouchIDPrefPageType")
	private String showTouchIDPrefPageType;
	
	@SerializedName("errorPage")
	private String errorPage;
	
	@SerializedName("ecmiDataUrl")
	private String ecmiDataUrl;
	
	@SerializedName("customerAccountOffice")
	private String customerAccountOffice;
	
	@SerializedName("displayRMStatusLnk")
	private String displayRMStatusLnk;
	
	@SerializedName("activateStatus")
	private String activateStatus;
	
	@SerializedName("dP_osType")
	private String dPOsType;
	
	/**
	 * Primitive boolean: a missing key and an explicit JSON null both leave it false, because Gson
	 * does not assign null to a primitive. So false cannot tell a server "no" apart from no value
	 * at all.
	 */
	@SerializedName("offersEligible")
	private boolean offersEligible;
	
	/**
	 * Nested object decoded into a CustomerMessage instance; it stays null when the reply has no
	 * customerMessage key.
	 */
	@SerializedName("customerMessage")
	private CustomerMessage customerMessage;
	
	@SerializedName("showPrefPageType")
	private String showPrefPageType;
	
	@SerializedName("isDeviceAvailableForPSN")
	private String isDeviceAvailableForPSN;
	
	@SerializedName("fekName")
	private String fekName;

	@SerializedName("tmxSessionID")
	private String tmxSessionID;
	
	@SerializedName("activateMsg")
	private String activateMsg;
	
	@SerializedName("dP_isDeviceFresh")
	private String dPIsDeviceFresh;
	
	@SerializedName("tmxSessionIDExpiryTime")
	private String tmxSessionIDExpiryTime;
	
	@SerializedName("branchCode")
	private String branchCode;
	
	/**
	 * The elements are typed as Object, so Gson's untyped adapter fills the list with its generic
	 * values. A JSON object becomes a map, an inner array becomes a list, a string stays a String,
	 * and a number becomes a Double; for example, [5] reads back as a one-element list holding
	 * 5.0. Callers must check and cast each element themselves.
	 */
	@SerializedName("cardsAccList")
	private List<Object> cardsAccList;
	
	@SerializedName("custType")
	private String custType;
	
	/**
	 * Unlike the Object-typed lists, each element here is bound to FieldType, so a JSON element
	 * whose shape cannot be read as a FieldType makes Gson fail the whole decode rather than
	 * storing a raw map.
	 */
	@SerializedName("fieldType")
	private List<FieldType> fieldType;
	
	@SerializedName("status")
	private String status;
	
	/**
	 * Read through isInactiveAccountsCustomer. As a primitive, it reads false whenever the key is
	 * absent.
	 */
	@SerializedName("inactiveAccountsCustomer")
	private boolean inactiveAccountsCustomer;
	
	@SerializedName("isSessionInterdictable")
	private String isSessionInterdictable;
	
	@SerializedName("faceIDtoken")
	private String faceIDtoken;
	
	@SerializedName("amountThresholdLimit")
	private String amountThresholdLimit;
	
	@SerializedName("e2EInfo")
	private E2EInfo e2EInfo;
	
	@SerializedName("hrtUserName")
	private String hrtUserName;
	
	@SerializedName("serverRandomNo")
	private String serverRandomNo;
	
	@SerializedName("customerSegment")
	private String customerSegment;
	
	@SerializedName("sneakPeekEnrolled")
	private String sneakPeekEnrolled;
	
	@SerializedName("enhancedTIDtoken")
	private String enhancedTIDtoken;
	
	@SerializedName("touchIDAlerts")
	private TouchIDAlerts touchIDAlerts;
	
	@SerializedName("currentMfaType")
	private String currentMfaType;
	
	@SerializedName("hrtEligibility")
	private HrtEligibility hrtEligibility;
	
	@SerializedName("dP_osVersion")
	private String dPOsVersion;
	
	@SerializedName("actreactivationEligible")
	private String actreactivationEligible;
	
	/**
	 * Same untyped element handling as cardsAccList: JSON objects arrive as maps and numbers as
	 * Double, so nothing here turns the entries into a typed alert model.
	 */
	@SerializedName("alertType")
	private List<Object> alertType;
	
	/**
	 * The field name already starts with "is", so its getter is isIsAccountSuppressed and its
	 * setter is setIsAccountSuppressed. The same doubled prefix appears for isCardOnlyAcc,
	 * isLorviLinEligible and isAllowInboxMessageDisplay.
	 */
	@SerializedName("isAccountSuppressed")
	private boolean isAccountSuppressed;
	
	@SerializedName("welcomeMessage")
	private WelcomeMessage welcomeMessage;
	
	@SerializedName("dP_tokenMatch")
	private String dPTokenMatch;
	
	@SerializedName("activateStatusCode")
	private String activateStatusCode;
	
	@SerializedName("showFaceIDPrefPageType")
	private String showFaceIDPrefPageType;
	
	@SerializedName("segmentUpgrade")
	private String segmentUpgrade;
	
	@SerializedName("errorMsg")
	private String errorMsg;
	
	@SerializedName("showTouchIDPrefAtSignOn")
	private String showTouchIDPrefAtSignOn;
	
	@SerializedName("rmStatus")
	private String rmStatus;
	
	@SerializedName("userCWEnrolled")
	private String userCWEnrolled;
	
	/**
	 * Primitive int. Gson reads it with an integer parse: 3 or "3" both give 3, while 2.5 or a
	 * value beyond the int range makes the decode throw. An absent key or a JSON null leaves 0.
	 */
	@SerializedName("rmMsgCnt")
	private int rmMsgCnt;
	
	@SerializedName("tmxJailBroken")
	private String tmxJailBroken;
	
	@SerializedName("hrtRedirectModuleName")
	private String hrtRedirectModuleName;
	
	@SerializedName("displayASActLnk")
	private String displayASActLnk;
	
	@SerializedName("displayrzstatuslnk")
	private String displayrzstatuslnk;
	
	@SerializedName("dP_manufacturer")
	private String dPManufacturer;
	
	@SerializedName("showFaceIDPrefAtSignOn")
	private String showFaceIDPrefAtSignOn;
	
	@SerializedName("errorCode")
	private String errorCode;
	
	@SerializedName("enableMIS")
	private String enableMIS;
	
	@SerializedName("fek")
	private String fek;
	
	@SerializedName("hasMCD")
	private String hasMCD;
	
	@SerializedName("isNewUserForPSN")
	private String isNewUserForPSN;
	
	@SerializedName("hasRewards")
	private String hasRewards;
	
	@SerializedName("hasPopMoney")
	private String hasPopMoney;
	
	/**
	 * Elements are Strings, and Gson's string adapter turns JSON numbers and booleans into their
	 * text. For example, [1, true, "a"] becomes "1", "true" and "a". A nested object as an element
	 * makes the decode throw.
	 */
	@SerializedName("transMenu")
	private List<String> transMenu;
	
	@SerializedName("userInEligibleModules")
	private List<String> userInEligibleModules;
	
	@SerializedName("faceIDEnrolled")
	private String faceIDEnrolled;
	
	/**
	 * The JSON key starts with a capital I. Gson matches names case-sensitively, so a reply that
	 * sends isSnapshotIntermittentEnable with a lowercase i leaves this field null.
	 */
	@SerializedName("IsSnapshotIntermittentEnable")
	private String isSnapshotIntermittentEnable;
	
	@SerializedName("sptoken")
	private String sptoken;
	
	@SerializedName("touchIDEligible")
	private String touchIDEligible;
	
	@SerializedName("serialNumber")
	private String serialNumber;
	
	/**
	 * Two getters return this one field: getIsAllowInboxMessageDisplay and
	 * isIsAllowInboxMessageDisplay. Both always give the same value, and
	 * setIsAllowInboxMessageDisplay is the only setter.
	 */
	@SerializedName("isAllowInboxMessageDisplay")
	private boolean isAllowInboxMessageDisplay;
	
	@SerializedName("activeUserId")
	private String activeUserId;
	
	@SerializedName("fedProfileCustomerId")
	private String fedProfileCustomerId;
	
	@SerializedName("transID")
	private String transID;
	
	@SerializedName("accountSummary")
	private AccountSummary accountSummary;
	
	@SerializedName("dP_model")
	private String dPModel;
	
	@SerializedName("customerID")
	private String customerID;
	
	@SerializedName("rmUserId")
	private String rmUserId;
	
	@SerializedName("deptCode")
	private String deptCode;
	
	@SerializedName("sneakPeekUserId")
	private String sneakPeekUserId;
	
	@SerializedName("showFaceIDTurnedOff")
	private String showFaceIDTurnedOff;
	
	@SerializedName("faceIDEligible")
	private String faceIDEligible;
	
	@SerializedName("isLorviLinEligible")
	private boolean isLorviLinEligible;
	
	@SerializedName("rmName")
	private String rmName;
	
	@Expose
	@SerializedName("appMode")
	private int appMode;
	
	@SerializedName("dP_deviceIDMatch")
	private String dPDeviceIDMatch;
	
	@SerializedName("cpRegistered")
	private String cpRegistered;
	
	@SerializedName("dP_activeReg")
	private String dPActiveReg;
	
	@SerializedName("mfaDetails")
	private List<Object> mfaDetails;
	
	@SerializedName("touchIDEnrolled")
	private String touchIDEnrolled;
	
	@SerializedName("isPaymentsEligible")
	private String isPaymentsEligible;
	
	@SerializedName("dP_uniqueIdMatch")
	private String dPUniqueIdMatch;
	
	@SerializedName("multiRelationshipCustomer")
	private boolean multiRelationshipCustomer;
	
	@SerializedName("errorDispType")
	private String errorDispType;
	
	@SerializedName("dP_eligible")
	private String dPEligible;
	
	/**
	 * Read by two getters, getLboOptIn and isLboOptIn, which return the same primitive, so it is
	 * false when the key is absent.
	 */
	@SerializedName("lboOptIn")
	private boolean lboOptIn;
	
	@SerializedName("isCardOnlyAcc")
	private boolean isCardOnlyAcc;
	
	@SerializedName("isTransMenu")
	private String isTransMenu;
	
	@SerializedName("touchIDtoken")
	private String touchIDtoken;
	
	@SerializedName("showTouchIDTurnedOff")
	private String showTouchIDTurnedOff;
	
	/**
	 * Typed to AccountCluster, so each JSON element is decoded into that class and the list keeps
	 * the server's order.
	 */
	@SerializedName("accountClusters")
	private List<AccountCluster> accountClusters;
	
	@SerializedName("isPsnEnrolled")
	private String isPsnEnrolled;
	
	@SerializedName("isAutoAuthTokenRemoved")
	private String isAutoAuthTokenRemoved;
	
	/**
	 * Another key with a leading capital I. A lowercase isRewardEligible in the reply would not
	 * bind here, and the field would stay null.
	 */
	@SerializedName("IsRewardEligible")
	private String isRewardEligible;
	
	@SerializedName("gwenrollstatus")
	private String gwenrollstatus;
	
	@SerializedName("gweligiblestatus")
	private String gweligiblestatus;
	
	@SerializedName("isPNEligible")
	private String isPNEligible;
	
	@SerializedName("isAAEligible")
	private String isAAEligible;
	
	@SerializedName("isAAReminder")
	private String isAAReminder;
	
	/**
	 * The element type is LoginResponse.RegUserField, not the RegUserFields class nested below.
	 * Entries therefore have that other class's fields and accessors, and changes to the nested
	 * class here do not affect how this list is decoded.
	 */
	@Expose
	@SerializedName("regUserFields")
	private List<LoginResponse.RegUserField> regUserFields;

	/**
	 * Returns the stored list itself, not a copy, so adding or removing elements through the
	 * result changes this response. It returns null when the key was absent. The other list
	 * getters in this class behave the same way.
	 */
	public List<AccountCluster> getAccountClusters() {
		return accountClusters;
	}

	public AccountSummary getAccountSummary() {
		return accountSummary;
	}

	public String getActivateMsg() {
		return activateMsg;
	}

	public String getActivateStatus() {
		return activateStatus;
	}

	public String getActivateStatusCode() {
		return activateStatusCode;
	}

	public String getActiveUserId() {
		return activeUserId;
	}

	public String getActreactivationEligible() {
		return actreactivationEligible;
	}

	public List<Object> getAlertType() {
		return alertType;
	}

	public String getAmountThresholdLimit() {
		return amountThresholdLimit;
	}

	/**
	 * Returns the primitive as decoded: 0 when the reply omitted appMode or sent null, so 0 is
	 * ambiguous with a real zero.
	 */
	public int getAppMode() {
		return appMode;
	}

	public String getBranchCode() {
		return branchCode;
	}

	public String getBusinessPrimaryCurrency() {
		return businessPrimaryCurrency;
	}

	/**
	 * This is the String cardOnlyCust, not the boolean read by isIsCardOnlyAcc; the two come from
	 * different JSON keys.
	 */
	public String getCardOnlyCust() {
		return cardOnlyCust;
	}

	public List<Object> getCardsAccList() {
		return cardsAccList;
	}

	public String getCurrentMfaType() {
		return currentMfaType;
	}

	public String getCustType() {
		return custType;
	}

	public String getCustomerAccountOffice() {
		return customerAccountOffice;
	}

	public String getCustomerID() {
		return customerID;
	}

	public CustomerMessage getCustomerMessage() {
		return customerMessage;
	}

	public String getCustomerSegment() {
		return customerSegment;
	}

	/**
	 * The accessor drops the underscore of the JSON key dP_activeReg. The other dP_ getters and
	 * setters follow the same pattern, except the dP_serverTime pair.
	 */
	public String getDPActiveReg() {
		return dPActiveReg;
	}

	public String getDPDeviceIDMatch() {
		return dPDeviceIDMatch;
	}

	public String getDPEligible() {
		return dPEligible;
	}

	public String getDPIsDeviceFresh() {
		return dPIsDeviceFresh;
	}

	public String getDPManufacturer() {
		return dPManufacturer;
	}

	public String getDPModel() {
		return dPModel;
	}

	public String getDPOsType() {
		return dPOsType;
	}

	public String getDPOsVersion() {
		return dPOsVersion;
	}

	public String getDPTokenMatch() {
		return dPTokenMatch;
	}

	public String getDPUniqueIdMatch() {
		return dPUniqueIdMatch;
	}

	/**
	 * Reads a field declared after toString near the end of the class; Java allows this because
	 * instance fields are in scope throughout the class body. This accessor name keeps the
	 * underscore that the other dP_ accessors drop.
	 */
	public String getDP_serverTime() {
		return dP_serverTime;
	}

	public String getDeptCode() {
		return deptCode;
	}

	public String getDisplayASActLnk() {
		return displayASActLnk;
	}

	public String getDisplayRMStatusLnk() {
		return displayRMStatusLnk;
	}

	public String getDisplayrzstatuslnk() {
		return displayrzstatuslnk;
	}

	public E2EInfo getE2EInfo() {
		return e2EInfo;
	}

	public String getEcmiDataUrl() {
		return ecmiDataUrl;
	}

	public String getEiName() {
		return eiName;
	}

	public String getEnableMIS() {
		return enableMIS;
	}

	public String getEnhancedTIDtoken() {
		return enhancedTIDtoken;
	}

	/**
	 * Nothing in this class reacts to errorCode, errorMsg, errorPage or errorDispType. Deciding
	 * whether the reply represents a failure is left to the code reading these getters, and the
	 * other fields keep whatever values were decoded alongside them.
	 */
	public String getErrorCode() {
		return errorCode;
	}

	public String getErrorDispType() {
		return errorDispType;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public String getErrorPage() {
		return errorPage;
	}

	public String getFaceIDEligible() {
		return faceIDEligible;
	}

	public String getFaceIDEnrolled() {
		return faceIDEnrolled;
	}

	public String getFaceIDtoken() {
		return faceIDtoken;
	}

	public String getFedProfileCustomerId() {
		return fedProfileCustomerId;
	}

	public String getFek() {
		return fek;
	}

	public String getFekName() {
		return fekName;
	}

	/**
	 * Returns the typed FieldType list as stored. It is null when absent, and an empty list when
	 * the reply sent [].
	 */
	public List<FieldType> getFieldType() {
		return fieldType;
	}

	public String getGweligiblestatus() {
		return gweligiblestatus;
	}

	public String getGwenrollstatus() {
		return gwenrollstatus;
	}

	public String getHasMCD() {
		return hasMCD;
	}

	public String getHasPopMoney() {
		return hasPopMoney;
	}

	public String getHasRewards() {
		return hasRewards;
	}

	public HrtEligibility getHrtEligibility() {
		return hrtEligibility;
	}

	public String getHrtRedirectModuleName() {
		return hrtRedirectModuleName;
	}

	public String getHrtResignonApplicable() {
		return hrtResignonApplicable;
	}

	public String getHrtUserName() {
		return hrtUserName;
	}

	public String getIsAAEligible() {
		return isAAEligible;
	}

	public String getIsAAReminder() {
		return isAAReminder;
	}

	/**
	 * Same field as isIsAllowInboxMessageDisplay; the two getters are interchangeable.
	 */
	public boolean getIsAllowInboxMessageDisplay() {
		return isAllowInboxMessageDisplay;
	}

	public String getIsAutoAuthTokenRemoved() {
		return isAutoAuthTokenRemoved;
	}

	public String getIsDeviceAvailableForPSN() {
		return isDeviceAvailableForPSN;
	}

	public String getIsNewUserForPSN() {
		return isNewUserForPSN;
	}

	public String getIsPNEligible() {
		return isPNEligible;
	}

	public String getIsPsnEnrolled() {
		return isPsnEnrolled;
	}

	public String getIsRewardEligible() {
		return isRewardEligible;
	}

	public String getIsSessionInterdictable() {
		return isSessionInterdictable;
	}

	public String getIsSnapshotIntermittentEnable() {
		return isSnapshotIntermittentEnable;
	}

	public String getIsTransMenu() {
		return isTransMenu;
	}

	/**
	 * Same field as isLboOptIn; both getters read the one primitive.
	 */
	public boolean getLboOptIn() {
		return lboOptIn;
	}

	/**
	 * Returns the list of LoginResponse.RegUserField entries decoded from regUserFields, or null
	 * when the key was absent.
	 */
	public List<LoginResponse.RegUserField> getRegUserFields() {
		return regUserFields;
	}

	/**
	 * Gives 0 both for an absent key and for a real zero count.
	 */
	public int getRmMsgCnt() {
		return rmMsgCnt;
	}

	public String getRmName() {
		return rmName;
	}

	public String getRmStatus() {
		return rmStatus;
	}

	public String getRmUserId() {
		return rmUserId;
	}

	public String getSegmentUpgrade() {
		return segmentUpgrade;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public String getServerRandomExpiryTime() {
		return serverRandomExpiryTime;
	}

	public String getServerRandomNo() {
		return serverRandomNo;
	}

	public String getShowFaceIDPrefAtSignOn() {
		return showFaceIDPrefAtSignOn;
	}

	public String getShowFaceIDPrefPageType() {
		return showFaceIDPrefPageType;
	}

	public String getShowFaceIDTurnedOff() {
		return showFaceIDTurnedOff;
	}

	public String getShowPrefAtSignOn() {
		return showPrefAtSignOn;
	}

	public String getShowPrefPageType() {
		return showPrefPageType;
	}

	public String getShowTouchIDPrefAtSignOn() {
		return showTouchIDPrefAtSignOn;
	}

	public String getShowTouchIDPrefPageType() {
		return showTouchIDPrefPageType;
	}

	public String getShowTouchIDTurnedOff() {
		return showTouchIDTurnedOff;
	}

	public String getSneakPeekEligible(){
		return sneakPeekEligible;
	}

	public String getSneakPeekEnrolled() {
		return sneakPeekEnrolled;
	}

	public String getSneakPeekUserId() {
		return sneakPeekUserId;
	}

	public String getSptoken() {
		return sptoken;
	}

	public String getStatus() {
		return status;
	}

	public String getTmxJailBroken() {
		return tmxJailBroken;
	}

	public String getTmxMalwareFound() {
		return tmxMalwareFound;
	}

	public String getTmxSessionID() {
		return tmxSessionID;
	}

	public String getTmxSessionIDExpiryTime() {
		return tmxSessionIDExpiryTime;
	}

	public TouchIDAlerts getTouchIDAlerts() {
		return touchIDAlerts;
	}

	public String getTouchIDEligible() {
		return touchIDEligible;
	}

	public String getTouchIDEnrolled() {
		return touchIDEnrolled;
	}

	public String getTouchIDtoken() {
		return touchIDtoken;
	}

	public String getTransID() {
		return transID;
	}

	public List<String> getTransMenu() {
		return transMenu;
	}

	public String getUserCWEnrolled() {
		return userCWEnrolled;
	}

	public List<String> getUserInEligibleModules() {
		return userInEligibleModules;
	}

	public String getWalletFlag() {
		return walletFlag;
	}

	public WelcomeMessage getWelcomeMessage() {
		return welcomeMessage;
	}

	/**
	 * Primitive getter; false when the key was absent or null.
	 */
	public boolean isInactiveAccountsCustomer() {
		return inactiveAccountsCustomer;
	}

	/**
	 * Doubled-prefix getter that follows from the field name isAccountSuppressed.
	 */
	public boolean isIsAccountSuppressed() {
		return isAccountSuppressed;
	}

	/**
	 * Returns the same field as getIsAllowInboxMessageDisplay.
	 */
	public boolean isIsAllowInboxMessageDisplay() {
		return isAllowInboxMessageDisplay;
	}

	public boolean isIsCardOnlyAcc() {
		return isCardOnlyAcc;
	}

	/**
	 * Reads the primitive isLorviLinEligible; false by default when the reply lacks the key.
	 */
	public boolean isIsLorviLinEligible() {
		return isLorviLinEligible;
	}

	/**
	 * Returns the same field as getLboOptIn.
	 */
	public boolean isLboOptIn() {
		return lboOptIn;
	}

	public boolean isMultiRelationshipCustomer() {
		return multiRelationshipCustomer;
	}

	/**
	 * Primitive getter for offersEligible; it returns false until Gson or setOffersEligible
	 * assigns true.
	 */
	public boolean isOffersEligible(){
		return offersEligible;
	}

	/**
	 * Stores the given reference as-is, with no copy and no null check. Later changes the caller
	 * makes to that list show through getAccountClusters. The other list setters behave the same
	 * way.
	 */
	public void setAccountClusters(List<AccountCluster> accountClusters) {
		this.accountClusters = accountClusters;
	}

	public void setAccountSummary(AccountSummary accountSummary) {
		this.accountSummary = accountSummary;
	}

	public void setActivateMsg(String activateMsg) {
		this.activateMsg = activateMsg;
	}

	public void setActivateStatus(String activateStatus) {
		this.activateStatus = activateStatus;
	}

	public void setActivateStatusCode(String activateStatusCode) {
		this.activateStatusCode = activateStatusCode;
	}

	public void setActiveUserId(String activeUserId) {
		this.activeUserId = activeUserId;
	}

	public void setActreactivationEligible(String actreactivationEligible) {
		this.actreactivationEligible = actreactivationEligible;
	}

	public void setAlertType(List<Object> alertType) {
		this.alertType = alertType;
	}

	public void setAmountThresholdLimit(String amountThresholdLimit) {
		this.amountThresholdLimit = amountThresholdLimit;
	}

	/**
	 * Accepts any int, including negatives, with no range check.
	 */
	public void setAppMode(int appMode) {
		this.appMode = appMode;
	}

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public void setBusinessPrimaryCurrency(String businessPrimaryCurrency) {
		this.businessPrimaryCurrency = businessPrimaryCurrency;
	}

	public void setCardOnlyCust(String cardOnlyCust) {
		this.cardOnlyCust = cardOnlyCust;
	}

	public void setCardsAccList(List<Object> cardsAccList) {
		this.cardsAccList = cardsAccList;
	}

	public void setCurrentMfaType(String currentMfaType) {
		this.currentMfaType = currentMfaType;
	}

	public void setCustType(String custType) {
		this.custType = custType;
	}

	public void setCustomerAccountOffice(String customerAccountOffice) {
		this.customerAccountOffice = customerAccountOffice;
	}

	public void setCustomerID(String customerID) {
		this.customerID = customerID;
	}

	public void setCustomerMessage(CustomerMessage customerMessage) {
		this.customerMessage = customerMessage;
	}

	public void setCustomerSegment(String customerSegment) {
		this.customerSegment = customerSegment;
	}

	public void setDPActiveReg(String dPActiveReg) {
		this.dPActiveReg = dPActiveReg;
	}

	public void setDPDeviceIDMatch(String dPDeviceIDMatch) {
		this.dPDeviceIDMatch = dPDeviceIDMatch;
	}

	public void setDPEligible(String dPEligible) {
		this.dPEligible = dPEligible;
	}

	public void setDPIsDeviceFresh(String dPIsDeviceFresh) {
		this.dPIsDeviceFresh = dPIsDeviceFresh;
	}

	public void setDPManufacturer(String dPManufacturer) {
		this.dPManufacturer = dPManufacturer;
	}

	public void setDPModel(String dPModel) {
		this.dPModel = dPModel;
	}

	public void setDPOsType(String dPOsType) {
		this.dPOsType = dPOsType;
	}

	public void setDPOsVersion(String dPOsVersion) {
		this.dPOsVersion = dPOsVersion;
	}

	public void setDPTokenMatch(String dPTokenMatch) {
		this.dPTokenMatch = dPTokenMatch;
	}

	public void setDPUniqueIdMatch(String dPUniqueIdMatch) {
		this.dPUniqueIdMatch = dPUniqueIdMatch;
	}

	/**
	 * Writes the field declared after toString; its name keeps the underscore like its getter.
	 */
	public void setDP_serverTime(String dP_serverTime) {
		this.dP_serverTime = dP_serverTime;
	}

	public void setDeptCode(String deptCode) {
		this.deptCode = deptCode;
	}

	public void setDisplayASActLnk(String displayASActLnk) {
		this.displayASActLnk = displayASActLnk;
	}

	public void setDisplayRMStatusLnk(String displayRMStatusLnk) {
		this.displayRMStatusLnk = displayRMStatusLnk;
	}

	public void setDisplayrzstatuslnk(String displayrzstatuslnk) {
		this.displayrzstatuslnk = displayrzstatuslnk;
	}

	public void setE2EInfo(E2EInfo e2EInfo) {
		this.e2EInfo = e2EInfo;
	}

	public void setEcmiDataUrl(String ecmiDataUrl) {
		this.ecmiDataUrl = ecmiDataUrl;
	}

	public void setEiName(String eiName) {
		this.eiName = eiName;
	}

	public void setEnableMIS(String enableMIS) {
		this.enableMIS = enableMIS;
	}

	public void setEnhancedTIDtoken(String enhancedTIDtoken) {
		this.enhancedTIDtoken = enhancedTIDtoken;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public void setErrorDispType(String errorDispType) {
		this.errorDispType = errorDispType;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public void setErrorPage(String errorPage) {
		this.errorPage = errorPage;
	}

	public void setFaceIDEligible(String faceIDEligible) {
		this.faceIDEligible = faceIDEligible;
	}

	public void setFaceIDEnrolled(String faceIDEnrolled) {
		this.faceIDEnrolled = faceIDEnrolled;
	}

	public void setFaceIDtoken(String faceIDtoken) {
		this.faceIDtoken = faceIDtoken;
	}

	public void setFedProfileCustomerId(String fedProfileCustomerId) {
		this.fedProfileCustomerId = fedProfileCustomerId;
	}

	public void setFek(String fek) {
		this.fek = fek;
	}

	public void setFekName(String fekName) {
		this.fekName = fekName;
	}

	public void setFieldType(List<FieldType> fieldType) {
		this.fieldType = fieldType;
	}

	public void setGweligiblestatus(String gweligiblestatus) {
		this.gweligiblestatus = gweligiblestatus;
	}

	public void setGwenrollstatus(String gwenrollstatus) {
		this.gwenrollstatus = gwenrollstatus;
	}

	public void setHasMCD(String hasMCD) {
		this.hasMCD = hasMCD;
	}

	public void setHasPopMoney(String hasPopMoney) {
		this.hasPopMoney = hasPopMoney;
	}

	public void setHasRewards(String hasRewards) {
		this.hasRewards = hasRewards;
	}

	public void setHrtEligibility(HrtEligibility hrtEligibility) {
		this.hrtEligibility = hrtEligibility;
	}

	public void setHrtRedirectModuleName(String hrtRedirectModuleName) {
		this.hrtRedirectModuleName = hrtRedirectModuleName;
	}

	public void setHrtResignonApplicable(String hrtResignonApplicable) {
		this.hrtResignonApplicable = hrtResignonApplicable;
	}

	public void setHrtUserName(String hrtUserName) {
		this.hrtUserName = hrtUserName;
	}

	/**
	 * Plain assignment. Since decoding bypasses setters, this only runs when code calls it after
	 * the object exists.
	 */
	public void setInactiveAccountsCustomer(boolean inactiveAccountsCustomer) {
		this.inactiveAccountsCustomer = inactiveAccountsCustomer;
	}

	public void setIsAAEligible(String isAAEligible) {
		this.isAAEligible = isAAEligible;
	}

	public void setIsAAReminder(String isAAReminder) {
		this.isAAReminder = isAAReminder;
	}

	public void setIsAccountSuppressed(boolean isAccountSuppressed) {
		this.isAccountSuppressed = isAccountSuppressed;
	}

	/**
	 * The single setter for the field read by both inbox-display getters.
	 */
	public void setIsAllowInboxMessageDisplay(boolean isAllowInboxMessageDisplay) {
		this.isAllowInboxMessageDisplay = isAllowInboxMessageDisplay;
	}

	public void setIsAutoAuthTokenRemoved(String isAutoAuthTokenRemoved) {
		this.isAutoAuthTokenRemoved = isAutoAuthTokenRemoved;
	}

	public void setIsCardOnlyAcc(boolean isCardOnlyAcc) {
		this.isCardOnlyAcc = isCardOnlyAcc;
	}

	public void setIsDeviceAvailableForPSN(String isDeviceAvailableForPSN) {
		this.isDeviceAvailableForPSN = isDeviceAvailableForPSN;
	}

	public void setIsNewUserForPSN(String isNewUserForPSN) {
		this.isNewUserForPSN = isNewUserForPSN;
	}

	public void setIsPNEligible(String isPNEligible) {
		this.isPNEligible = isPNEligible;
	}

	/**
	 * Doubled-prefix setter for the primitive isLorviLinEligible.
	 */
	public void setIsLorviLinEligible(boolean isLorviLinEligible) {
		this.isLorviLinEligible = isLorviLinEligible;
	}

	public void setIsPsnEnrolled(String isPsnEnrolled) {
		this.isPsnEnrolled = isPsnEnrolled;
	}

	public void setIsRewardEligible(String isRewardEligible) {
		this.isRewardEligible = isRewardEligible;
	}

	public void setIsSessionInterdictable(String isSessionInterdictable) {
		this.isSessionInterdictable = isSessionInterdictable;
	}

	public void setIsSnapshotIntermittentEnable(String isSnapshotIntermittentEnable) {
		this.isSnapshotIntermittentEnable = isSnapshotIntermittentEnable;
	}

	public void setIsTransMenu(String isTransMenu) {
		this.isTransMenu = isTransMenu;
	}

	/**
	 * Updates the value seen by both getLboOptIn and isLboOptIn.
	 */
	public void setLboOptIn(boolean lboOptIn) {
		this.lboOptIn = lboOptIn;
	}

	public void setMultiRelationshipCustomer(boolean multiRelationshipCustomer) {
		this.multiRelationshipCustomer = multiRelationshipCustomer;
	}

	public void setOffersEligible(boolean offersEligible) {
		this.offersEligible = offersEligible;
	}

	/**
	 * Replaces the list reference; elements must be LoginResponse.RegUserField, not this file's
	 * RegUserFields.
	 */
	public void setRegUserFields(List<LoginResponse.RegUserField> regUserFields) {
		this.regUserFields = regUserFields;
	}

	/**
	 * No validation, so negative counts are stored as given.
	 */
	public void setRmMsgCnt(int rmMsgCnt) {
		this.rmMsgCnt = rmMsgCnt;
	}

	public void setRmName(String rmName) {
		this.rmName = rmName;
	}

	public void setRmStatus(String rmStatus) {
		this.rmStatus = rmStatus;
	}

	public void setRmUserId(String rmUserId) {
		this.rmUserId = rmUserId;
	}

	public void setSegmentUpgrade(String segmentUpgrade) {
		this.segmentUpgrade = segmentUpgrade;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public void setServerRandomExpiryTime(String serverRandomExpiryTime) {
		this.serverRandomExpiryTime = serverRandomExpiryTime;
	}

	public void setServerRandomNo(String serverRandomNo) {
		this.serverRandomNo = serverRandomNo;
	}

	public void setShowFaceIDPrefAtSignOn(String showFaceIDPrefAtSignOn) {
		this.showFaceIDPrefAtSignOn = showFaceIDPrefAtSignOn;
	}

	public void setShowFaceIDPrefPageType(String showFaceIDPrefPageType) {
		this.showFaceIDPrefPageType = showFaceIDPrefPageType;
	}

	public void setShowFaceIDTurnedOff(String showFaceIDTurnedOff) {
		this.showFaceIDTurnedOff = showFaceIDTurnedOff;
	}

	public void setShowPrefAtSignOn(String showPrefAtSignOn) {
		this.showPrefAtSignOn = showPrefAtSignOn;
	}

	public void setShowPrefPageType(String showPrefPageType) {
		this.showPrefPageType = showPrefPageType;
	}

	public void setShowTouchIDPrefAtSignOn(String showTouchIDPrefAtSignOn) {
		this.showTouchIDPrefAtSignOn = showTouchIDPrefAtSignOn;
	}

	public void setShowTouchIDPrefPageType(String showTouchIDPrefPageType) {
		this.showTouchIDPrefPageType = showTouchIDPrefPageType;
	}

	public void setShowTouchIDTurnedOff(String showTouchIDTurnedOff) {
		this.showTouchIDTurnedOff = showTouchIDTurnedOff;
	}

	public void setSneakPeekEligible(String sneakPeekEligible){
		this.sneakPeekEligible = sneakPeekEligible;
	}

	public void setSneakPeekEnrolled(String sneakPeekEnrolled) {
		this.sneakPeekEnrolled = sneakPeekEnrolled;
	}

	public void setSneakPeekUserId(String sneakPeekUserId) {
		this.sneakPeekUserId = sneakPeekUserId;
	}

	public void setSptoken(String sptoken) {
		this.sptoken = sptoken;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTmxJailBroken(String tmxJailBroken) {
		this.tmxJailBroken = tmxJailBroken;
	}

	public void setTmxMalwareFound(String tmxMalwareFound) {
		this.tmxMalwareFound = tmxMalwareFound;
	}

	public void setTmxSessionID(String tmxSessionID) {
		this.tmxSessionID = tmxSessionID;
	}

	public void setTmxSessionIDExpiryTime(String tmxSessionIDExpiryTime) {
		this.tmxSessionIDExpiryTime = tmxSessionIDExpiryTime;
	}

	public void setTouchIDAlerts(TouchIDAlerts touchIDAlerts) {
		this.touchIDAlerts = touchIDAlerts;
	}

	public void setTouchIDEligible(String touchIDEligible) {
		this.touchIDEligible = touchIDEligible;
	}

	public void setTouchIDEnrolled(String touchIDEnrolled) {
		this.touchIDEnrolled = touchIDEnrolled;
	}

	public void setTouchIDtoken(String touchIDtoken) {
		this.touchIDtoken = touchIDtoken;
	}

	public void setTransID(String transID) {
		this.transID = transID;
	}

	public void setTransMenu(List<String> transMenu) {
		this.transMenu = transMenu;
	}

	public void setUserCWEnrolled(String userCWEnrolled) {
		this.userCWEnrolled = userCWEnrolled;
	}

	public void setUserInEligibleModules(List<String> userInEligibleModules) {
		this.userInEligibleModules = userInEligibleModules;
	}

	public void setWalletFlag(String walletFlag) {
		this.walletFlag = walletFlag;
	}

	public void setWelcomeMessage(WelcomeMessage welcomeMessage) {
		this.welcomeMessage = welcomeMessage;
	}

	/**
	 * Builds one line by string concatenation of name = 'value' pairs wrapped in braces. Null
	 * references print as null, primitives as their text, and lists and nested objects through
	 * their own toString. For example, a freshly constructed instance prints showPrefAtSignOn =
	 * 'null' and offersEligible = 'false'. The chain names fields from showPrefAtSignOn to
	 * isPsnEnrolled. displayrzstatuslnk, the fields declared after isPsnEnrolled, regUserFields,
	 * dP_serverTime and anything in BaseResponse are not printed.
	 */
	@Override
	public String toString(){
		return
				"LoginResponse{" + 
				"showPrefAtSignOn = '" + showPrefAtSignOn + '\'' + 
				",sneakPeekEligible = '" + sneakPeekEligible + '\'' + 
				",serverRandomExpiryTime = '" + serverRandomExpiryTime + '\'' + 
				",tmxMalwareFound = '" + tmxMalwareFound + '\'' + 
				",cardOnlyCust = '" + cardOnlyCust + '\'' + 
				",eiName = '" + eiName + '\'' + 
				",walletFlag = '" + walletFlag + '\'' + 
				",businessPrimaryCurrency = '" + businessPrimaryCurrency + '\'' + 
				",hrtResignonApplicable = '" + hrtResignonApplicable + '\'' + 
				",showTouchIDPrefPageType = '" + showTouchIDPrefPageType + '\'' + 
				",errorPage = '" + errorPage + '\'' + 
				",ecmiDataUrl = '" + ecmiDataUrl + '\'' + 
				",customerAccountOffice = '" + customerAccountOffice + '\'' + 
				",displayRMStatusLnk = '" + displayRMStatusLnk + '\'' + 
				",activateStatus = '" + activateStatus + '\'' + 
				",dP_osType = '" + dPOsType + '\'' + 
				",offersEligible = '" + offersEligible + '\'' +
				",customerMessage = '" + customerMessage + '\''  +
				",showPrefPageType = '" + showPrefPageType + '\'' + 
				",isDeviceAvailableForPSN = '" + isDeviceAvailableForPSN + '\'' + 
				",fekName = '" + fekName + '\'' + 
				",tmxSessionID = '" + tmxSessionID + '\'' + 
				",activateMsg = '" + activateMsg + '\'' + 
				",dP_isDeviceFresh = '" + dPIsDeviceFresh + '\'' + 
				",tmxSessionIDExpiryTime = '" + tmxSessionIDExpiryTime + '\'' + 
				",branchCode = '" + branchCode + '\'' + 
				",cardsAccList = '" + cardsAccList + '\'' + 
				",custType = '" + custType + '\'' + 
				",fieldType = '" + fieldType + '\'' + 
				",status = '" + status + '\'' + 
				",inactiveAccountsCustomer = '" + inactiveAccountsCustomer + '\'' + 
				",isSessionInterdictable = '" + isSessionInterdictable + '\'' + 
				",faceIDtoken = '" + faceIDtoken + '\'' + 
				",amountThresholdLimit = '" + amountThresholdLimit + '\'' + 
				",e2EInfo = '" + e2EInfo + '\'' + 
				",hrtUserName = '" + hrtUserName + '\'' + 
				",serverRandomNo = '" + serverRandomNo + '\'' + 
				",customerSegment = '" + customerSegment + '\'' + 
				",sneakPeekEnrolled = '" + sneakPeekEnrolled + '\'' + 
				",enhancedTIDtoken = '" + enhancedTIDtoken + '\'' + 
				",touchIDAlerts = '" + touchIDAlerts + '\'' + 
				",currentMfaType = '" + currentMfaType + '\'' + 
				",hrtEligibility = '" + hrtEligibility + '\'' + 
				",dP_osVersion = '" + dPOsVersion + '\'' + 
				",actreactivationEligible = '" + actreactivationEligible + '\'' + 
				",alertType = '" + alertType + '\'' + 
				",isAccountSuppressed = '" + isAccountSuppressed + '\'' + 
				",welcomeMessage = '" + welcomeMessage + '\'' + 
				",dP_tokenMatch = '" + dPTokenMatch + '\'' + 
				",activateStatusCode = '" + activateStatusCode + '\'' + 
				",showFaceIDPrefPageType = '" + showFaceIDPrefPageType + '\'' + 
				",segmentUpgrade = '" + segmentUpgrade + '\'' + 
				",errorMsg = '" + errorMsg + '\'' + 
				",showTouchIDPrefAtSignOn = '" + showTouchIDPrefAtSignOn + '\'' + 
				",rmStatus = '" + rmStatus + '\'' + 
				",userCWEnrolled = '" + userCWEnrolled + '\'' + 
				",rmMsgCnt = '" + rmMsgCnt + '\'' + 
				",tmxJailBroken = '" + tmxJailBroken + '\'' + 
				",hrtRedirectModuleName = '" + hrtRedirectModuleName + '\'' + 
				",displayASActLnk = '" + displayASActLnk + '\'' + 
				",dP_manufacturer = '" + dPManufacturer + '\'' + 
				",showFaceIDPrefAtSignOn = '" + showFaceIDPrefAtSignOn + '\'' + 
				",errorCode = '" + errorCode + '\'' + 
				",enableMIS = '" + enableMIS + '\'' + 
				",fek = '" + fek + '\'' + 
				",hasMCD = '" + hasMCD + '\'' + 
				",isNewUserForPSN = '" + isNewUserForPSN + '\'' + 
				",hasRewards = '" + hasRewards + '\'' + 
				",hasPopMoney = '" + hasPopMoney + '\'' + 
				",transMenu = '" + transMenu + '\'' + 
				",userInEligibleModules = '" + userInEligibleModules + '\'' + 
				",faceIDEnrolled = '" + faceIDEnrolled + '\'' + 
				",isSnapshotIntermittentEnable = '" + isSnapshotIntermittentEnable + '\'' + 
				",sptoken = '" + sptoken + '\'' + 
				",touchIDEligible = '" + touchIDEligible + '\'' + 
				",serialNumber = '" + serialNumber + '\'' + 
				",isAllowInboxMessageDisplay = '" + isAllowInboxMessageDisplay + '\'' + 
				",activeUserId = '" + activeUserId + '\'' + 
				",fedProfileCustomerId = '" + fedProfileCustomerId + '\'' + 
				",transID = '" + transID + '\'' + 
				",accountSummary = '" + accountSummary + '\'' + 
				",dP_model = '" + dPModel + '\'' + 
				",customerID = '" + customerID + '\'' + 
				",rmUserId = '" + rmUserId + '\'' + 
				",deptCode = '" + deptCode + '\'' + 
				",sneakPeekUserId = '" + sneakPeekUserId + '\'' + 
				",showFaceIDTurnedOff = '" + showFaceIDTurnedOff + '\'' + 
				",faceIDEligible = '" + faceIDEligible + '\'' + 
				",isLorviLinEligible = '" + isLorviLinEligible + '\'' + 
				",rmName = '" + rmName + '\'' + 
				",appMode = '" + appMode + '\'' + 
				",dP_deviceIDMatch = '" + dPDeviceIDMatch + '\'' + 
				",cpRegistered = '" + cpRegistered + '\'' + 
				",dP_activeReg = '" + dPActiveReg + '\'' + 
				",mfaDetails = '" + mfaDetails + '\'' + 
				",touchIDEnrolled = '" + touchIDEnrolled + '\'' + 
				",isPaymentsEligible = '" + isPaymentsEligible + '\'' + 
				",dP_uniqueIdMatch = '" + dPUniqueIdMatch + '\'' + 
				",multiRelationshipCustomer = '" + multiRelationshipCustomer + '\'' + 
				",errorDispType = '" + errorDispType + '\'' + 
				",dP_eligible = '" + dPEligible + '\'' + 
				",lboOptIn = '" + lboOptIn + '\'' + 
				",isCardOnlyAcc = '" + isCardOnlyAcc + '\'' + 
				",isTransMenu = '" + isTransMenu + '\'' + 
				",touchIDtoken = '" + touchIDtoken + '\'' + 
				",showTouchIDTurnedOff = '" + showTouchIDTurnedOff + '\'' + 
				",accountClusters = '" + accountClusters + '\'' + 
				",isPsnEnrolled = '" + isPsnEnrolled + '\'' + 
				"}";
	}

	@Expose
	@SerializedName("dP_serverTime")
	private String dP_serverTime;


	public static class RegFields {
		@Expose
		@SerializedName("fieldKey")
		private String fieldKey;

		public String getFieldKey() {
			return fieldKey;
		}

		public void setFieldKey(String fieldKey) {
			this.fieldKey = fieldKey;
		}

		/**
		 * Kept as a String, so a caller must compare the text; null when the key is missing.
		 */
		@Expose
		@SerializedName("isEncryptionSupported")
		private String isEncryptionSupported;

		public String getIsEncryptionSupported() {
			return isEncryptionSupported;
		}

		public void setIsEncryptionSupported(String isEncryptionSupported) {
			this.isEncryptionSupported = isEncryptionSupported;}

		/**
		 * Elements decode into LoginResponse.RegFieldFormat, so the RegFieldFormats class in this
		 * file is not what fills this list.
		 */
		@Expose
		@SerializedName("regFieldFormats")
		private List<LoginResponse.RegFieldFormat> regFieldFormats;

		public List<LoginResponse.RegFieldFormat> getRegFieldFormats() {
			return regFieldFormats;
		}

		public void setRegFieldFormats(List<LoginResponse.RegFieldFormat> regFieldFormats) {
			this.regFieldFormats = regFieldFormats;
		}

		@Expose
		@SerializedName("fieldFormat")
		private String fieldFormat;

		public String getFieldFormat() {
			return fieldFormat;
		}

		public void setFieldFormat(String fieldFormat) {
			this.fieldFormat = fieldFormat;
		}

		@Expose
		@SerializedName("fieldName")
		private String fieldName;

		public String getFieldName() {
			return fieldName;
		}

		public void setFieldName(String fieldName) {
			this.fieldName = fieldName;
		}

		/**
		 * Untyped elements. A JSON entry such as {"key":"a","value":"b"} arrives as a generic map
		 * with those two entries, not as a RegValidation instance, so callers must read it by map
		 * key.
		 */
		@Expose
		@SerializedName("regValidation")
		private List<Object> regValidation;

		public List<Object> getRegValidation() {
			return regValidation;
		}

		public void setRegValidation(List<Object> regValidation) {
			this.regValidation = regValidation;
		}

		/**
		 * Plain String; missing key leaves null.
		 */
		@Expose
		@SerializedName("fieldUserType")
		private String fieldUserType;

		public String getFieldUserType() {
			return fieldUserType;
		}

		public void setFieldUserType(String fieldUserType) {
			this.fieldUserType = fieldUserType;
		}

		@Expose
		@SerializedName("fieldLabel")
		private String fieldLabel;

		public String getFieldLabel() {
			return fieldLabel;
		}

		public void setFieldLabel(String fieldLabel) {
			this.fieldLabel = fieldLabel;
		}
	}

	public static class RegFieldFormats {
		@Expose
		@SerializedName("key")
		private String key;

		public String getKey() {
			return key;
		}

		public void setKey(String key) {
			this.key = key;
		}

		/**
		 * Stored as given; no rule type is interpreted or checked here.
		 */
		@Expose
		@SerializedName("ruleType")
		private String ruleType;

		public String getRuleType() {
			return ruleType;
		}

		public void setRuleType(String ruleType) {
			this.ruleType = ruleType;
		}

		@Expose
		@SerializedName("label")
		private String label;

		public String getLabel() {
			return label;
		}

		public void setLabel(String label) {
			this.label = label;
		}

		/**
		 * Text value. A JSON object supplied here would make the decode throw, since only scalar
		 * values can become a String.
		 */
		@Expose
		@SerializedName("value")
		private String value;

		public String getValue() {
			return value;
		}

		public void setValue(String value) {
			this.value = value;
		}
	}

	/**
	 * Static nested model. Its regFields list is typed to LoginResponse.RegField, not to the
	 * RegFields class declared above.
	 */
	public static class RegUserFields {

		@Expose
		@SerializedName("regFields")
		private List<LoginResponse.RegField> regFields;

		public List<LoginResponse.RegField> getRegFields() {
			return regFields;
		}

		public void setRegFields(List<LoginResponse.RegField> regFields) {
			this.regFields = regFields;
		}

		/**
		 * Primitive boolean: false when absent or null, so getIsPrimaryAuthorizedApplicable cannot
		 * signal a missing value.
		 */
		@Expose
		@SerializedName("isPrimaryAuthorizedApplicable")
		private boolean isPrimaryAuthorizedApplicable;

		public boolean getIsPrimaryAuthorizedApplicable() {
			return isPrimaryAuthorizedApplicable;
		}

		public void setIsPrimaryAuthorizedApplicable(boolean isPrimaryAuthorizedApplicable) {
			this.isPrimaryAuthorizedApplicable = isPrimaryAuthorizedApplicable;
		}
	}

	public static class RegValidation {

		@Expose
		@SerializedName("key")
		private String key;

		public String getKey() {
			return key;
		}

		public void setKey(String key) {
			this.key = key;
		}

		/**
		 * Null when the JSON entry has no value key; otherwise the scalar's text.
		 */
		@Expose
		@SerializedName("value")
		private String value;

		public String getValue() {
			return value;
		}

		public void setValue(String value) {
			this.value = value;
		}
	}
}
