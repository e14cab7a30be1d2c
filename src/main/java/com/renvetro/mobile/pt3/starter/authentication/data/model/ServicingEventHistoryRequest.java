/*
 * Builds the event-log request bodies that the ApiRequest base sends to one of two
 * servicing-event-history paths: a prelogin path or a post-login path. Each static factory calls a
 * constructor with a module name, an event name (preloginEventLog or postloginEventLog) and that
 * path, then writes the Gson-serialized fields directly. Most factories stamp mHostCallStartTime
 * as getCurrentDateTime() plus the Constants.DefaultValues.space separator plus the default
 * time-zone ID; the QR builders and createServicingEventHistoryRequest take the time from the
 * caller instead. createServicingEventRequest is shared by the common and MAS variants, and
 * createVeldeNorEventRequest reuses the two QR builders and then overrides their screen name and
 * service URI.
 */
package com.renvetro.mobile.pt3.starter.authentication.data.model;

import android.text.TextUtils;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.ralvirio.mobile.domain_common.common.utils.DateUtils;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;
import com.google.gson.annotations.SerializedName;

import java.util.Locale;
import java.util.TimeZone;

import app.auth.ui.TransmitRequestType;

import analytics.perf.PerfTracker;

public class ServicingEventHistoryRequest extends ApiRequest {
    /**
     * Written into the module field by the Moe, history, QR and SFV factories; it is not the
     * module name given to the base constructor.
     */
    public static final String MODULE = "LOGIN";
    /**
     * Used only by createServicingEventHistoryRequest as its function name.
     */
    public static final String FUNCTION_NAME = "FINGERPRINT";
    /**
     * Fills pluginName in createServicingEventHistoryRequest and both QR builders; the other
     * factories leave pluginName null.
     */
    public static final String TRANSMIT_VERSION = "TRANSMIT SDK 4.2.6";

    // preLogin
    public static final String SCREEN_NAME = "preloginEventLog";

    /**
     * Every factory passes this as the module name to the ApiRequest base, either explicitly or
     * through the two-argument constructor, independent of the serialized mModule value.
     */
    private static final String MODULE_NAME = "M63ClientLogger";

    @SerializedName("uuid")
    private String mUuid;

    /**
     * Holds a request-type code or a path as the body's serviceUri value, separate from the URI
     * handed to the base constructor.
     */
    @SerializedName("serviceUri")
    private String mServiceUri;

    @SerializedName("pluginName")
    private String mPuginName;

    @SerializedName("deviceModel")
    private String mDeviceModel;

    @SerializedName("hwId")
    private String mHwId;

    @SerializedName("userName")
    private String mUserName;

    @SerializedName("functionName")
    private String mFunctionName;

    @SerializedName("screenName")
    private String mScreenName;

    @SerializedName("module")
    private String mModule;

    @SerializedName("errorCode")
    private String mErrorCode;

    @SerializedName("errorMessage")
    private String mErrorMessage;

    /**
     * Stored as "<time> <zone ID>", where the factory chooses whether the time comes from
     * getCurrentDateTime() or from the caller.
     */
    @SerializedName("hostCallStartTime")
    private String mHostCallStartTime;

    /**
     * No setter exists, so only the two QR builders fill this, and only when the caller passes a
     * non-empty value.
     */
    @SerializedName("hostProcessingTime")
    private String mHostProcessingTime;

    /**
     * Defaults the base module name to MODULE_NAME; createApp2AppDeeplinkEventRequest is the only
     * factory that uses this form.
     */
    public ServicingEventHistoryRequest(String eventName, String nwServiceUri) {
        super(MODULE_NAME, eventName, nwServiceUri);
    }

    public ServicingEventHistoryRequest(String moduleName, String eventName, String nwServiceUri) {
        super(moduleName, eventName, nwServiceUri);
    }

