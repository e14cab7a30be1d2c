/*
 * Mutable holder that carries the state of one verification flow between steps: the hosting
 * activity, reference, transaction and control-flow ids, locale, tokens, a server response,
 * success and error callbacks, and the last error. Nothing here validates or clears values; each
 * setter overwrites its field and each getter returns it as stored, so unset fields read as null.
 * The constructor requires only the activity, and every other value is filled in later by whoever
 * drives the flow.
 */
package app.identity.verify;

import androidx.appcompat.app.AppCompatActivity;

import com.renvetro.mobile.pt3.sfaceverification.model.IprooveNotifyCallResponse;

import java.util.function.Consumer;

public class IprooveVerificationSession {

    private VerificationState verificationState;
    private AppCompatActivity activity;
    private String referenceCode;
    private String transactionId;
    private String mobileNumber;
    private String locale;
    private IprooveNotifyCallResponse response;
    private String redirectUrl;
    private String authCode;
    private String sessionToken;
    /**
     * The session only stores the callbacks and never invokes them, so the code that reads them
     * through the getters decides when success or failure is reported.
     */
    private Consumer<Object> successCallback;
    private Consumer<Throwable> errorCallback;
    /**
     * Stored independently of errorCallback; setting one does not set or call the other.
     */
    private Throwable error;
    private String statusMessage;
    private String controlFlowId;

    /**
     * Only the activity is set here; all other fields start null.
     */
    public IprooveVerificationSession(AppCompatActivity activity) {

        setActivity(activity);
    }

    public void setVerificationState(VerificationState mVState) {
        this.verificationState = mVState;
    }

    /**
     * Stores the given value as the session token without parsing it.
     */
    public void setSessionToken(String mResponseString) {
        this.sessionToken = mResponseString;
    }

    public void setControlFlowId(String ofControlFlowId) {
        this.controlFlowId = ofControlFlowId;
    }

    public void setSuccessCallback(Consumer<Object> success) {
        this.successCallback = success;
    }

    public void setActivity(AppCompatActivity activity) {
        this.activity = activity;
    }

    public void setReferenceCode(String referenceCode) {
        this.referenceCode = referenceCode;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setResponse(IprooveNotifyCallResponse response) {
        this.response = response;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;

    }

    public void setErrorCallback(Consumer<Throwable> errorCallback) {
        this.errorCallback = errorCallback;
    }

    public void setError(Throwable error) {
        this.error = error;
    }

    public void setRedirectUrl(String mRedirectUrl) {
        this.redirectUrl = mRedirectUrl;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }


    public String getReferenceCode() {
        return referenceCode;
    }

    public String getLocale() {
        return locale;
    }

    public IprooveNotifyCallResponse getResponse() {
        return response;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public Consumer<Throwable> getErrorCallback() {
        return errorCallback;
    }

    public Throwable getError() {
        return error;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public AppCompatActivity getActivity() {
        return activity;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public String getControlFlowId() {
        return controlFlowId;
    }

    public Consumer<Object> getSuccessCallback() {
        return successCallback;
    }




}
