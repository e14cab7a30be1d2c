package com.renvetro.mobile.framework.e2e.model;

import com.google.gson.annotations.SerializedName;
import com.renvetro.mobile.framework.network.base.ApiRequest;

/**
 * The client attributes of the NGA proxy init: which flow asks, for what action and at which
 * URI, plus the AES key (encrypted, with its check digit and algorithm) the server is to use.
 * The envelope header carries the flow as module, the action as screen and the URI as API URI.
 */
public class InitProxyNGARequest extends ApiRequest {

    @SerializedName("fuipType")
    private final String fuipType;

    @SerializedName("actionType")
    private final String actionType;

    @SerializedName("uri")
    private final String uri;

    @SerializedName("encryptedKey")
    private String encryptedKey;

    @SerializedName("checkDigit")
    private String checkDigit;

    @SerializedName("algorithm")
    private String algorithm;

    @SerializedName("publicKeyIdentifier")
    private String publicKeyIdentifier;

    public InitProxyNGARequest(String fuipType, String actionType, String uri) {
        super(fuipType, actionType, uri);
        this.fuipType = fuipType;
        this.actionType = actionType;
        this.uri = uri;
    }

    public void setEncryptedKey(String encryptedKey) {
        this.encryptedKey = encryptedKey;
    }

    public void setCheckDigit(String checkDigit) {
        this.checkDigit = checkDigit;
    }

    public void setAlgorithm(String algorithm) {
        this.algorithm = algorithm;
    }

    public void setPublicKeyIdentifier(String publicKeyIdentifier) {
        this.publicKeyIdentifier = publicKeyIdentifier;
    }
}
