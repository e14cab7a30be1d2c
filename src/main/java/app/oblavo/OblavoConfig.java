/*
 * Gson-mapped configuration record: Gson fills the private fields from the JSON keys named by
 * @SerializedName, and the getters hand single strings to the rest of the program. Every field is
 * a String with no initializer, so any key missing from the JSON leaves its field, and its
 * getter's result, null. The class has no setters and no logic, so its values change only through
 * deserialization.
 */
package app.oblavo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OblavoConfig {

    @Expose
    @SerializedName("client_id")
    private String client_id;
    @Expose
    @SerializedName("redirectUri")
    private String redirectUri;
    @Expose
    @SerializedName("redirectUriCustom")
    private String redirectUriCustom;
    @Expose
    @SerializedName("appLaunchUri")
    private String appLaunchUri;
    @Expose
    @SerializedName("scope")
    private String scope;
    @Expose
    @SerializedName("v5scope")
    private String v5scope;
    @Expose
    @SerializedName("oblavoRedirectUrlHttpType")
    private String oblavoRedirectUrlHttpType;
    @Expose
    @SerializedName("responseType")
    private String responseType;
    @Expose
    @SerializedName("oblavoAuthoriseUri")
    private String oblavoAuthoriseUri;
    @Expose
    @SerializedName("authenticationVersion")
    private String authenticationVersion;
    @Expose
    @SerializedName("oblavoTokenUri")
    private String oblavoTokenUri;
    @Expose
    @SerializedName("oblavoIssuer")
    private String oblavoIssuer;
    @Expose
    @SerializedName("oblavoUri")
    private String oblavoUri;
    @Expose
    @SerializedName("v5AppLaunchUri")
    private String v5AppLaunchUri;
    @Expose
    @SerializedName("v5RedirectUri")
    private String v5RedirectUri;
    @Expose
    @SerializedName("authenticationContextType")
    private String authenticationContextType;

    @SerializedName("authenticationContextMessage")
    private String authenticationContextMessage;

    /**
     * The STG-suffixed keys form a second set parallel to the issuer, endpoint, launch, redirect
     * and client id keys above; Gson fills each set independently, so one JSON document can carry
     * both.
     */
    @Expose
    @SerializedName("oblavoIssuerSTG")
    private String oblavoIssuerSTG;
    @Expose
    @SerializedName("oblavoAuthoriseUriSTG")
    private String oblavoAuthoriseUriSTG;
    @Expose
    @SerializedName("oblavoTokenUriSTG")
    private String oblavoTokenUriSTG;
    @Expose
    @SerializedName("oblavoUriSTG")
    private String oblavoUriSTG;
    @Expose
    @SerializedName("v5AppLaunchUriSTG")
    private String v5AppLaunchUriSTG;
    @Expose
    @SerializedName("appLaunchUriSTG")
    private String appLaunchUriSTG;
    @Expose
    @SerializedName("v5RedirectUriSTG")
    private String v5RedirectUriSTG;
    @Expose
    @SerializedName("redirectUriSTG")
    private String redirectUriSTG;

    @Expose
    @SerializedName("client_idSTG")
    private String client_idSTG;

    @Expose
    @SerializedName("redirectUriCustomSTG")
    private String redirectUriCustomSTG;

    @Expose
    @SerializedName("appId")
    private String appId;
    @Expose
    @SerializedName("cardAuthoriseEndpoint")
    private String cardAuthoriseEndpoint;
    @Expose
    @SerializedName("directRedirectUri")
    private String directRedirectUri;

    public String getAuthenticationContextMessage() {
        return authenticationContextMessage;
    }

    public String getAuthenticationContextType() {
        return authenticationContextType;
    }

    public String getAuthenticationVersion() {
        return authenticationVersion;
    }

    /**
     * Returns the field bound to the "client_id" key; the getter name drops the underscore that
     * the field and the key keep.
     */
    public String getClientId() {
        return client_id;
    }

    public String getRedirectUri() {
        return redirectUri;
    }

    public String getRedirectUriCustom() {
        return redirectUriCustom;
    }

    public String getResponseType() {
        return responseType;
    }

    public String getScope() {
        return scope;
    }

    public String getOblavoAuthoriseUri() {
        return oblavoAuthoriseUri;
    }

    public String getOblavoIssuer() {
        return oblavoIssuer;
    }

    public String getOblavoRedirectUrlHttpType() {
        return oblavoRedirectUrlHttpType;
    }

    public String getOblavoTokenUri() {
        return oblavoTokenUri;
    }

    public String getV5RedirectUri() {
        return v5RedirectUri;
    }

    public String getV5scope() {
        return v5scope;
    }

    public String getAppId() {
        return appId;
    }

    public String getCardAuthoriseEndpoint() {
        return cardAuthoriseEndpoint;
    }

    public String getDirectRedirectUri() {
        return directRedirectUri;
    }
}
