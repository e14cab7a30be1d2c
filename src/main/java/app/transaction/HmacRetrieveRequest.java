/*
 * Request model for the HMAC retrieve call. createRetrieveHmacRequest fixes the service, operation
 * and endpoint, then fills in the codes from its arguments.
 */
package app.transaction;

import com.renvetro.mobile.pt3.starter.authentication.data.model.TransmitSignRequest;

public class HmacRetrieveRequest extends TransmitSignRequest {

    public HmacRetrieveRequest(String service, String operation, String endPoint) {
        super(service, operation, endPoint);
    }

    public static HmacRetrieveRequest createRetrieveHmacRequest(String customerId, String functionCode, String subFunctionCode) {
        HmacRetrieveRequest request = new HmacRetrieveRequest("NGATxnSign", "TransmitPartyGetHMAC",
                "/GMP/REST/globalMobile/api/uris.jws/v1/issuedDeviceAdministration/transactionAuthenticationToken/retrieve");
        request.setFunctionCode(functionCode);
        request.setSubFunctionCode(subFunctionCode);
        // The authorization level is always "TL", and the customer id is passed as the transaction
        // details value.
        request.setAuthorizationLevel("TL");
        request.setTransactionDetails(customerId);
        return request;
    }
}