    /**
     * Goes to the prelogin path with SCREEN_NAME as the event name; module is fixed to "AUTH" and
     * function to "APP2APP", while the caller's screen name goes into screenName.
     */
    public static ServicingEventHistoryRequest createApp2AppDeeplinkEventRequest(String screenName, String errorCode, String errorMessage) {
        ServicingEventHistoryRequest eventRequest =
                new ServicingEventHistoryRequest(SCREEN_NAME, "/GMP/REST/globalMobile/api/uris.jws/v1/prelogin/servicingEventHistory/sessions");
        eventRequest.mModule = "AUTH";
        eventRequest.mScreenName = screenName;
        eventRequest.mFunctionName = "APP2APP";
        eventRequest.mErrorCode = errorCode;
        // The first argument to join is screenName and errorCode joined by an underscore, so
        // screen "HOME" with code "E1" yields the key "HOME_E1" ahead of the message.
        eventRequest.mErrorMessage = PerfTracker.join(screenName + "_" + errorCode, errorMessage);
        // The stamp is the formatted current time followed by the separator and a zone ID such as
        // "Europe/London", so both the numeric offset and the zone name are recorded.
        eventRequest.mHostCallStartTime = getCurrentDateTime()
                + Constants.DefaultValues.space +
                TimeZone.getDefault().getID();
        return eventRequest;
    }

    /**
     * Delegates with an empty error code and empty serviceUri and the screen name "TRANSMIT";
     * createServicingEventRequest also copies that screen name into module, so module becomes
     * "TRANSMIT".
     */
    public static ServicingEventHistoryRequest createCommonServicingEventRequest(
            boolean isPostLogin,
            String errorMessage,
            String functionName) {
        return createServicingEventRequest(isPostLogin, "",
                errorMessage, functionName, "", "TRANSMIT");
    }


    /**
     * Always uses the post-login path; failedStep becomes the screen name and errorMsg is stored
     * as given, with no join prefix unlike the App2App and Moe factories.
     */
    public static ServicingEventHistoryRequest createMasEventRequest(String failedStep,
                                                                     String errorCode,
                                                                     String errorMsg) {

        ServicingEventHistoryRequest eventRequest =
                new ServicingEventHistoryRequest(MODULE_NAME, "postloginEventLog", "/GMP/REST/globalMobile/api/uris.jws/v1/servicingEventHistory/sessions");
        eventRequest.mModule = "AUTH";
        eventRequest.mScreenName = failedStep;
        eventRequest.mFunctionName = "MAS";
        eventRequest.mErrorCode = errorCode;
        eventRequest.mErrorMessage = errorMsg;
        // current time
        eventRequest.mHostCallStartTime = getCurrentDateTime()
                + Constants.DefaultValues.space +
                TimeZone.getDefault().getID();
        return eventRequest;

    }

    /**
     * Passes "MAS" as both function and screen name, and because the shared builder mirrors screen
     * name into module, module is "MAS" as well.
     */
    public static ServicingEventHistoryRequest createMasServicingEventRequest(
            boolean isPostLogin,
            String errorMessage) {
        return createServicingEventRequest(isPostLogin, "",
                errorMessage, "MAS", "", "MAS");
    }


    /**
     * Builds a fresh DateUtils on each call and formats with milliseconds and a numeric zone
     * offset ("Z"), using the device's default locale.
     */
    public static String getCurrentDateTime() {
        DateUtils dateUtil=new DateUtils();
        return dateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss.SSS Z",Locale.getDefault());
    }

    public String getDeviceModel() {
        return mDeviceModel;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }

    public String getFunctionName() {
        return mFunctionName;
    }

    public String getHwId() {
        return mHwId;
    }

    public String getPluginName() {
        return mPuginName;
    }

    /**
     * Reads mScreenName, the field serialized under the key "screenName".
     */
    public String getSubScreenName() {
        return mScreenName;
    }

    public String getUserName() {
        return mUserName;
    }

