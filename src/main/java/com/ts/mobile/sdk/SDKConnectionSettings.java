/*
 * Describes how the SDK reaches its server: app id, realm, server address, token, an optional
 * token name and a ConnectionCryptoMode. Both factories hand construction to
 * ResetPasswordOptionsScreen and differ only in whether a crypto mode is supplied. Neither accepts
 * a token name, so it can only be set afterwards through its public setter. Whether the flow id is
 * sent as an HTTP header is left abstract, so the concrete subclass holds that flag rather than
 * any field here.
 */
package com.ts.mobile.sdk;

import tm.ResetPasswordOptionsScreen;

public abstract class SDKConnectionSettings {

    public static String __tarsusInterfaceName = "SDKConnectionSettings";

    private String mAppId;
    private ConnectionCryptoMode mCryptoMode;
    private String mRealm;
    private String mServerAddress;
    private String mToken;
    private String mTokenName;

    public static SDKConnectionSettings create(String appId, String realm, String serverAddress, String token) {
        return ResetPasswordOptionsScreen.create(appId, realm, serverAddress, token);
    }

    public static SDKConnectionSettings createWithCryptoMode(String appId, String realm, String serverAddress, String token, ConnectionCryptoMode cryptoMode) {
        return ResetPasswordOptionsScreen.createWithCryptoMode(appId, realm, serverAddress, token, cryptoMode);
    }

	
    public String getAppId() {
        return mAppId;
    }

    public ConnectionCryptoMode getCryptoMode() {
        return mCryptoMode;
    }

    public String getRealm() {
        return mRealm;
    }

    public String getServerAddress() {
        return mServerAddress;
    }

    public String getToken() {
        return mToken;
    }

    public String getTokenName() {
        return mTokenName;
    }

    /**
     * The parameter is a boxed Boolean, so null is a possible argument, and its handling is left
     * to the subclass.
     */
    public abstract void setSendFlowIdAsHttpHeader(Boolean sendFlowIdAsHttpHeader);

    public void setAppId(String appId) {
        this.mAppId = appId;
    }
    public void setCryptoMode(ConnectionCryptoMode cryptoMode) {
        this.mCryptoMode = cryptoMode;
    }
    public void setRealm(String realm) {
        this.mRealm = realm;
    }
    public void setServerAddress(String serverAddress) {
        this.mServerAddress = serverAddress;
    }
    public void setToken(String token) {
        this.mToken = token;
    }
    public void setTokenName(String tokenName) {
        this.mTokenName = tokenName;
    }

    public abstract Boolean shouldSendFlowIdAsHttpHeader();
}
