/*
 * Request body for verifying a transaction authentication token. Gson serializes it under the
 * names shown as customer id, token, function code and consent flag. Both factories use the same
 * service, operation and endpoint and differ only in whether they set the consent flag. The class
 * has no setters, so the factories write the private fields directly.
 */
package app.transaction;

import com.renvetro.mobile.framework.network.base.ApiRequest;

import com.google.gson.annotations.SerializedName;

public class TransactionAuthRequest extends ApiRequest {

    @SerializedName("ccsId")
    private String ccsId;

    @SerializedName("transactionAuthenticationToken")
    private String transactionAuthenticationToken;

    @SerializedName("functionCode")
    private String functionCode;


    /**
     * This is a primitive, so a request built by newRequest always serializes consentFlag as
     * false.
     */
    @SerializedName("consentFlag")
    private boolean consentFlag;


    public TransactionAuthRequest(String service, String operation, String endPoint) {
        super(service, operation, endPoint);
    }

    /**
     * The jwt argument becomes transactionAuthenticationToken and customerId becomes ccsId.
     */
    public static TransactionAuthRequest newRequest(String customerId, String jwt, String functionCode) {
        TransactionAuthRequest request = new TransactionAuthRequest("NGATxnSign", "TransmitPartyPostJWTValidation",
        "/GMP/REST/globalMobile/api/uris.jws/v1/issuedDeviceAdministration/transactionAuthenticationToken/verify");
        request.ccsId = customerId;
        request.transactionAuthenticationToken = jwt;
        request.functionCode = functionCode;
        return request;
    }
    public static TransactionAuthRequest newRequestWithConsent(String customerId, String jwt, String functionCode, boolean concentFlag) {
        TransactionAuthRequest request = new TransactionAuthRequest("NGATxnSign", "TransmitPartyPostJWTValidation",
                "/GMP/REST/globalMobile/api/uris.jws/v1/issuedDeviceAdministration/transactionAuthenticationToken/verify");
        request.ccsId = customerId;
        request.transactionAuthenticationToken = jwt;
        request.functionCode = functionCode;
        // The caller's boolean is copied here; this is the only path that can send true.
        request.consentFlag = concentFlag;
        return request;
    }
}