    public void setDeviceModel(String mDeviceModel) {
        this.mDeviceModel = mDeviceModel;
    }

    /**
     * Replaces the whole message, including any join-prefixed text a factory set.
     */
    public void setErrorMessage(String errorMessage) {
        this.mErrorMessage = errorMessage;
    }

    public void setFunctionName(String mFunctionName) {
        this.mFunctionName = mFunctionName;
    }

    public void setHwId(String mHwId) {
        this.mHwId = mHwId;
    }

    public void setPluginName(String mPuginName) {
        this.mPuginName = mPuginName;
    }

    public void setUserName(String mUserName) {
        this.mUserName = mUserName;
    }

    /**
     * Post-login event with the screen name fixed to the literal "MoEngage" and module set to
     * MODULE; the message is prefixed with functionName and errorCode joined by an underscore, as
     * in the App2App factory.
     */
    public static ServicingEventHistoryRequest createMoeEventRequest(String functionName, String errorCode,
                                                                  String errorMessage) {
        //create event body
        ServicingEventHistoryRequest eventRequestModel = new ServicingEventHistoryRequest(MODULE_NAME, "postloginEventLog", "/GMP/REST/globalMobile/api/uris.jws/v1/servicingEventHistory/sessions");
        eventRequestModel.mScreenName="MoEngage";
        eventRequestModel.mModule = MODULE;
        eventRequestModel.mUuid = GMPAppUtils.getUUID();
        eventRequestModel.mFunctionName = functionName;
        eventRequestModel.mErrorCode = errorCode;
        eventRequestModel.mErrorMessage =PerfTracker.join(functionName+"_"+errorCode,errorMessage);
        eventRequestModel.mHostCallStartTime = getCurrentDateTime()
                + Constants.DefaultValues.space +
                TimeZone.getDefault().getID();
        return eventRequestModel;
    }

    /**
     * create servicing Event History Request
     */
    public static ServicingEventHistoryRequest createServicingEventHistoryRequest(String hwId, String username, String errorCode, String errorMessage,
                                                                        String eventDateTime) {
        // Prelogin path with SCREEN_NAME as event name; unlike most factories, the time comes from
        // eventDateTime, so the caller controls its format before the zone ID is appended.
        ServicingEventHistoryRequest eventRequestModel =
                new ServicingEventHistoryRequest(MODULE_NAME, SCREEN_NAME, "/GMP/REST/globalMobile/api/uris.jws/v1/prelogin/servicingEventHistory/sessions");
        eventRequestModel.mUuid = GMPAppUtils.getUUID();
        // The login request-type code goes into serviceUri; the createVeldeNorEventRequest and QR
        // factories use other codes from the same enum.
        eventRequestModel.mServiceUri=TransmitRequestType.LOGIN.getCode();
        eventRequestModel.mPuginName = TRANSMIT_VERSION;
        eventRequestModel.mDeviceModel = GMPAppUtils.getDeviceModel();
        eventRequestModel.mHwId = hwId;
        eventRequestModel.mUserName = username;
        eventRequestModel.mFunctionName = FUNCTION_NAME;
        // toUpperCase() with no argument converts using the default locale.
        eventRequestModel.mScreenName = "Signon".toUpperCase();
        eventRequestModel.mModule = MODULE;
        eventRequestModel.mErrorCode = errorCode;
        eventRequestModel.mErrorMessage = errorMessage;
        eventRequestModel.mHostCallStartTime = eventDateTime + Constants.DefaultValues.space
                + TimeZone.getDefault().getID();
        return eventRequestModel;
    }

