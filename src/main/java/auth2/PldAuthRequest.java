package auth2;

import com.renvetro.mobile.pt3.services.identity.model.Modality;
import com.google.gson.annotations.SerializedName;

/**
 * Password login of the improved-auth (PLD) flow: the encrypted user name and password go to the
 * party customerAuthorization endpoint like createTransmitParty's request, with the flow's segment
 * name. v2Enabled picks the openapi "nga" endpoint, which ApiService.doPLDAuthV2 posts to.
 */
public class PldAuthRequest extends SignOnRequest {

    @SerializedName("segmentName")
    private String segmentName;

    private String consumerOrgCode;

    private PldAuthRequest(final boolean v2Enabled) {
        super("NGALogin",
                v2Enabled ? "TransmitPartyPLDAuthV2" : "TransmitPartyPLDAuth",
                v2Enabled ? "/GMP/REST/globalMobile/api/uris.jws/openapi/v1/partyAuthentication/customerAuthorization/nga" :
                        "/GMP/REST/globalMobile/api/uris.jws/v1/partyAuthentication/customerAuthorization");
    }

    /**
     * appStats carries the compressed login context and functionCode the modality, as in
     * PartyAuthenticationRequest.create.
     */
    public static PldAuthRequest create(final String encryptedUserName,
                                        final String encryptedPassword,
                                        final String secureContextInfo,
                                        final String appStats,
                                        final String functionCode,
                                        final String segmentName,
                                        final String consumerOrgCode,
                                        final boolean v2Enabled) {
        PldAuthRequest request = new PldAuthRequest(v2Enabled);
        request.setFederatedAuthenticationType(Modality.USER_PASS.getJwtName());
        request.setEncryptedUserName(encryptedUserName);
        request.setEncryptedPassword(encryptedPassword);
        request.setSecureContextInformation(secureContextInfo);
        request.setAppStats(appStats);
        request.setFunctionCode(functionCode);
        request.segmentName = segmentName;
        request.consumerOrgCode = consumerOrgCode;
        return request;
    }

    public String getConsumerOrgCode() {
        return consumerOrgCode;
    }
}