    /**
     * Creates a QR event request, post-login or pre-login, reported as a push authentication event.
     */
    public static ServicingEventHistoryRequest createVeldeNorEventRequest(boolean isPostLogin, String errorCode, String errorMessage,
                                                                          String functionName, String hostCallStartTime, String hostProcessingTime) {
        // The QR builder is chosen first so its fields exist, and the two assignments after it
        // must follow the call because both builders set "QR_HRT" and the HBKHRT_MOBILE code,
        // which these lines replace.
        ServicingEventHistoryRequest eventRequestModel;
        if (isPostLogin) {
            eventRequestModel = createQRPostLoginEventRequest(errorCode, errorMessage, functionName, hostCallStartTime, hostProcessingTime);
        } else {
            eventRequestModel = createQREventRequest(errorCode, errorMessage, functionName, hostCallStartTime, hostProcessingTime);
        }
        eventRequestModel.mScreenName = "VELDENOR_HRT";
        eventRequestModel.mServiceUri = TransmitRequestType.PUSH_AUTH.getCode();
        return eventRequestModel;
    }

    /**
     * Creates a pre-login QR event request.
     */
    public static ServicingEventHistoryRequest createQREventRequest(String errorCode, String errorMessage, String functionName,
                                                                            String hostCallStartTime, String hostProcessingTime) {
        // Prelogin path with SCREEN_NAME as event name; the time and processing values come from
        // the caller instead of the clock.
        ServicingEventHistoryRequest eventRequestModel =
                new ServicingEventHistoryRequest(MODULE_NAME, SCREEN_NAME, "/GMP/REST/globalMobile/api/uris.jws/v1/prelogin/servicingEventHistory/sessions");
        eventRequestModel.mUuid = GMPAppUtils.getUUID();
        eventRequestModel.mServiceUri=TransmitRequestType.HBKHRT_MOBILE.getCode();
        eventRequestModel.mPuginName = TRANSMIT_VERSION;
        eventRequestModel.mDeviceModel = GMPAppUtils.getDeviceModel();
        eventRequestModel.mFunctionName = functionName;
        eventRequestModel.mScreenName = "QR_HRT";
        eventRequestModel.mModule = MODULE;
        eventRequestModel.mErrorCode = errorCode;
        eventRequestModel.mErrorMessage = errorMessage;
        // TextUtils.isEmpty is true for both null and "", so an absent start time leaves the field
        // null instead of holding the separator and a bare zone ID.
        if(!TextUtils.isEmpty(hostCallStartTime)){
            eventRequestModel.mHostCallStartTime = hostCallStartTime + Constants.DefaultValues.space
                    + TimeZone.getDefault().getID();
        }
        if(!TextUtils.isEmpty(hostProcessingTime)){
            eventRequestModel.mHostProcessingTime = hostProcessingTime;
        }
        return eventRequestModel;
    }

    /**
     * Creates a post-login QR event request.
     */
    public static ServicingEventHistoryRequest createQRPostLoginEventRequest(String errorCode, String errorMessage, String functionName,
                                                                             String hostCallStartTime, String hostProcessingTime) {
        // Same fields as createQREventRequest; only the event name and path differ, pointing at
        // the post-login endpoint.
        ServicingEventHistoryRequest eventRequestModel =
                new ServicingEventHistoryRequest(MODULE_NAME, "postloginEventLog", "/GMP/REST/globalMobile/api/uris.jws/v1/servicingEventHistory/sessions");
        eventRequestModel.mUuid = GMPAppUtils.getUUID();
        eventRequestModel.mServiceUri=TransmitRequestType.HBKHRT_MOBILE.getCode();
        eventRequestModel.mPuginName = TRANSMIT_VERSION;
        eventRequestModel.mDeviceModel = GMPAppUtils.getDeviceModel();
        eventRequestModel.mFunctionName = functionName;
        eventRequestModel.mScreenName = "QR_HRT";
        eventRequestModel.mModule = MODULE;
        eventRequestModel.mErrorCode = errorCode;
        eventRequestModel.mErrorMessage = errorMessage;
        if(!TextUtils.isEmpty(hostCallStartTime)){
            eventRequestModel.mHostCallStartTime = hostCallStartTime + Constants.DefaultValues.space
                    + TimeZone.getDefault().getID();
        }
        if(!TextUtils.isEmpty(hostProcessingTime)){
            eventRequestModel.mHostProcessingTime = hostProcessingTime;
        }
        return eventRequestModel;
    }

    /**
     * create Transmit Enrollment Event Request
     */
    public static ServicingEventHistoryRequest createTransmitEnrolmentEventRequest(String module, String screen, String functionName,
                                                                         String errorCode, String errorMessage) {

        // Post-login path where the caller supplies module and screen; the message is stored
        // without a join prefix.
        ServicingEventHistoryRequest eventRequestModel =
                new ServicingEventHistoryRequest(MODULE_NAME, "postloginEventLog", "/GMP/REST/globalMobile/api/uris.jws/v1/servicingEventHistory/sessions");
        eventRequestModel.mModule = module;
        eventRequestModel.mScreenName = screen;
        eventRequestModel.mFunctionName = functionName;
        eventRequestModel.mErrorCode = errorCode;
        eventRequestModel.mErrorMessage = errorMessage;
        eventRequestModel.mHostCallStartTime = getCurrentDateTime()
                + Constants.DefaultValues.space
                + TimeZone.getDefault().getID();
        return eventRequestModel;

    }

    /**
     * createServicingEventRequest
     */
    public static ServicingEventHistoryRequest createServicingEventRequest(boolean isPostLogin, String errorCode,
                                                                 String errorMessage,
                                                                 String functionName, String serviceUri, String screenName) {

        // isPostLogin selects the event name and path as a pair, so a prelogin request never pairs
        // with the post-login URI.
        ServicingEventHistoryRequest eventRequestModel =
                isPostLogin ? new ServicingEventHistoryRequest(MODULE_NAME, "postloginEventLog", "/GMP/REST/globalMobile/api/uris.jws/v1/servicingEventHistory/sessions") :
                        new ServicingEventHistoryRequest(MODULE_NAME, "preloginEventLog", "/GMP/REST/globalMobile/api/uris.jws/v1/prelogin/servicingEventHistory/sessions");

        eventRequestModel.mScreenName = screenName;
        eventRequestModel.mUuid = GMPAppUtils.getUUID();
        eventRequestModel.mServiceUri = serviceUri;
        // Device model here has the OS name appended after the separator, unlike the QR and
        // history factories, which store the model alone.
        eventRequestModel.mDeviceModel = GMPAppUtils.getDeviceModel()+ Constants.DefaultValues.space
                +GMPAppUtils.getOSName();
        eventRequestModel.mFunctionName = functionName;
        eventRequestModel.mErrorCode = errorCode;
        // Module copies screenName, so callers that pass "TRANSMIT" or "MAS" get the same value in
        // both fields.
        eventRequestModel.mModule = screenName;
        eventRequestModel.mErrorMessage = errorMessage;
        eventRequestModel.mHostCallStartTime = getCurrentDateTime()
                + Constants.DefaultValues.space
                + TimeZone.getDefault().getID();
        return eventRequestModel;
    }

    /**
     * Creates a request for SFV Transmit enrolment events.
     */
    public static ServicingEventHistoryRequest createSFVTransmitEventRequest(String functionName,
                                                                 String errorCode,String errorMessage) {
        //create event body
        ServicingEventHistoryRequest eventRequestModel = new ServicingEventHistoryRequest(MODULE_NAME, "postloginEventLog", "/GMP/REST/globalMobile/api/uris.jws/v1/servicingEventHistory/sessions");
        // Post-login event with a fixed "TRANSMIT_ENROLL" screen; join is given only functionName
        // as its first argument, without the error code.
        eventRequestModel.mScreenName="TRANSMIT_ENROLL";
        eventRequestModel.mModule = MODULE;
        eventRequestModel.mFunctionName = functionName;
        eventRequestModel.mErrorCode = errorCode;
        eventRequestModel.mErrorMessage = PerfTracker.join(functionName, errorMessage);
        eventRequestModel.mHostCallStartTime = getCurrentDateTime()
                + Constants.DefaultValues.space +
                TimeZone.getDefault().getID();
        return eventRequestModel;
    }

    public static ServicingEventHistoryRequest createZeroAuthEventRequest(String username, String functionName, String errorCode,
                                                                  String errorMessage) {
        // Prelogin path with SCREEN_NAME as event name; this and
        // createServicingEventHistoryRequest are the only factories that record a user name.
        ServicingEventHistoryRequest eventRequestModel =
                new ServicingEventHistoryRequest(MODULE_NAME, SCREEN_NAME, "/GMP/REST/globalMobile/api/uris.jws/v1/prelogin/servicingEventHistory/sessions");
        eventRequestModel.mUserName = username;
        eventRequestModel.mModule = "ZeroFiveAuth";
        eventRequestModel.mScreenName = "ZeroFiveAuth";
        eventRequestModel.mFunctionName = functionName;
        eventRequestModel.mErrorCode = errorCode;
        eventRequestModel.mErrorMessage = errorMessage;
        eventRequestModel.mHostCallStartTime = getCurrentDateTime()
                + Constants.DefaultValues.space
                + TimeZone.getDefault().getID();
        return eventRequestModel;
    }

    /**
     * Post-login event under module "CHATBOT" with a caller-chosen screen; join gets only the
     * message, and serviceUri repeats the same post-login path given to the constructor.
     */
    public static ServicingEventHistoryRequest createTriggerChatbotSplunkLogEventRequest(String screenName,String functionName,
                                                                    String errorCode,String errorMessage) {
        //create event body
        ServicingEventHistoryRequest eventRequestModel = new ServicingEventHistoryRequest(MODULE_NAME, "postloginEventLog", "/GMP/REST/globalMobile/api/uris.jws/v1/servicingEventHistory/sessions");
        eventRequestModel.mScreenName = screenName;
        eventRequestModel.mModule = "CHATBOT";
        eventRequestModel.mFunctionName = functionName;
        eventRequestModel.mErrorCode = errorCode;
        eventRequestModel.mErrorMessage = PerfTracker.join(errorMessage);
        eventRequestModel.mServiceUri = "/GMP/REST/globalMobile/api/uris.jws/v1/servicingEventHistory/sessions";
        eventRequestModel.mHostCallStartTime = getCurrentDateTime()
                + Constants.DefaultValues.space +
                TimeZone.getDefault().getID();
        return eventRequestModel;
    }

    /**
     * Same as the chatbot builder above except that the screen name is fixed to
     * "EXTEND_FLOW_AUTHENTICATON".
     */
    public static ServicingEventHistoryRequest createTriggerSplunkLogEventRequest(String functionName,
                                                                    String errorCode,String errorMessage) {
        //create event body
        ServicingEventHistoryRequest eventRequestModel = new ServicingEventHistoryRequest(MODULE_NAME, "postloginEventLog", "/GMP/REST/globalMobile/api/uris.jws/v1/servicingEventHistory/sessions");
        eventRequestModel.mScreenName = "EXTEND_FLOW_AUTHENTICATON";
        eventRequestModel.mModule = "CHATBOT";
        eventRequestModel.mFunctionName = functionName;
        eventRequestModel.mErrorCode = errorCode;
        eventRequestModel.mErrorMessage = PerfTracker.join(errorMessage);
        eventRequestModel.mServiceUri = "/GMP/REST/globalMobile/api/uris.jws/v1/servicingEventHistory/sessions";
        eventRequestModel.mHostCallStartTime = getCurrentDateTime()
                + Constants.DefaultValues.space +
                TimeZone.getDefault().getID();
        return eventRequestModel;
    }

}
